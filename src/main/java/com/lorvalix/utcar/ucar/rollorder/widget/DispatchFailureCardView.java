/*
 * Card shown when a driver dispatch fails. initView inflates ucar_dispatchcard_failuredispatch
 * into this layout and caches the info text, the re-dispatch row and its label, the downgrade tip
 * and the surcharge text. Callers then fill those views, and control the re-dispatch row's
 * visibility, enabled state, click listener and label through separate setters. Each method first
 * goes through PatchProxy with the shared changeQuickRedirect and skips its body when that call
 * reports isSupported.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

/**
 * 司机派发失败卡片布局
 */
public class DispatchFailureCardView extends LinearLayout {

    private Context context;
    private TextView infoText;
    /**
     * Clickable row that contains reOrderText; visibility, enabled state and the click listener
     * are all set on this row, not on the text.
     */
    private RelativeLayout recommitLayout;
    private TextView dispatchFeeText;//加价信息
    private TextView tipsText;//降级提示
    private TextView reOrderText;//重新派单

    public DispatchFailureCardView(Context context){
        super(context);
        this.context = context;
        initView();
    }


    public DispatchFailureCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initView();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 初始化控件
     */
    private void initView(){

        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14772, new Class[0], Void.TYPE).isSupported) return;

        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_failuredispatch, this);
        infoText = (TextView) view.findViewById(R.id.info_text);
        recommitLayout = (RelativeLayout) view.findViewById(R.id.recommit_layout);
        reOrderText = (TextView) view.findViewById(R.id.tv_re_order);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        dispatchFeeText = (TextView) view.findViewById(R.id.tv_dispatch_fee);
    }

    public void setInfoText(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14773, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;

        infoText.setText(text);
    }

    public void setChoiceDesc(final String choiceDesc) {
        if(PatchProxy.proxy(new Object[]{choiceDesc},this,changeQuickRedirect,false, 14774, new Class[]{String.class}, Void.TYPE).isSupported) return;

        tipsText.setText(choiceDesc);
        // Visibility follows the string just set, so null or "" hides the tip line.
        tipsText.setVisibility(TextUtils.isEmpty(choiceDesc) ? View.GONE : View.VISIBLE);
    }

    public void setDispatchFee(final String dispatchFee) {
        if(PatchProxy.proxy(new Object[]{dispatchFee},this,changeQuickRedirect,false, 14775, new Class[]{String.class}, Void.TYPE).isSupported) return;

        if (TextUtils.isEmpty(dispatchFee)) {
            dispatchFeeText.setVisibility(GONE);
        } else {
            // dispatchFee is inserted into the dispatch_fee_estimate format string, and the text
            // is rebuilt on every call.
            dispatchFeeText.setText(String.format(getResources().getString(R.string.dispatch_fee_estimate), dispatchFee));
            dispatchFeeText.setVisibility(VISIBLE);
        }
    }


    /**
     * 隐藏"重新派单"
     */
    public void hideRecommit() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14776, new Class[0], Void.TYPE).isSupported) return;
        // Guards against recommitLayout not having been assigned by initView.
        if(recommitLayout != null){
            recommitLayout.setVisibility(View.GONE);
        }
    }

    public void showRecommit() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14777, new Class[0], Void.TYPE).isSupported) return;
        recommitLayout.setVisibility(View.VISIBLE);
    }


    public void setRecommitEnabled(final boolean enabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(enabled?(byte)1:(byte)0)},this,changeQuickRedirect,false, 14778, new Class[]{boolean.class}, Void.TYPE).isSupported) return;
        recommitLayout.setEnabled(enabled);
    }


    public void setRecommitClickListener(final OnClickListener listener) {
        if(PatchProxy.proxy(new Object[]{listener},this,changeQuickRedirect,false, 14779, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) return;
        // A null listener leaves any earlier listener on the row in place.
        if(recommitLayout != null && listener != null){
            recommitLayout.setOnClickListener(listener);
        }
    }
    //1 显示派单失败的重发文案，否则显示重新派单文案
    public void setRecommitDesc(final int type) {
        if(PatchProxy.proxy(new Object[]{new Integer(type)},this,changeQuickRedirect,false, 14780, new Class[]{int.class}, Void.TYPE).isSupported) return;

        // Only type 1 selects dispatch_fail_recommit_desc; 0, 2, -1 and every other value fall
        // back to dispatch_recommit_desc.
        if (type !=  1) {
            reOrderText.setText(R.string.dispatch_recommit_desc);
        } else {
            reOrderText.setText(R.string.dispatch_fail_recommit_desc);
        }
    }

}
