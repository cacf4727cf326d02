/*
 * Shows a trip's driver card and a grid of extra functions, built from an OrderDetailEntry read
 * from the fragment arguments under "orderDetailEntry". onCreateView loads that entry, inflates
 * the layout and sets view visibility in initViews. onViewCreated then fills the driver fields
 * through bindDriverInfo, which also passes the entry to the presenter. Later entries arrive
 * through onOrderDetail, which replaces the stored entry but refreshes only the grid and the
 * collected marker. The presenter is released in onDestroyView.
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

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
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
import unnamed.R.Color2;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import unnamed.TripMoreFunctionAdapter;
import unnamed.TripDriverHonorViewHelper;
import unnamed.OrderDetailListener;

/**
 * 行程信息界面
 */
public class BeingSettledTripFragment extends BaseFragment implements View.OnClickListener,OrderDetailListener {

    private View view;

    /**
     * Null when the arguments carry no entry; initViews tolerates that, and onViewCreated then
     * skips all driver binding.
     */
    private OrderDetailEntry orderDetail;  // 提供数据的实体类

    private LinearLayout contentLayout;
    private CardView driverInfoCard;
    private ImageView pickupVipButton;

    private TripMoreFunctionAdapter adapter;
    private CustomDividerGridView gridView;

    private TripDriverHonorViewHelper presenter;
    private ArrayList<TripMoreFunctionInfo> list;

