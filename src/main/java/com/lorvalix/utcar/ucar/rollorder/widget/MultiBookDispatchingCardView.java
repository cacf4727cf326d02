/*
 * Shows one of two states of a card for a multi-book order being dispatched. When built, it
 * inflates ucar_multi_book_dispatchcard_dispatching into itself and holds two groups: an "all
 * arranged" layout with a single text, and a dispatching-driver layout with a description and a
 * tip. showArrangedState makes exactly one group visible and hides the other with GONE, so the
 * hidden group takes no space. The same description argument goes into whichever group is shown.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;

/**
 * Description 连发单业务-派单中
 */
public class MultiBookDispatchingCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in each constructor before initViews runs, since inflation reads it.
     */
    private Context mContext;

    private LinearLayout arrangedAllLayout;
    private TextView arrangedAllText;

    private LinearLayout dispatchingDriverLayout;
    private TextView arrangedDescText;
    private TextView arrangedTipText;

    public MultiBookDispatchingCardView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MultiBookDispatchingCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public MultiBookDispatchingCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Children are attached to this card, and lookups run against the returned root, which is
        // this.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucar_multi_book_dispatchcard_dispatching, this);

        arrangedAllLayout = (LinearLayout) view.findViewById(R.id.arranged_all);
        arrangedAllText = (TextView) view.findViewById(R.id.arranged_all_tv);

        dispatchingDriverLayout = (LinearLayout) view.findViewById(R.id.dispatching_driver);
        arrangedDescText = (TextView) view.findViewById(R.id.arranged_desc);
        arrangedTipText = (TextView) view.findViewById(R.id.arranged_tip);

    }

    /**
     * 显示派单中\派单结束的状态
     */
    public void showArrangedState(boolean isArranged, CharSequence dispatchingDesc, CharSequence dispatchedTip) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0 inside the argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isArranged ? (byte) 1 : (byte) 0), dispatchingDesc, dispatchedTip}, this, changeQuickRedirect, false, 14807, new Class[]{boolean.class, CharSequence.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isArranged) {
            arrangedAllLayout.setVisibility(VISIBLE);
            dispatchingDriverLayout.setVisibility(GONE);
            // In the arranged state dispatchedTip is ignored, and the dispatching group keeps
            // whatever text it last held.
            arrangedAllText.setText(dispatchingDesc);
        } else {
            arrangedAllLayout.setVisibility(GONE);
            dispatchingDriverLayout.setVisibility(VISIBLE);
            // Both texts are set on every non-arranged call, so passing null for either clears it.
            arrangedDescText.setText(dispatchingDesc);
            arrangedTipText.setText(dispatchedTip);
        }
    }

}
