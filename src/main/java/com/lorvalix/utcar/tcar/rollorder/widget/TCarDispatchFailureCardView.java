/*
 * Shows the card displayed when dispatch has failed. The constructors inflate the failure layout
 * into this LinearLayout and cache a message TextView and a recommit Button. Callers then set the
 * message, show or hide the button, and attach its click listener. As in the other cards, each
 * method returns early when PatchProxy reports the call as supported.
 */
package com.lorvalix.utcar.tcar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R;

/**
 * 调度失败卡片
 */
public class TCarDispatchFailureCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView infoText;
    private Button recommitButton;

    public TCarDispatchFailureCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TCarDispatchFailureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10932, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View contentView = layoutInflater.inflate(R.Layout.tcar_dispatchcard_failuredispatch, this);
        infoText = contentView.findViewById(com.ixratia.ucar.pilot.R.id.info_text);
        // The button id comes from R.ViewIds, unlike info_text, which is looked up through the
        // pilot R.id class.
        recommitButton = contentView.findViewById(R.ViewIds.recommit);
    }

    /**
     * Accepts a CharSequence, so styled text such as spans can be shown, not only plain strings.
     */
    public void setInfoText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10933, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        this.infoText.setText(text);
    }

    public void hideRecommit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10934, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // GONE removes the button from the layout so the card shrinks. Nothing happens if the
        // button was not found.
        if (recommitButton != null) {
            recommitButton.setVisibility(GONE);
        }
    }

    public void showRecommit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10935, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        recommitButton.setVisibility(VISIBLE);
    }

    public void setRecommitListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10936, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored, so an earlier listener stays attached to the button.
        if (recommitButton != null && listener != null) {
            recommitButton.setOnClickListener(listener);
        }
    }

}
