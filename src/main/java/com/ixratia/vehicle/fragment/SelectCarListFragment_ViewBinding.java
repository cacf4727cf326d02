/*
 * Binds SelectCarListFragment's list, price layout and price icon from a source view, and routes
 * price_layout clicks through a ThrottledClickListener to the fragment's onClick. The constructor
 * fills the three view fields and keeps target and the price layout view, while unbind returns
 * after its proxy check without clearing anything.
 */
package com.ixratia.vehicle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ResourceIds;
import unnamed.ThrottledClickListener;

public class SelectCarListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectCarListFragment target;
    private View priceLayoutView;

    @UiThread
    public SelectCarListFragment_ViewBinding(final SelectCarListFragment target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw if an id is missing, so the layout must contain
        // all three ids.
        target.stickyVehicleList = Utils.findRequiredViewAsType(source, R.id.sticky_vehicle_list,
                "field 'stickyVehicleList'", ListView.class);
        View priceLayoutView = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and "
                + "method 'onClick'");
        target.priceLayout = Utils.castView(priceLayoutView, R.id.price_layout, "field 'priceLayout'",
                FrameLayout.class);
        this.priceLayoutView = priceLayoutView;
        // Clicks pass through ThrottledClickListener before onThrottledClick hands the clicked
        // view to the fragment's onClick.
        priceLayoutView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clickedView}, this,
                        changeQuickRedirect, false,
                        2738,
                        new Class[]{View.class},
                        Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                target.onClick(clickedView);
            }
        });
        target.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", ImageView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // After the proxy check the body is empty, so the bound fields and the listener stay in
        // place.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 2737, new Class[0],
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

    }
}
