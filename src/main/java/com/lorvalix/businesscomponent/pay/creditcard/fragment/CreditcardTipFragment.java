/*
 * Shows a tip image for a credit card field, picked by the tag string taken from the fragment
 * arguments, and closes the fragment when the back view is tapped. initTipView reads both tag and
 * the view that onCreateView has just inflated. The tag must therefore already be set when
 * onCreateView runs, or the empty default leaves the layout's image unchanged.
 */
package com.lorvalix.businesscomponent.pay.creditcard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.R2;

public class CreditcardTipFragment extends BaseFragment {
    /**
     * Checked at the start of each method. When PatchProxy reports the call as supported, the
     * method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * cv2_tip : CVV码提示
     * term_tip ： 有效期提示
     */
    public String tag = "";
    private View view;

    @Override
    public void parseArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6857, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the empty default. Bundle.getString returns null when the key is absent, and
        // initTipView treats null like an unknown tag.
        tag = bundle.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6858, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container. The view is kept in a field because initTipView looks up its children.
        view = inflater.inflate(R2.Layout.creditcard_tip_fragment, null);
        initTipView();
        return view;
    }

    private void initTipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView tipImg = (ImageView) view.findViewById(R2.Id.tip_img);
        // equals is called on the literal, so a null tag falls through both branches without a
        // NullPointerException.
        if ("cv2_tip".equals(tag)) {
            tipImg.setImageResource(R2.Drawable2.hint_card_ccv);
        } else if ("term_tip".equals(tag)) {
            tipImg.setImageResource(R2.Drawable2.hint_card_term);
        }
        view.findViewById(R2.Id.backview).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6860, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
    }

}
