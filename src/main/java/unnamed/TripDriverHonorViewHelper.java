/*
 * Shows a driver's honor badges inside an existing trip detail view. bind stores the order, finds
 * the child views under rootView, hooks the expand arrow, fills a four-column grid from the
 * driver's certify-settings list, and closes any open intro popup. Tapping the arrow toggles its
 * selected state, which is passed on as the adapter's expanded flag. Tapping a badge opens a popup
 * with that badge's introduction, and the popup's dismiss and layout callbacks feed back into the
 * adapter. The popup is kept in a static field shared by all instances, and bind or onDestroy
 * closes it.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.utcar.ucar.trip.mode.DriverHonorEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>行程详情中司机勋章展示情况</p>
 */

public class TripDriverHonorViewHelper<T extends OrderDetailEntry> implements View.OnClickListener, DriverHonorAdapter.OnItemClickListener {
    /**
     * Shared by every instance and handed to each PatchProxy.proxy call; when PatchProxy reports
     * the call as supported, its result replaces the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TripDriverHonorViewHelper newInstance(Activity mActivity, View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mActivity, view}, null, changeQuickRedirect, true, 15537, new Class[]{Activity.class, View.class}, TripDriverHonorViewHelper.class);
        if (proxyResult.isSupported) {
            return (TripDriverHonorViewHelper) proxyResult.result;
        }
        return new TripDriverHonorViewHelper(mActivity, view);
    }

    private TripDriverHonorViewHelper(Activity mActivity, View view) {
        this.mActivity = mActivity;
        rootView = view;
    }

    //activity for the adapter and the intro popup
    private Activity mActivity;

    //orderDetail
    private T orderDetail;

    //ui init
    private CircleImageView driverImage;
    private RecyclerView honorRecycler;
    private ImageView expandArrow;
    private LinearLayout honorLayout;
    /**
     * Rebuilt on every bind; the arrow click and the popup callbacks all act on the current one.
     */
    private DriverHonorAdapter honorAdapter;
    /**
     * Prevents a second decoration on the same honorRecycler. rootView never changes, so each bind
     * finds the same RecyclerView.
     */
    private boolean honorDecorationAdded;

    //rootView to find child views
    private View rootView;

    //singleton introDialog
    private static DriverHonorPopup introDialog;

    public void bind(T orderDetail) {
        if (PatchProxy.proxy(new Object[]{orderDetail}, this, changeQuickRedirect, false, 15538, new Class[]{OrderDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderDetail = orderDetail;
        // Order matters: initViews must fill the view fields before initListeners and
        // updateHonorSection use them, and the popup is closed last so nothing from the previous
        // order stays on screen.
        initViews();
        initListeners();
        updateHonorSection();
        dismissIntroDialog();
    }

    /**
     * @descript 消除弹出框
     */
    private void dismissIntroDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the static field even when the popup is already hidden makes later calls
        // no-ops; with no popup, nothing happens.
        if (null != introDialog) {
            if (introDialog.isShowing()) {
                introDialog.dismiss();
            }
            introDialog = null;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lookup casts, so the views under these ids must have these types or a
        // ClassCastException follows.
        driverImage = (CircleImageView) rootView.findViewById(R.id.driver_image_id);
        honorRecycler = (RecyclerView) rootView.findViewById(R.id.rv_honor_designation);
        expandArrow = (ImageView) rootView.findViewById(R.id.iv_honor_narrow);
        honorLayout = (LinearLayout) rootView.findViewById(R.id.ll_honor_layout);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        expandArrow.setOnClickListener(this);
    }

    /**
     * @descript 勋章部分数据的展示
     */
    private void updateHonorSection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null driverInfo throws a NullPointerException here; a null or empty list is treated as
        // having no honors.
        List<DriverHonorEntry> honorEntryList = orderDetail.driverInfo.getDriverSuperCertifySettingsList();

        if (null == honorEntryList || honorEntryList.size() == 0) {
            honorLayout.setVisibility(View.GONE);
        } else {
            honorLayout.setVisibility(View.VISIBLE);
            // The grid has four columns, so up to four badges fit one row and the arrow is
            // INVISIBLE, keeping its space. With five or more badges, the arrow shows.
            expandArrow.setVisibility(honorEntryList.size() <= 4 ? View.INVISIBLE : View.VISIBLE);

            // Both run only when badges exist; nothing here undoes the raised image margin, so a
            // later bind without honors keeps it.
            initHonorList();
            adjustImageMargin();
        }
    }

    /**
     * @descript 边框里的勋章list
     */
    private void initHonorList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is built on each bind and given the full list, which updateHonorSection
        // already found non-empty.
        honorAdapter = new DriverHonorAdapter(mActivity);
        honorAdapter.setItems(orderDetail.driverInfo.getDriverSuperCertifySettingsList());
        GridLayoutManager honorGrid = new GridLayoutManager(mActivity, 4);

        if (!honorDecorationAdded) {
            honorRecycler.addItemDecoration(new SpaceItemDecoration(1
                    , ScreenUtils.dpToPx(10.0F)
                    , ContextCompat.getColor(mActivity, R.color.white)
                    , ScreenUtils.dpToPx(0.0F)
                    , ScreenUtils.dpToPx(0.0F)));
            honorDecorationAdded = true;
        }
        honorRecycler.setLayoutManager(honorGrid);
        honorRecycler.setAdapter(honorAdapter);
        // Badge taps from this adapter arrive at onItemClick below.
        honorAdapter.setOnItemClickListener(this);
    }

    /**
     * @descript 边框与图片边界距离
     */
    private void adjustImageMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires driverImage's parent to be a LinearLayout. The 6dp top margin is
        // written back through setLayoutParams so the view lays out again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) driverImage.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dpToPx(6.0F);
        driverImage.setLayoutParams(layoutParams);
    }

