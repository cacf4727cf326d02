/*
 * Shows one key and value pair as a row by inflating a fixed layout into this LinearLayout and
 * keeping its two TextViews. Both constructors lead to initView, so setKey and setValue depend on
 * the views found there; each simply puts the given text on its TextView.
 */
package com.lorvalix.utcar.usercenter.invoice.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

/**
 * 个人资料item的自定义view
 *
 */
public class InvoiceDetailItemView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 键
     */
    TextView keyView;
    /**
     * 值
     */
    TextView valueView;
    /**
     * View
     */
    private View view;

    /**
     * @param context 上下文
     */
    public InvoiceDetailItemView(Context context) {
        this(context, null);
    }

    /**
     * @param context 上下文
     * @param attrs   属性
     */
    public InvoiceDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // The same early-return check guards each method here; if it skips this body, keyView and
        // valueView stay null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17330,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // With this view as the root, View.inflate attaches the layout's content to it and returns
        // it, so the lookups below search the inflated children.
        view = View.inflate(context, R.layout.activity_bill_account_record_info_person_detail_item, this);
        // The layout must contain tv_key and tv_value TextViews; otherwise these lookups give null
        // and the later setText calls fail.
        keyView = (TextView) view.findViewById(R.id.tv_key);
        valueView = (TextView) view.findViewById(R.id.tv_value);
    }

    /**
     * 设置键
     *
     * @param key 键
     */
    public void setKey(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17331, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        keyView.setText(key);
    }

    /**
     * 设置值
     *
     * @param value 值
     */
    public void setValue(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 17332, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        valueView.setText(value);
    }
}
