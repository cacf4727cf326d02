/*
 * Shows the card displayed while dispatch is in progress. The constructors inflate its layout into
 * this LinearLayout and keep two TextViews, a headline and a description. setInfoText and setDesc
 * fill these two views. Every method first hands the call to PatchProxy and returns early when the
 * result reports isSupported.
 */
package com.lorvalix.utcar.tcar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R;

/**
 * 调度中卡片
 */
public class TCarDispatchingCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView infoText;
    private TextView description;

    public TCarDispatchingCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TCarDispatchingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10937, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With this as root, the inflated children are attached directly to the card, so
        // contentView is the card and both lookups search its children.
        final View contentView = layoutInflater.inflate(R.Layout.tcar_dispatchcard_dispatching, this);
        infoText = contentView.findViewById(com.ixratia.ucar.pilot.R.id.info_text);
        description = contentView.findViewById(com.ixratia.ucar.pilot.R.id.desc);
    }

    public void setInfoText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.infoText.setText(text);
    }
    /**
     * Writes the secondary line, which is looked up under the desc id rather than info_text.
     */
    public void setDesc(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10939, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.description.setText(text);
    }
}
