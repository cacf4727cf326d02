/*
 * Connects VehicleMainActivity's annotated fields to views inside a given root view, and undoes
 * this on unbind. The constructor looks up each required view by id and assigns it to the target.
 * The back_title view is also kept in a field so its click listener can be removed later. Its
 * clicks go through a ThrottledClickListener to target.onClick. unbind clears every field and the
 * listener, and can succeed only once.
 */
package com.ixratia.vehicle.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.base.widget.HomePageViewPager;
import com.ixratia.base.widget.PagerSlidingTabStrip;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.vehicle.view.CarActivityView;

import unnamed.ResourceIds;
import unnamed.ThrottledClickListener;

public class VehicleMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private VehicleMainActivity target;

  private View closeBtnView;

  @UiThread
  public VehicleMainActivity_ViewBinding(VehicleMainActivity target, View source) {
    this.target = target;

    target.tabstrip = Utils.findRequiredViewAsType(source, ResourceIds.Id.tabstrip, "field 'tabstrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, ResourceIds.Id.viewpager, "field 'viewpager'", HomePageViewPager.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.base_title, "field 'baseTitle'", TextView.class);
    target.baseLoading = Utils.findRequiredViewAsType(source, ResourceIds.Id.base_loading, "field 'baseLoading'", FrameLayout.class);
    target.baseExtraLayout = Utils.findRequiredViewAsType(source, ResourceIds.Id.base_extra_layout, "field 'baseExtraLayout'", FrameLayout.class);
    target.carActivityView = Utils.findRequiredViewAsType(source, ResourceIds.Id.anim_layout, "field 'carActivityView'", CarActivityView.class);
    // Looked up once and used both for the closeBtn field and for the click listener; the message
    // names both uses for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, ResourceIds.Id.back_title, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = Utils.castView(view, ResourceIds.Id.back_title, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    closeBtnView.setOnClickListener(new ThrottledClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onThrottledClick(View clickedView) {
        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 2680, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleMainActivity target = this.target;
    // A second call throws here, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabstrip = null;
    target.viewpager = null;
    target.baseTitle = null;
    target.baseLoading = null;
    target.baseExtraLayout = null;
    target.carActivityView = null;
    target.closeBtn = null;

    // Removing the listener drops the anonymous listener's hold on the target activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
