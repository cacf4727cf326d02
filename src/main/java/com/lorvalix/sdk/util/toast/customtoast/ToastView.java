/*
 * Custom toast content view: each constructor inflates a layout with a text view and an icon into
 * this LinearLayout, and the setters update those two children. Every non-constructor method first
 * offers the call to PatchProxy with the shared changeQuickRedirect. If the proxy reports the call
 * as supported, the local body is skipped, and setToastText returns the proxy's result instead of
 * this. The setters rely on initView having already filled toastText and toastIcon.
 */
package com.lorvalix.sdk.util.toast.customtoast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ResourceIds3;

public class ToastView extends LinearLayout {

    /**
     * Static redirect handed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView toastText;
    ImageView toastIcon;

    public ToastView(Context context) {
        super(context);
        initView(context, null);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 9161, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because this view is passed as the root, the layout is attached to this view and mRoot
        // is this view, so the lookups below search its newly added children.
        View mRoot = LayoutInflater.from(context).inflate(ResourceIds3.Layout.toast_layout, this);
        toastText = (TextView) mRoot.findViewById(ResourceIds3.Id.TextViewInfo);
        toastIcon = (ImageView) mRoot.findViewById(ResourceIds3.Id.toastimg);
    }

    /**
     * Returns this so calls can be chained, for example new ToastView(ctx).setToastText(msg).
     */
    public ToastView setToastText(CharSequence text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9163, new Class[]{CharSequence.class}, ToastView.class);
        if (proxyResult.isSupported) {
            return (ToastView) proxyResult.result;
        }
        toastText.setText(text);
        return this;
    }

    public void setToastIconVisible(boolean visible) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy, while the declared parameter type
        // stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9164, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            toastIcon.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the icon's space in the layout.
            toastIcon.setVisibility(GONE);

        }
    }
}
