/*
 * Shows a trip's order details: a driver card, a pickup concierge icon and a grid of extra
 * functions, all read from an OrderDetailEntry. newInstance attaches a Bundle carrying the entry
 * under "orderDetailEntry". onCreateView loads that entry, inflates the layout and builds the
 * views, and then onViewCreated fills the driver card. Later updates arrive through onOrderDetail,
 * which swaps the stored entry and refreshes only the grid and the collect label. Each method
 * except onTouch first asks PatchProxy whether a replacement is registered on changeQuickRedirect,
 * and if so returns that result instead of running its body.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;

import unnamed.ImageLoadCallback;
import unnamed.MonitorManager;
import unnamed.OrderDetailListener;
import com.ixratia.ucar.pilot.R;
import unnamed.TripDriverHonorViewHelper;
import unnamed.TripMoreFunctionAdapter;

public class WaitAccountFragment extends BaseFragment implements View.OnClickListener,
        OrderDetailListener {
    /**
     * Static and shared by every instance; each PatchProxy.proxy call in this class reads it, and
     * it stays null unless assigned elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private View view;
    private CustomDividerGridView functionGrid;
    private TripMoreFunctionAdapter functionAdapter;
    /**
     * Same ArrayList object as orderDetail.functionList (cast, not copied); onOrderDetail replaces
     * it.
     */
    private ArrayList<TripMoreFunctionInfo> list;
    private CardView driverInfoCard;
    private TripDriverHonorViewHelper driverInfoPresenter;
    /**
     * Set from the arguments in loadArguments and replaced by onOrderDetail; initViews reads it
     * directly, so the arguments must carry it before onCreateView runs.
     */
    private OrderDetailEntry orderDetail;
    private ImageView pickupVipConcierge;

    /**
     * Arguments are attached before the fragment is shown so that loadArguments can read them in
     * onCreateView.
     */
    public static final WaitAccountFragment newInstance(Bundle bundle) {
        // The numeric id and the argument and return types identify this method to PatchProxy;
        // isSupported means a replacement handled the call, and its result is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 15515, new Class[]{Bundle.class}, WaitAccountFragment.class);
        if (result.isSupported) {
            return (WaitAccountFragment) result.result;
        }
        WaitAccountFragment fragment = new WaitAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A missing key leaves orderDetail null, and a bundle that is absent leaves it as it was.
     */
    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderDetail = (OrderDetailEntry) bundle.getSerializable("orderDetailEntry");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15517, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Arguments must load before initViews, which reads orderDetail for the concierge icon and
        // the function grid.
        loadArguments();
        // Inflated with no parent, so the root's layout params are not applied and nothing is
        // attached here; the returned view is attached by the fragment framework.
        view = inflater.inflate(R.layout.fragment_wait_account, null);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15518, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // With no entry loaded, the driver card keeps its layout defaults.
        if (null == orderDetail) {
            return;
        }
        bindDriverInfo();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // Passing null still marks the layout clickable, so taps on it are consumed rather than
        // reaching views behind it.
        contentLayout.setOnClickListener(null);
        driverInfoCard = (CardView) view.findViewById(R.id.trip_detail_driver_info);
        // Shown by default; bindDriverInfo hides it when the entry has no driver info.
        driverInfoCard.setVisibility(View.VISIBLE);

        pickupVipConcierge = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // 0 hides the icon, 1 shows a grey icon with no click handler, and any other value shows a
        // black icon whose taps reach onClick.
        if (orderDetail.showPickupVipButton == 0) {
            pickupVipConcierge.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipConcierge.setVisibility(View.VISIBLE);
            pickupVipConcierge.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipConcierge.setOnClickListener(null);
        } else {
            pickupVipConcierge.setVisibility(View.VISIBLE);
            pickupVipConcierge.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipConcierge.setOnClickListener(this);
        }

        functionGrid = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        // The list is used as it is, so a null functionList leads calcColumnCount to pick one
        // column.
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
        functionGrid.setNumColumns(calcColumnCount(list));
        functionGrid.setAdapter(functionAdapter);
        // Created only after inflation because it receives the root view; bindDriverInfo binds it
        // and onDestroyView releases it.
        driverInfoPresenter = TripDriverHonorViewHelper.newInstance(getBaseActivity(), view);
    }

    // One column per function, at most three; one column when there are none.
    private int calcColumnCount(ArrayList<TripMoreFunctionInfo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15520, new Class[]{ArrayList.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: 5 functions give 3 columns, 2 give 2, and null or empty gives 1.
        if (null != list && list.size() != 0) {
            if (list.size() <= 3) {
                return list.size();
            } else {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Runs only from onViewCreated after the null check, and expects driverInfo to be present
     * whenever isHaveDriverInfo is true.
     */
    private void bindDriverInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!orderDetail.isHaveDriverInfo) {
            driverInfoCard.setVisibility(View.GONE);
        } else {
            final CircleImageView driverImageView = (CircleImageView) view.findViewById(R.id.driver_image_id);
            final TextView driverNameView = (TextView) view.findViewById(R.id.driver_name);
            TextView collectView = (TextView) view.findViewById(R.id.have_collect);
            TextView ratingTextView = (TextView) view.findViewById(R.id.driver_rating_bar_text);
            ImageView starTypeView = (ImageView) view.findViewById(R.id.star_type);
            TextView vehicleNoView = (TextView) view.findViewById(R.id.vehicleNo);
            TextView carInfoView = (TextView) view.findViewById(R.id.car_info);
            // An empty name leaves the layout's default text in place.
            if (!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)) {
                driverNameView.setText(orderDetail.driverInfo.dirverName);
            }
            if (orderDetail.driverInfo.isCollect) {
                collectView.setVisibility(View.VISIBLE);
            } else {
                collectView.setVisibility(View.GONE);
            }
            vehicleNoView.setText(orderDetail.driverInfo.vehicleNo);
            // With brand "A" and color "white" the text is "A/white"; with no color it is the
            // brand alone.
            if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {
                carInfoView.setText(orderDetail.driverInfo.brand + "/" + orderDetail.driverInfo.carColor);
            } else {
                carInfoView.setText(orderDetail.driverInfo.brand);
            }
            // Types 0 and 1 set the rating color and default avatar only when distinguishDriver is
            // true; any other type keeps the layout defaults.
            if (orderDetail.driverInfo.distinguishDriver) {
                if (orderDetail.driverInfo.driverType == 0) {
                    ratingTextView.setTextColor(getResources().getColor(R.color.common_color_one_dbac6f));
                    driverImageView.setImageResource(R.drawable.icon_driver_head);
                } else if (orderDetail.driverInfo.driverType == 1) {
                    ratingTextView.setTextColor(getResources().getColor(R.color.card_diispatching_info_greencolor));
                    driverImageView.setImageResource(R.drawable.icon_driver_cooperatehead);
                }
            }
            ratingTextView.setText(orderDetail.driverInfo.evaluate);

            // The star icon loads straight into its view, while the avatar loads through a
            // callback so it replaces the default set above only once a bitmap arrives.
            Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, starTypeView);
            if (!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
                Sdk.getLocationService().loadImageAsync(orderDetail.driverInfo.driverIcon, new ImageLoadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 15528, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null bitmap from a failed load leaves the avatar chosen by the type
                        // check.
                        if (loadedImage != null) {
                            driverImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            }
            // The helper receives the whole entry after the card's own fields are filled.
            driverInfoPresenter.bind(orderDetail);
        }
    }

    /**
     * Returns false, so touch events reaching this listener are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Besides answering true, every query calls backToDetailActivity, so
     * TripDetailActivity.exitDetail runs as a side effect.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15522, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        backToDetailActivity();
        return true;
    }

    private void backToDetailActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when the fragment is detached or hosted by another activity.
        if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) getActivity()).exitDetail();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Guarded because the helper is created only in initViews.
        if (driverInfoPresenter != null) {
            driverInfoPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15525, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the concierge icon registers this listener, and only when showPickupVipButton is
        // neither 0 nor 1.
        if (v.getId() == R.id.pickup_vip_concierge) {
            if ( getActivity() != null && getActivity() instanceof TripDetailActivity && orderDetail != null && ((TripDetailActivity) getActivity()).getConciergeDialog() != null ) {
                // The event is recorded only when the dialog exists, just before showing it.
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_jjlbclick");
                ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
            }
        }
    }

    /**
     * Uses functionGrid, functionAdapter and view, so it must not run before onCreateView. Only
     * the grid and the collect label are redrawn; the name, car text and avatar keep their earlier
     * values, and the concierge icon is not re-evaluated.
     */
    @Override
    public void onOrderDetail(OrderDetailEntry orderDetail) {
        if (PatchProxy.proxy(new Object[]{orderDetail}, this, changeQuickRedirect, false, 15526, new Class[]{OrderDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderDetail = orderDetail;
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        // The column count is set before the new data, so the grid lays the new items out with the
        // matching count.
        functionGrid.setNumColumns(calcColumnCount(list));
        functionAdapter.setData(list);
        view.findViewById(R.id.have_collect).setVisibility(orderDetail.driverInfo.isCollect ? View.VISIBLE : View.GONE);
    }
}
