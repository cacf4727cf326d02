/*
 * Shows the vehicle selection screen. It reads the order from the launching intent, sets its take
 * and return department ids to "-1" when the matching address is given, then requests the vehicle
 * level list. On success each level becomes a filter tab, an "全部" entry is put in front, and the
 * list feeds a pager of car list pages with a tab strip bound to it. filterTypes stays null until
 * that callback runs, and fragmentManager must be set before it. A back press first closes the
 * activity overlay view if it is shown, and the close button ends the activity.
 */
package com.ixratia.vehicle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.base.widget.HomePageViewPager;
import com.ixratia.base.widget.PagerSlidingTabStrip;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.adapter.CarListViewPagerAdapter;
import com.ixratia.vehicle.mapi.levels.GetVehicleLevelRequest;
import com.ixratia.vehicle.mode.FilterCar;
import com.ixratia.vehicle.mode.VehicleActiveInfo;
import com.ixratia.vehicle.mode.VehicleLevelInfo;
import com.ixratia.vehicle.view.CarActivityView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MessageUtils;
import unnamed.MonitorManager;
import unnamed.ResourceIds;
import unnamed.ScreenUtils;

/**
 * 选择车辆
 */

public class VehicleMainActivity extends BaseActivity {
    // join point of onClick, used for click tracking
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Checked by the PatchProxy.proxy call at the top of most methods here; when the proxy reports
     * the call as supported, the method returns at once, with the proxy's result where one is
     * needed, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "select_car" intent extra in onCreate; null when that extra is absent, which
     * resetDeptIds tolerates.
     */
    public ShortleaseOrderInfo shortleaseOrder;
    public boolean requireCompletion;
    private FragmentManager fragmentManager;
    /**
     * Tab filters, one per vehicle level, built in the level request callback; setupViewPager then
     * puts an "all" entry at index 0 of this same list.
     */
    private ArrayList<FilterCar.ForType> filterTypes;

    /**
     * The fields below are set by VehicleMainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null on unbind, so they cannot be used before bind.
     */
    @BindView(ResourceIds.Id.tabstrip)
    PagerSlidingTabStrip tabstrip;
    @BindView(ResourceIds.Id.viewpager)
    HomePageViewPager viewpager;
    @BindView(ResourceIds.Id.base_title)
    TextView baseTitle;
    @BindView(ResourceIds.Id.back_title)
    ImageView closeBtn;
    @BindView(ResourceIds.Id.base_loading)
    FrameLayout baseLoading;
    @BindView(ResourceIds.Id.base_extra_layout)
    FrameLayout baseExtraLayout;
    @BindView(ResourceIds.Id.anim_layout)
    CarActivityView carActivityView;

