/*
 * Builds the payment-method block of a fee detail. bind clears the container and hides it when the
 * entry has no pay-way items; otherwise it inflates a layout with a tappable header and a list of
 * those items. createView wires the header as the click target, fills the list through
 * FeePayWayAdapter, then applies the open or closed state. Each header tap flips the expanded flag
 * and reapplies it, showing or hiding the list and swapping the arrow drawable. The flag lives on
 * the helper, so a later bind rebuilds the view in whatever state the user left it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.trip.mode.ActualFeeInfoEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripFeeDetailEntry;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>费用明细 的 支付信息 helper</p>
 */
public class FeePayWayViewHelper<T extends TripFeeDetailEntry> implements View.OnClickListener {
    /**
     * Shared by every instance and handed to each PatchProxy.proxy call; when PatchProxy reports
     * the call as supported, its result replaces the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseActivity activity;
    private ViewGroup container;
    private TextView scanPayWayView;
    private RecyclerView rvPayWay;
    private SpaceItemDecoration itemDecoration;
    /**
     * Whether the list is shown. It starts false, so a fresh helper shows the list collapsed, and
     * bind never resets it.
     */
    private boolean expanded;

    public static FeePayWayViewHelper newInstance(BaseActivity activity, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, container}, null, changeQuickRedirect, true, 15529, new Class[]{BaseActivity.class, ViewGroup.class}, FeePayWayViewHelper.class);
        if (proxyResult.isSupported) {
            return (FeePayWayViewHelper) proxyResult.result;
        }
        return new FeePayWayViewHelper(activity, container);
    }

    private FeePayWayViewHelper(BaseActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.expanded = false;
    }

    public void bind(T tripFeeDetail) {
        if (PatchProxy.proxy(new Object[]{tripFeeDetail}, this, changeQuickRedirect, false, 15530, new Class[]{TripFeeDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so repeated binds never stack pay-way views; the null or empty check then
        // only decides visibility.
        container.removeAllViews();
        ArrayList<ActualFeeInfoEntry> feePayWay = tripFeeDetail.getFeePayWay();
        if (feePayWay==null||feePayWay.isEmpty()){
            container.setVisibility(View.GONE);
        }else{
            container.setVisibility(View.VISIBLE);
            View view = createView(tripFeeDetail);
            container.addView(view);
        }
    }

    private View createView(T tripFeeDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tripFeeDetail}, this, changeQuickRedirect, false, 15531, new Class[]{TripFeeDetailEntry.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated without a parent, so the layout root's own layout attributes are not applied,
        // and addView in bind gives it the container's default params.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_trip_detail_fee_pay_way, null);
        bindScanView(view);
        initRecyclerView(view, tripFeeDetail);
        // Must come after both lookups, because updateArrow uses scanPayWayView and rvPayWay.
        updateArrow();
        return view;
    }

    private void bindScanView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15532, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scanPayWayView = (TextView) view.findViewById(R.id.tv_scan_pay_way);
        scanPayWayView.setOnClickListener(this);
    }

    private void initRecyclerView(View view, T tripFeeDetail) {
        if (PatchProxy.proxy(new Object[]{view, tripFeeDetail}, this, changeQuickRedirect, false, 15533, new Class[]{View.class, TripFeeDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        rvPayWay = (RecyclerView) view.findViewById(R.id.rv_pay_way);
        rvPayWay.setItemAnimator(new DefaultItemAnimator());
        FeePayWayAdapter payWayAdapter = new FeePayWayAdapter(activity);
        rvPayWay.setLayoutManager(new LinearLayoutManager(activity));
        // The decoration is created and attached only while itemDecoration is still null, so only
        // the list inflated on this helper's first bind receives it.
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration(1, ScreenUtils.dpToPx(15.0F), ContextCompat.getColor(activity, R.color.white), ScreenUtils.dpToPx(0f), ScreenUtils.dpToPx(0f));
            rvPayWay.addItemDecoration(itemDecoration);
        }
        // The adapter gets the same list bind already checked, so it is non-empty here.
        payWayAdapter.setItems(tripFeeDetail.getFeePayWay());
        rvPayWay.setAdapter(payWayAdapter);
    }

    private void updateArrow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: when expanded is false, the list is GONE, taking no space, and the closed arrow
        // is picked; when true, the list shows with the opened arrow.
        rvPayWay.setVisibility(expanded?View.VISIBLE:View.GONE);
        Drawable prompton = ContextCompat.getDrawable(activity, expanded?R.drawable.ic_narrow_trip_detail_pay_way_opened:R.drawable.ic_narrow_trip_detail_pay_way_closed);
        // The drawable goes in the right-hand slot of the header text, sized to its intrinsic
        // bounds.
        scanPayWayView.setCompoundDrawablesWithIntrinsicBounds(null, null, prompton, null);
    }

    /**
     * Filled once by the static initializer; every click builds its join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory Factory = new Factory("FeePayWayViewHelper.java", FeePayWayViewHelper.class);
        onClickStaticPart = Factory.makeSJP("method-execution", Factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.helper.FeePayWayViewHelper", "android.view.View", "v", "", "void"), 110);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15535, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is made before the toggle and handed to ClickEventTracker in finally, so
        // the click is reported even if updateArrow throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // Flipping and then reapplying keeps list visibility and arrow in step. onClick can
            // only fire after createView has registered this listener, so rvPayWay is already set.
            expanded = !expanded;
            updateArrow();
        } finally {
            ClickEventTracker.getInstance().onClickFinished(joinPoint);
        }
    }
}
