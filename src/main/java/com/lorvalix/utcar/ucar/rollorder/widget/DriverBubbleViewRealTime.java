/*
 * Inflates dispatch_driver_marker2 into this LinearLayout and drives two parts of it: a marker
 * text set through setBubbleText, and a real-time price group (vertical divider, price text and a
 * right-side icon) that showRealtimePrice reveals and fills. No method here hides that group
 * again, so once shown it stays visible for the life of the view. Each child reference is
 * null-checked before use, because initViews may return before looking any of them up.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;

public class DriverBubbleViewRealTime extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView markerText;
    private View verticalLine;
    private TextView realtimePriceText;
    private ImageView realtimePriceIcon;

    public DriverBubbleViewRealTime(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DriverBubbleViewRealTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Children are attached directly to this view; the four lookups below read them from the
        // returned root, which is this.
        View view = LayoutInflater.from(context).inflate(R.layout.dispatch_driver_marker2, this);
        markerText = (TextView) view.findViewById(R.id.marker_text);
        verticalLine = view.findViewById(R.id.line_vertical);
        realtimePriceText = (TextView) view.findViewById(R.id.realtime_price);
        realtimePriceIcon = (ImageView) view.findViewById(R.id.realtime_price_right_icon);
    }

    /**
     * 设置气泡文字
     */
    public void setBubbleText(CharSequence bubbleText) {
        if (PatchProxy.proxy(new Object[]{bubbleText}, this, changeQuickRedirect, false, 14798, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null markerText means inflation was skipped, and the call then does nothing.
        if (markerText != null) {
            markerText.setText(bubbleText);
        }
    }

    /**
     * 设置实时计价
     */
    public void showRealtimePrice(CharSequence realTimePrice) {
        if (PatchProxy.proxy(new Object[]{realTimePrice}, this, changeQuickRedirect, false, 14799, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // The divider, text and icon are each made VISIBLE independently, so a missing child does
        // not stop the others from showing.
        if (verticalLine != null) {
            verticalLine.setVisibility(View.VISIBLE);
        }
        if (realtimePriceText != null) {
            // Visibility is set before the text, and the text is written on every call, so
            // repeated calls replace the shown price.
            realtimePriceText.setVisibility(View.VISIBLE);
            realtimePriceText.setText(realTimePrice);
        }
        if (realtimePriceIcon != null) {
            realtimePriceIcon.setVisibility(View.VISIBLE);
        }
    }

}
