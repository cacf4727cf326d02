/*
 * Card shown when a booking succeeds. The constructors inflate ucar_dispatchcard_book into this
 * layout and cache its child views, and callers then fill the title, fee text, cancel hint and
 * function grid through the setters. Each public setter, and initView, first asks PatchProxy
 * through the shared static changeQuickRedirect and returns early when that call reports
 * isSupported, so no view work happens in that case. The function grid is backed by one
 * FunctionListAdapter created once in initView; setFunctionItems only replaces its data and click
 * handling.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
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
 * 订单成功卡片布局
 */
public class BookSuccessCardView extends LinearLayout {

    /**
     * Kept from the constructor because initView needs it to inflate the layout and to build the
     * adapter.
     */
    private Context context;
    private TextView infoText;
    private TextView titleView;
    private CustomDividerGridView funcListView;
    private FunctionListAdapter funcListAdapter;
    private CardView cancelHintCard;
    private TextView cancelHintText;

    public BookSuccessCardView(Context context){
        super(context);
        this.context = context;
        initView();
    }


    public BookSuccessCardView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initView();
    }

    /**
     * Static hook shared by every instance and passed to each PatchProxy.proxy call, whose
     * isSupported result decides whether a method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 初始化控件
     */
    private void initView(){

        // If this returns early, none of the view fields are assigned, so later setters would
        // dereference null.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 14733, new Class[0], Void.TYPE).isSupported) return;

        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout, so findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_book, this);
        infoText = (TextView) view.findViewById(R.id.info_text);   //显示预计费用
        titleView = (TextView) view.findViewById(R.id.book_success_title_tv); //显示title
        funcListView = (CustomDividerGridView) view.findViewById(R.id.order_func_list); //显示功能列表
        cancelHintCard = (CardView) view.findViewById(R.id.cv_book_success_cancel_hint);
        cancelHintText = (TextView) view.findViewById(R.id.tv_book_success_cancel_hint) ;//订单未成功取消提示

        funcListAdapter = new FunctionListAdapter(context);//功能列表适配器
        funcListView.setAdapter(funcListAdapter);
    }


    /**
     * 设置预计费用
     * @param text
     */
    public void setInfoText(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14734, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;
        infoText.setText(text);
    }


    public void setTitle(CharSequence text) {
        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14735, new Class[]{CharSequence.class}, Void.TYPE).isSupported) return;
        titleView.setText(text);
    }


    /**
     * 设置取消提示
     * @param text 取消提示文本
     */
    public void setCancelHint(String text){

        if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false, 14736, new Class[]{String.class}, Void.TYPE).isSupported) return;

        // Null and "" both hide the whole hint card; the previous text stays in cancelHintText but
        // is not visible.
        if (!TextUtils.isEmpty(text)) {
            cancelHintText.setText(text);
            cancelHintCard.setVisibility(View.VISIBLE);
        } else {
            cancelHintCard.setVisibility(View.GONE);
        }
    }

    /**
     * 设置功能列表
     * @param functions 功能列表
     * @param listener 功能回调接口
     */
    public void setFunctionItems(final List<ShowFunctionItem> functions, final IndexListener listener){

        if(PatchProxy.proxy(new Object[]{functions,listener},this,changeQuickRedirect,false, 14737, new Class[]{List.class,IndexListener.class}, Void.TYPE).isSupported) return;

        // A null list leaves the grid's columns, listener and adapter data as they were.
        if(functions != null){
            // The column count follows the item count, capped at three: 1 item gives 1 column, 2
            // give 2, and 5 give 3 columns that wrap into two rows; an empty list matches no
            // branch and keeps the previous column count.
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
                    if(PatchProxy.proxy(new Object[]{arg0,arg1,new Integer(index),new Long(arg3)},this,changeQuickRedirect,false, 14739, new Class[]{AdapterView.class,View.class,int.class,long.class}, Void.TYPE).isSupported) return;

                    if (listener != null) {
                        // Maps the clicked grid position back into the same list the adapter
                        // received, so positions line up; the listener gets the item's type, not
                        // its index.
                        listener.onIndexSelected(functions.get(index).getType());
                    }
                }
            });
            funcListAdapter.setFunctionItems(functions);
        }
    }


    /**
     * 设置取消提示的点击监听
     */
    public void setCancelHintClickListener(OnClickListener listener){

        if(PatchProxy.proxy(new Object[]{listener},this,changeQuickRedirect,false, 14738, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) return;

        // A null listener is ignored, so an earlier listener is not cleared.
        if(listener != null){
            cancelHintCard.setOnClickListener(listener);
        }
    }
}
