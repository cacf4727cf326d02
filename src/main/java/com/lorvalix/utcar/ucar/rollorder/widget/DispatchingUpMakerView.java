/*
 * Inflates the dispatching_up_marker layout into this LinearLayout when it is built and keeps
 * references to its bubble text, time text, icon, marker text and bubble container children in
 * fields. The only constructor takes a Context and an AttributeSet, so the view is created from
 * layout XML or with an explicit attribute set.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;

public class DispatchingUpMakerView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView bubbleText;
    private TextView timeText;
    private ImageView iconImage;
    private TextView markerText;
    private RelativeLayout bubbleLayout;

    public DispatchingUpMakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context field must be assigned before this call, because initViews builds its
        // LayoutInflater from it.
        initViews();
    }


    private void initViews() {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns before inflating and every child field stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated children to this LinearLayout and returns
        // this, so the findViewById calls below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.dispatching_up_marker, this);
        bubbleText = (TextView) view.findViewById(R.id.bubble_text);
        timeText = (TextView) view.findViewById(R.id.time);
        iconImage = (ImageView) view.findViewById(R.id.image_icon);
        markerText = (TextView) view.findViewById(R.id.marker_text);
        bubbleLayout = (RelativeLayout) view.findViewById(R.id.bubble_layout);
    }

}
