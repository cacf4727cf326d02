/*
 * Custom RelativeLayout that inflates a marker layout holding a tip text and an image, and lets
 * callers replace the image with a bitmap after construction.
 */
package com.lorvalix.utcar.tcar.rollorder.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;


public class PreOrderMarkerView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View rootView;
    private TextView tipsView;
    private ImageView imageView;

    /**
     * The only constructor takes an AttributeSet, so XML inflation works, and code that builds the
     * view directly must pass attrs itself (null is accepted by the superclass).
     */
    public PreOrderMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // A supported proxy result makes this return before inflating, leaving rootView, tipsView
        // and imageView null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10906, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's children under this view and returns
        // this view, so the lookups below search the new children.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tcar_preorder_marker_layout, this);
        tipsView = (TextView) rootView.findViewById(R.id.pre_order_marker_tips);
        imageView = (ImageView) rootView.findViewById(R.id.pre_order_marker_img);
    }

    public void setImage(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10908, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check covers initView returning early or the id being absent; the bitmap is
        // then ignored.
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
