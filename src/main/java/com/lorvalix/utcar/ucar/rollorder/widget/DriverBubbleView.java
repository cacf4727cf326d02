/*
 * Inflates the dispatch_driver_marker layout into this LinearLayout on construction and exposes a
 * single setter that writes text into its marker_text child. Both constructors store the context
 * before calling initViews, which needs it for the inflater, so the marker text can be set any
 * time after construction.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;

public class DriverBubbleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView markerText;

    public DriverBubbleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DriverBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The root argument attaches the layout's children to this view, which is also the
        // returned view searched below.
        View view = LayoutInflater.from(context).inflate(R.layout.dispatch_driver_marker, this);
        markerText = (TextView) view.findViewById(R.id.marker_text);
    }

    /**
     * 设置气泡文字
     */
    public void setBubbleText(CharSequence bubbleText) {
        if (PatchProxy.proxy(new Object[]{bubbleText}, this, changeQuickRedirect, false, 14796, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // markerText stays null when initViews returned early through PatchProxy; the text is then
        // dropped instead of throwing.
        if (markerText != null) {
            markerText.setText(bubbleText);
        }
    }
}
