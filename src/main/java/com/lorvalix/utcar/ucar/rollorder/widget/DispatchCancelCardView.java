/*
 * Card shown when a driver dispatch is cancelled. The constructors inflate
 * ucar_dispatchcard_cancel into this layout and keep its info and title text views, which the
 * setters then fill or hide. Every method first consults PatchProxy with the shared
 * changeQuickRedirect and returns early when the call reports isSupported.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

/**
 * 取消司机派单卡片布局
 */
public class DispatchCancelCardView extends LinearLayout {

    private Context context;
    private TextView infoText;
    private TextView titleView;

    public DispatchCancelCardView(Context context){
        super(context);
        this.context = context;
        initView();
    }


    public DispatchCancelCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initView();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 初始化控件
     */
    private void initView(){

        // An early return here leaves infoText and titleView null, so the setters below would
        // fail.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14741, new Class[0], Void.TYPE).isSupported) return;

        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_cancel, this);
        infoText = (TextView) view.findViewById(R.id.info_text);
        titleView = (TextView) view.findViewById(R.id.cancel_title);
    }

    public void setInfoText(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14742, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;

        infoText.setText(text);
    }

    public void setInfoVisible(boolean show) {

        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the
        // declared parameter type stays boolean.class.
        if(PatchProxy.proxy(new Object[]{new Byte(show?(byte)1:(byte)0)},this,changeQuickRedirect,false, 14743, new Class[]{boolean.class}, Void.TYPE).isSupported) return;

        // GONE rather than INVISIBLE, so a hidden info line takes no space in the card.
        infoText.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    public void setTitle(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14744, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;

        titleView.setText(text);
    }
}
