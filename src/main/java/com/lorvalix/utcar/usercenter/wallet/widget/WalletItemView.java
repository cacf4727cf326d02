/*
 * Reusable wallet row with an icon, a title, a state text, a tip text and an optional divider.
 * initViews inflates the layout and finds the children once, in the constructor. setItemData fills
 * the row, setItemDataWithCutoff does the same and can also show the divider, and setTip and
 * setState update a single text later. Empty texts, an image id of 0 or below, and a null listener
 * all leave the earlier value in place, except in setState.
 */
package com.lorvalix.utcar.usercenter.wallet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;


/**
 * 钱包页通用item
 *
 */
public class WalletItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout itemLayout;
    private ImageView imageView;
    private TextView titleView;
    private TextView stateView;
    private TextView tipView;
    private View cutoffLine;

    private Context mContext;

    public WalletItemView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public WalletItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 18740, new Class[]{},
                void.class
        ).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.wallet_item_view_layout, this, true);
        itemLayout = (RelativeLayout) findViewById(R.id.item_layout);
        imageView = (ImageView) findViewById(R.id.image_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        stateView = (TextView) findViewById(R.id.state_tv);
        tipView = (TextView) findViewById(R.id.tip_tv);
        cutoffLine = findViewById(R.id.cutoff_line);
    }

    public void setItemData(String title, String tip, String state, int imageRes, OnClickListener listener) {
        if (PatchProxy.proxy(
                new Object[]{title, tip, state, new Integer(imageRes), listener}, this, changeQuickRedirect, false, 18741, new Class[]{String.class, String.class, String.class, int.class, OnClickListener.class},
                void.class
        ).isSupported) {
            return;
        }
        // Makes the inner layout visible on every fill.
        itemLayout.setVisibility(VISIBLE);
        // Null or empty texts skip the update, so a row refilled with an empty title keeps its old
        // title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        if (!TextUtils.isEmpty(state)){
            stateView.setText(state);
        }
        // An image id of 0 or below counts as no image and keeps the current background.
        if (imageRes > 0) {
            imageView.setBackgroundResource(imageRes);
        }
        if (listener!= null) {
            // Sets the listener on the whole row view, not on itemLayout; null keeps any earlier
            // listener.
            setOnClickListener(listener);
        }
    }

    public void setItemDataWithCutoff(String title, String tip, String state, int imageRes, OnClickListener listener, boolean cutoff) {
        // The boolean is boxed as a Byte holding 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.proxy(
                new Object[]{title, tip, state, new Integer(imageRes), listener, new Byte(cutoff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18742, new Class[]{String.class, String.class, String.class, int.class, OnClickListener.class, boolean.class},
                void.class
        ).isSupported) {
            return;
        }
        setItemData(title, tip, state, imageRes, listener);
        // Only ever shows the divider; false leaves it as it was, so a row once given a divider
        // keeps it.
        if (cutoff) {
            cutoffLine.setVisibility(VISIBLE);
        }
    }

    public void setTip(String tip) {
        if (PatchProxy.proxy(
                new Object[]{tip}, this, changeQuickRedirect, false, 18743, new Class[]{String.class},
                void.class
        ).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    public void setState(String state) {
        if (PatchProxy.proxy(
                new Object[]{state}, this, changeQuickRedirect, false, 18745, new Class[]{String.class},
                void.class
        ).isSupported) {
            return;
        }
        // Unlike setTip, this sets the text even when it is null or empty, so it can clear the
        // state.
        stateView.setText(state);
    }

}