    /**
     * @descript 显示勋章简介
     */
    private void showIntroDialog(View view, DriverHonorEntry entry) {
        if (PatchProxy.proxy(new Object[]{view, entry}, this, changeQuickRedirect, false, 15545, new Class[]{View.class, DriverHonorEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // The static field now points at this popup, which a later bind or onDestroy closes.
        introDialog = DriverHonorPopup.create(mActivity, entry.getUserIntroduce());
        introDialog.setListener(new DriverHonorPopup.PopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15550, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clears the adapter's selected badge once the popup goes away.
                honorAdapter.resetSelection();
            }

            @Override
            public void onLayoutChanged(boolean isLeft) {
                // The boolean is boxed as a Byte in the argument array, 1 for true and 0 for
                // false.
                if (PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15551, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards which side the popup settled on, together with the badge captured from
                // showIntroDialog, so the adapter can react for that item.
                honorAdapter.onPopupLayoutChanged(isLeft, entry);
            }
        });
        // The popup is anchored at the tapped item view.
        introDialog.show(view);
    }

    /**
     * Set once by the static initializer and reused to build every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory Factory = new Factory("TripDriverHonorViewHelper.java", TripDriverHonorViewHelper.class);
        onClickStaticPart = Factory.makeSJP("method-execution", Factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.helper.TripDriverHonorViewHelper", "android.view.View", "v", "", "void"), 130);
    }

    /**
     * @descript 勋章展开时的切换
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15546, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is made before the toggle and reported in finally, so ClickEventTracker
        // sees the click even if the adapter throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // The arrow's selected state is the only record of expansion. On the first tap it goes
            // from false to true, and the adapter is told expanded is true.
            expandArrow.setSelected(!expandArrow.isSelected());
            honorAdapter.setExpanded(expandArrow.isSelected());
        } finally {
            ClickEventTracker.getInstance().onClickFinished(joinPoint);
        }
    }

    /**
     * @descript 勋章简介触发弹出框
     */
    @Override
    public void onItemClick(View view, int position, DriverHonorEntry entry) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), entry}, this, changeQuickRedirect, false, 15547, new Class[]{View.class, int.class, DriverHonorEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Position is unused; the popup shows the entry's introduction next to the tapped view.
        showIntroDialog(view, entry);
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the shared popup so it does not outlive the screen that owns this helper.
        dismissIntroDialog();
    }
}
