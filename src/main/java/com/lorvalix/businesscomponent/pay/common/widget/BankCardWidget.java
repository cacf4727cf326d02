/*
 * Shows one bank card as a row with a logo, a title, a card-tail line and a selection checkbox,
 * all inflated into this layout when the widget is constructed. Callers fill it through
 * setCardInfo and then switch the checkbox image with updateSelectedState. setCardInfo turns the
 * three colour strings into usable values, paints a left-to-right gradient on the content area
 * through setGradientBackground, and sets the texts and the logo. Every method first calls
 * PatchProxy.proxy and returns at once when the result's isSupported is true.
 */
package com.lorvalix.businesscomponent.pay.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.sdk.Sdk;

import unnamed.R2;

public class BankCardWidget extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    ImageView logoIv;
    TextView titleTv;
    TextView desTv;
    ImageView checkboxIv;

    RelativeLayout contentLayout;

    Context mContext;


    /**
     * Holds the last value given to updateSelectedState. Only that method reads it, and the View's
     * own selected state is never changed.
     */
    private boolean isSelected = false;

    public BankCardWidget(Context context) {
        super(context);
        mContext = context;

        initViews();
    }

    public BankCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6668, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflates with attachToRoot true, so the layout's views become children of this widget
        // and the findViewById calls below can find them. Every view field stays null until this
        // has run.
        LayoutInflater.from(mContext).inflate(R2.Layout.pay_bankcard_widget_layout, this, true);

        logoIv = (ImageView) findViewById(R2.Id.logo_iv);
        titleTv = (TextView) findViewById(R2.Id.title_tv);
        desTv = (TextView) findViewById(R2.Id.des_tv);
        checkboxIv = (ImageView) findViewById(R2.Id.checkbox_iv);
        contentLayout = (RelativeLayout) findViewById(R2.Id.content_layout);
    }


    public void setCardInfo(String logo, String name, String tail, String startColor, String endColor,
                            String strColor, boolean needCheckBox) {
        if (PatchProxy.proxy(new Object[]{logo, name, tail, startColor, endColor, strColor,
                new Byte(needCheckBox ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6669,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                boolean.class}, void.class).isSupported) {
            return;
        }
        // Each colour may come with or without a leading '#'. For example, "1a2b3c" becomes
        // "#1a2b3c" and "#1a2b3c" is kept as it is. Null or empty falls back to a fixed default.
        String start = startColor;
        if(!TextUtils.isEmpty(startColor)) {
            if(!startColor.startsWith("#")) {
                start = "#" + startColor;
            }
        }else {
            start = "#f1f1f1";
        }
        String end = endColor;
        if(!TextUtils.isEmpty(endColor)) {
            if(!endColor.startsWith("#")) {
                end = "#" + endColor;
            }
        }else {
            end = "#e4e4e4";
        }
        String title = strColor;
        if(!TextUtils.isEmpty(strColor)) {
            if(!strColor.startsWith("#")) {
                title = "#" + strColor;
            }
        }else {
            title = "#333333";
        }
        contentLayout.setVisibility(View.VISIBLE);

        // The checkbox is only ever hidden here. Passing true leaves its current visibility
        // unchanged.
        if(!needCheckBox) {
            checkboxIv.setVisibility(View.GONE);
        }

        // The gradient is applied only on API 16 and above. On older versions the content area
        // keeps its layout background.
        if(Build.VERSION.SDK_INT >= 16) {
            //渐变设置
            setGradientBackground(start,end);
        }

        titleTv.setText(name);

        String cardNumStr;
        // Only the last four characters are shown when the tail is longer than four. For example,
        // "6222021234" yields "1234". A tail of four characters or fewer is appended whole.
        if(tail != null && tail.length() > 4) {
            String tailNum = tail.substring(tail.length() - 4);
            cardNumStr = mContext.getString(R2.String.pay_tail_number) +tailNum;
        }else {
            cardNumStr = mContext.getString(R2.String.pay_tail_number) +tail;
        }
        desTv.setText(cardNumStr);
        // Color.parseColor throws IllegalArgumentException for text it can't parse, such as "#zz".
        // Catching it leaves the title in its layout colour.
        try {
            titleTv.setTextColor(Color.parseColor(title));
        }catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty logo URL, no image is loaded and the image view keeps what it already
        // showed.
        if(!TextUtils.isEmpty(logo)) {
            Sdk.getLocationService().loadImage(logo, this.logoIv);
        }

    }

    public void updateSelectedState(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                6670, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        isSelected = selected;
        if(isSelected) {
            this.checkboxIv.setBackgroundResource(R2.Drawable2.pay_bankcard_selected_icon);
        }else {
            this.checkboxIv.setBackgroundResource(R2.Drawable2.pay_bankcard_unselected_icon);
        }
    }

 
    private void setGradientBackground(String start, String end) {
        if (PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 6671,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            if(Build.VERSION.SDK_INT >= 16) {
                // One radius from dimension resources is used for all four corners. setCornerRadii
                // takes eight values, an x and a y radius for each corner.
                float radius = getResources().getDimension(R2.Dimen.dd_dimen_6px);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(start), Color.parseColor(end)});
                drawable.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
                this.contentLayout.setBackground(drawable);
            }else {
                this.contentLayout.setBackgroundColor(Color.parseColor(end));
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }


}