    static {
        // Builds the onClick join point static part once at class load, before any click can be
        // tracked.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("VehicleMainActivity.java", VehicleMainActivity.class);
        // Describes onClick as a public method taking one View named v and returning void; onClick
        // passes this part to Factory.makeJP on each click.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.activity.VehicleMainActivity", "android.view.View", "v", "",
                "void"), 154);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2667, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(ResourceIds.Layout.activity_veiclet_main_layout);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
        ButterKnife.bind(this);
        initTitle(ResourceIds.String.sel_car);

        shortleaseOrder = (ShortleaseOrderInfo) getIntent().getSerializableExtra("select_car");
        // Changes the order in place; a null order or a missing selectCarInfo leaves it as it is.
        resetDeptIds(shortleaseOrder);

        // Must run before loadVehicleLevels, because the success callback calls setupViewPager,
        // which passes fragmentManager to the adapter.
        initFragmentManager();
        loadVehicleLevels();
    }

    /**
     * Checks each address on its own: a set return address makes returnDeptId "-1", and a set take
     * address makes takeDeptId "-1". TextUtils.isEmpty treats null and "" alike, and either one
     * leaves that id unchanged. Example: takeAddress set and returnAddress null gives takeDeptId
     * "-1" and returnDeptId untouched.
     */
    private void resetDeptIds(ShortleaseOrderInfo order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 2668, new Class[]{ShortleaseOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (order == null || order.selectCarInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(order.selectCarInfo.returnAddress)) {
            order.selectCarInfo.returnDeptId = "-1";
        }
        if (!TextUtils.isEmpty(order.selectCarInfo.takeAddress)) {
            order.selectCarInfo.takeDeptId = "-1";
        }
    }

    /**
     * Only sends the request; the callback runs later and builds the tabs from the result.
     */
    private void loadVehicleLevels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GetVehicleLevelRequest getVehicleLevelRequest = new GetVehicleLevelRequest();
        MapiClient.send(this, getVehicleLevelRequest, new MapiCallback<HttpMapiResponse<ArrayList<VehicleLevelInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean hasError, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasError ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 2678, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                VehicleMainActivity.this.showLoading(false);
                if (error != null && error instanceof HttpMapiResponse) {
                    HttpMapiResponse tmep = (HttpMapiResponse) error;
                    if (tmep.getCode() == MAPIStatus.BASE_ERROR.getCode()) {
                        MessageUtils.show(VehicleMainActivity.this.context, tmep.getMsg());
                    }
                }

                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<VehicleLevelInfo>> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2677, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response.getContent() == null) {
                    return false;
                }
                ArrayList<VehicleLevelInfo> levels = response.getContent();

                // Replaces any earlier list, so every success starts from fresh filters before
                // setupViewPager prepends the all entry.
                filterTypes = new ArrayList<>(levels.size());
                for (VehicleLevelInfo item : levels) {
                    FilterCar.ForType type = new FilterCar.ForType();
                    type.filterCarType = item.getV();
                    type.typeId = Integer.valueOf(item.getK());
                    filterTypes.add(type);
                }

                setupViewPager();
                return true;
            }
        });
    }

    private void initFragmentManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Prepends an "全部" entry without assigning its typeId, then hands this same list to the
     * adapter. Example: three levels give four tabs with "全部" at position 0, and an offscreen
     * limit of four, so each page stays alive once it is created.
     */
    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FilterCar.ForType all = new FilterCar.ForType();
        all.filterCarType = "全部";
        filterTypes.add(0, all);

        CarListViewPagerAdapter adapter = new CarListViewPagerAdapter(fragmentManager, filterTypes);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(filterTypes.size());
        tabstrip.setViewPager(viewpager);


        // The size is passed in pixels, converted from 14dp.
        tabstrip.setTextSize(ScreenUtils.dpToPx(14.0F));
        tabstrip.setTextColorResource(ResourceIds.Color2.rcar_car_selection_grey_1);
        tabstrip.setSelectedTextColor(getResources().getColor(ResourceIds.Color2.rcar_car_selection_yellow_1));
        tabstrip.setCurrentItem(0);//默认显示第一个TAB
    }

    @Override
    public void onNetworkDlgDismiss() {

    }

    /**
     * The join point is made before the switch and afterClick runs in finally, so the tracker sees
     * each click even if finish throws. Only back_title has a case, so other ids do nothing.
     */
    @OnClick({ResourceIds.Id.back_title})
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2672, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            switch (view.getId()) {
                case ResourceIds.Id.back_title:
                    finish();
                    break;
            }
        } finally {
            ClickEventTracker.getInstance().afterClick(joinPoint);
        }
    }

    /**
     * Does nothing when tabstrip is null, as it is after unbind; otherwise it selects tab 0 and
     * records a monitor event.
     */
    public void resetToDefaultTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tabstrip != null) {
            tabstrip.setCurrentItem(0);
            MonitorManager.getInstance().recordSimpleEvent(this, "rcar_car_list_restore_to_default_tab");
        }
    }

    /**
     * Records the display event before it shows the overlay with the given info.
     */
    public void showCarActivity(VehicleActiveInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2674, new Class[]{VehicleActiveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(this, "rcar_car_display_car_activity");
        carActivityView.show(this, info);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An open overlay takes the back press: it is dismissed and the activity stays.
        if (carActivityView.getVisibility() == View.VISIBLE) {
            carActivityView.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
