/*
 * Builds the small bubble drawn for a driver marker. The constructors inflate its layout into this
 * LinearLayout and keep the single TextView that setMarkerText fills. As in the cards, each method
 * returns early when PatchProxy reports the call as supported.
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
 * 司机标记气泡
 */
public class TCarDriverBubbleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView markerText;

    public TCarDriverBubbleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TCarDriverBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10940, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the bubble content to the view itself, so the
        // lookup below searches its new children.
        final View contentView = layoutInflater.inflate(R.Layout.tcar_dispatch_driver_marker, this);
        markerText = contentView.findViewById(com.ixratia.ucar.pilot.R.id.marker_text);
    }

    /**
     * Takes a CharSequence, so styled text works. If the text view was not found, the call does
     * nothing instead of throwing.
     */
    public void setMarkerText(CharSequence markerText) {
        if (PatchProxy.proxy(new Object[]{markerText}, this, changeQuickRedirect, false, 10941, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.markerText != null) {
            this.markerText.setText(markerText);
        }
    }
}
