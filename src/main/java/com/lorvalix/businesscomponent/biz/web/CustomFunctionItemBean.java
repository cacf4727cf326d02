/*
 * Pairs a button label with the callback to run when that button is tapped; both are set once in
 * the constructor and are read only through the getters.
 */
package com.lorvalix.businesscomponent.biz.web;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 自定义功能项：按钮文字及其点击回调
 */
public class CustomFunctionItemBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String itemText;
    private ItemClickListener itemClickListener;

    public CustomFunctionItemBean(String itemText, ItemClickListener itemClickListener) {
        this.itemText = itemText;
        this.itemClickListener = itemClickListener;
    }

    public String getItemText() {
        return itemText;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Extends Serializable so that a bean holding a listener still type-checks as Serializable as
     * a whole.
     */
    public interface ItemClickListener extends Serializable {
        void itemListener();
    }
}
