/*
 * Card shown while a driver is being dispatched. initView inflates ucar_dispatchcard_dispatching,
 * caches the description, tip and surcharge views, binds one FunctionListAdapter to the function
 * grid, and records the description's inflated text size. setDesc and setDescText both write the
 * description but differ on size: setDescText forces 13sp, and a later setDesc restores the
 * recorded pixel size. setFunctionItems replaces the grid data and click handling in the same way
 * as the booking card. Every method first calls PatchProxy with the shared changeQuickRedirect and
 * returns early when that call reports isSupported.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.utcar.ucar.rollorder.model.ShowFunctionItem;

import java.util.List;

import unnamed.FunctionListAdapter;
import unnamed.IndexListener;
import com.ixratia.ucar.pilot.R;

/**
 * 司机派发中卡片布局
 */
public class DispatchingCardView extends LinearLayout {

    private Context context;
    private TextView descText;
    private CustomDividerGridView funcListView;
    private FunctionListAdapter funcListAdapter;
    private TextView dispatchFeeText;//加价信息
    private TextView tipsText;//降级提示

    public DispatchingCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public DispatchingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Description text size in pixels, as inflated from the layout; 0 means initView returned
     * before reading it, and setDesc then skips the restore.
     */
    private int descTextSize;

    /**
     * 初始化控件
     */
    private void initView() {

        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14781, new Class[0], Void.TYPE).isSupported) return;

        View view = LayoutInflater.from(context).inflate(
            R.layout.ucar_dispatchcard_dispatching, this);
        descText = (TextView) view.findViewById(R.id.desc); //描述
        funcListView = (CustomDividerGridView) view.findViewById(R.id.order_func_list);//功能列表
        funcListAdapter = new FunctionListAdapter(context);
        funcListView.setAdapter(funcListAdapter);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        dispatchFeeText = (TextView) view.findViewById(R.id.tv_dispatch_fee);

        //缓存原始文本大小；
        this.descTextSize = (int) descText.getTextSize();
    }


    public void setDesc(String text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14782, new Class[]{String.class}, Void.TYPE).isSupported) return;

        try {
            descText.setText(text);

            //恢复原始文本大小
            if (descTextSize != 0
                && (int) descText.getTextSize() != descTextSize) {
                descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
            }
        } catch (Exception e) {
            // Any exception from setting the text or size is printed and swallowed, so the caller
            // never sees it.
            e.printStackTrace();
        }
    }

    public void setDescText(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14783, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;

        descText.setText(text);
        // The single-argument setTextSize takes scaled pixels, so this is 13sp; descTextSize is
        // left unchanged so that setDesc can restore it later.
        descText.setTextSize(13);  //设置字体大小
    }


    public void setChoiceDesc(final String choiceDesc) {
        if(PatchProxy.proxy(new Object[]{choiceDesc},this,changeQuickRedirect,false, 14784, new Class[]{String.class}, Void.TYPE).isSupported) return;

        tipsText.setText(choiceDesc);
        // Null or "" hides the downgrade tip.
        tipsText.setVisibility(TextUtils.isEmpty(choiceDesc) ? View.GONE : View.VISIBLE);
    }

    public void setDispatchFee(final String dispatchFee) {
        if(PatchProxy.proxy(new Object[]{dispatchFee},this,changeQuickRedirect,false, 14785, new Class[]{String.class}, Void.TYPE).isSupported) return;

        if (TextUtils.isEmpty(dispatchFee)) {
            dispatchFeeText.setVisibility(GONE);
        } else {
            // Builds the surcharge line from dispatch_fee_estimate with dispatchFee inserted; a
            // null or empty fee hides the line instead.
            dispatchFeeText.setText(String.format(getResources().getString(R.string.dispatch_fee_estimate), dispatchFee));
            dispatchFeeText.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置功能列表
     * @param functions 功能列表
     * @param listener 功能回调接口
     */
    public void setFunctionItems(final List<ShowFunctionItem> functions, final IndexListener listener){

        if(PatchProxy.proxy(new Object[]{functions,listener},this,changeQuickRedirect,false, 14786, new Class[]{List.class,IndexListener.class}, Void.TYPE).isSupported) return;

        if(functions != null){

            // 1 or 2 items get that many columns, and 3 or more get 3; an empty list keeps
            // whatever column count was set before.
            if(functions.size() == 1){
                funcListView.setNumColumns(1);
            }else if(functions.size() == 2){
                funcListView.setNumColumns(2);
            }else if(functions.size() >= 3){
                funcListView.setNumColumns(3);
            }

            funcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3)
                {
                    if(PatchProxy.proxy(new Object[]{arg0,arg1,new Integer(index),new Long(arg3)},this,changeQuickRedirect,false, 14787, new Class[]{AdapterView.class,View.class,int.class,long.class}, Void.TYPE).isSupported) return;

                    if (listener != null) {
                        // The index is looked up in the list captured by this listener, which is
                        // the same list handed to the adapter below.
                        listener.onIndexSelected(functions.get(index).getType());
                    }
                }
            });
            funcListAdapter.setFunctionItems(functions);
        }
    }
}