    /**
     * The bundle must hold a Serializable OrderDetailEntry under "orderDetailEntry", or the view
     * shows no driver data.
     */
    public static final BeingSettledTripFragment newInstance(Bundle bundle) {
        BeingSettledTripFragment fragment = new BeingSettledTripFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before initViews, because initViews reads orderDetail to choose visibilities and
     * the grid data.
     */
    private void loadOrderDetailArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderDetail = (OrderDetailEntry) bundle.getSerializable("orderDetailEntry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadOrderDetailArgument();
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        view = inflater.inflate(Layout.trip_detail_being_settled_fragment, null);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (orderDetail == null) return;
        //绑定各项数值
        bindDriverInfo();
    }

    public BaseActivity.ActivityHandler handler = null;
    private void initViews() {
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // Setting even a null listener makes the layout clickable, so taps on empty areas stop
        // here and do nothing.
        contentLayout.setOnClickListener(null);
        handler	= new BaseActivity.ActivityHandler(getActivity());

        driverInfoCard = (CardView) view.findViewById(ViewIds.trip_detail_driver_info);
        driverInfoCard.setVisibility(View.GONE);

        // The card shows only when an entry exists and its status is none of the four listed
        // codes; bindDriverInfo can still hide it later if there is no driver info.
        if (orderDetail != null
                && orderDetail.status != 7110
                && orderDetail.status != 7111
                && orderDetail.status != 7120
                && orderDetail.status != 7121) {
            driverInfoCard.setVisibility(View.VISIBLE);
        } else {
            driverInfoCard.setVisibility(View.GONE);
        }

        pickupVipButton = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // Value 0, or a missing entry, hides the button; 1 shows a grey icon that ignores taps;
        // any other value, for example 2, shows a black icon whose taps reach onClick.
        if (orderDetail == null || orderDetail.showPickupVipButton == 0) {
            pickupVipButton.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipButton.setOnClickListener(null);
        } else {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipButton.setOnClickListener(this);
        }

        gridView = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        // The cast expects functionList to be an ArrayList; a null list gives the adapter no data
        // and the grid one column.
        list = orderDetail == null ? null : (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        adapter = new TripMoreFunctionAdapter(getActivity(), list);
        gridView.setNumColumns(calcColumnCount(list));
        gridView.setAdapter(adapter);

        // The presenter is built over this fragment's root view; bindDriverInfo binds it later,
        // and only when driver info exists.
        presenter = TripDriverHonorViewHelper.newInstance(getBaseActivity(), view);
    }

    /**
     * Never more than three columns: a null or empty list gives 1, two items give 2, five items
     * give 3.
     */
    private int calcColumnCount(ArrayList<TripMoreFunctionInfo> dataList) {
        if (dataList == null || dataList.size() == 0) return 1;
        return dataList.size() > 3 ? 3 : dataList.size();
    }

    /**
     * 绑定各数字信息
     */
    private void bindDriverInfo() {
        // A false flag hides the card even when the status allowed it; otherwise driverInfo is
        // read without a null check.
        if (!orderDetail.isHaveDriverInfo) {
            driverInfoCard.setVisibility(View.GONE);
        } else {
            final CircleImageView driverImageView = (CircleImageView) view.findViewById(R.id.driver_image_id);
            TextView driverName = (TextView) view.findViewById(R.id.driver_name);
            TextView haveCollect = (TextView) view.findViewById(R.id.have_collect);
            TextView driverRrating = (TextView) view.findViewById(R.id.driver_rating_bar_text);
            ImageView startypImageView = (ImageView) view.findViewById(ViewIds.star_type);
            TextView vehicleNo = (TextView) view.findViewById(ViewIds.vehicleNo);
            TextView vehicleColor = (TextView) view.findViewById(R.id.car_info);

            // An empty name leaves the layout's default text in place.
            if(!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)){
                driverName.setText(orderDetail.driverInfo.dirverName);
            }
            //是否收藏过司机
            if (orderDetail.driverInfo.isCollect) {
                haveCollect.setVisibility(View.VISIBLE);
            } else {
                haveCollect.setVisibility(View.GONE);
            }

            vehicleNo.setText(orderDetail.driverInfo.vehicleNo);
            if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {
                // Brand A with colour B shows "A/B"; with no colour only the brand is shown.
                vehicleColor.setText(orderDetail.driverInfo.brand + "/" + orderDetail.driverInfo.carColor);
            } else {
                vehicleColor.setText(orderDetail.driverInfo.brand);
            }

            //根据司机类型显示不同的颜色
            if(orderDetail.driverInfo.distinguishDriver){
                // Only driver types 0 and 1 get their own rating colour and default head image;
                // other types keep the layout defaults.
                if(orderDetail.driverInfo.driverType ==0){
                    driverRrating.setTextColor(getResources().getColor(Color2.common_color_one_dbac6f));
                    driverImageView.setImageResource(R.drawable.icon_driver_head);
                }else if(orderDetail.driverInfo.driverType ==1){
                    driverRrating.setTextColor(getResources().getColor(Color2.card_diispatching_info_greencolor));
                    driverImageView.setImageResource(R.drawable.icon_driver_cooperatehead);
                }
            }
            //星级信息
            driverRrating.setText(orderDetail.driverInfo.evaluate);
            // The star icon is loaded from its URL straight into the ImageView.
            Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, startypImageView);
            //司机头像
            if (!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
                // The async load replaces the default head only when a bitmap comes back; a null
                // result keeps the head set above.
                Sdk.getLocationService().loadImageAsync(orderDetail.driverInfo.driverIcon, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            driverImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            }
            presenter.bind(orderDetail);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Asking whether swipe-back is enabled also closes the trip detail on the host activity.
        closeTripDetail();
        return true;
    }

    private void closeTripDetail() {
        // Does nothing unless the host is a TripDetailActivity.
        if (getActivity() == null || !(getActivity() instanceof TripDetailActivity)) return;
        ((TripDetailActivity) getActivity()).exitDetail();
    }

    @Override
    public void onClick(View view) {
        // Only the pickup button is given this listener, and only when showPickupVipButton is
        // neither 0 nor 1.
        if (view.getId() == R.id.pickup_vip_concierge) {
            // The tap is ignored without a TripDetailActivity host, its concierge dialog or an
            // entry; otherwise the event is recorded before the dialog opens.
            if (getActivity() == null || !(getActivity() instanceof TripDetailActivity) || ((TripDetailActivity) getActivity()).getConciergeDialog() == null || orderDetail == null) return;
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),
                    "XQ_fwjsjsz_jjlbclick");
            ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events to the other handlers.
        return false;
    }

    @Override
    public void onOrderDetail(OrderDetailEntry orderDetail) {
        // Needs the view to exist already (gridView, adapter) and a non-null entry with
        // driverInfo; the name, card and pickup button are not rebound here.
        this.orderDetail = orderDetail;
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        gridView.setNumColumns(calcColumnCount(list));
        adapter.setData(list);
        view.findViewById(R.id.have_collect).setVisibility(
                orderDetail.driverInfo.isCollect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
