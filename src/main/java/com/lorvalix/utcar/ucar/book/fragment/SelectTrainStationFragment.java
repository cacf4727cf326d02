/*
 * Shows a wheel of train stations for one city and either hands the chosen station straight back
 * through pageParams or, when opened for dispatch, turns it into a destination change on an
 * existing order. Arguments are read into fields before the views are built. The wheel is filled
 * from BaseDataManager station data and rebuilt when SelectCityActivity returns a different city.
 * On the dispatch path a confirm plans a driving route, asks the server for an estimate, shows a
 * confirm dialog picked by the out-of-city status, and submits the change. A failed submit may
 * start a prepay screen; a FlagHolder event on the main thread then reports modifyRequest through
 * pageParams and closes the fragment.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import de.greenrobot.event.EventBus;
import app.crypto.NativeCipher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarTrainStationInfo;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.ModifyDownLoadPayActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.activity.FeeDetailActivity;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDataManager;
import unnamed.CityLookup;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.FeatureKeys;
import unnamed.FlagHolder;
import unnamed.GatekeeperManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.NumberUtils;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.DrivingRouteHelper;
import unnamed.StringUtils2;
import unnamed.TrainStationAdapter;
import unnamed.TrainStationData;

/**
 * 选择火车站页面
 */
public class SelectTrainStationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static and shared by all instances. The patched methods below pass it to PatchProxy and skip
     * their own body when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * City whose stations fill the wheel. It is replaced only when onActivityResult accepts a
     * different city.
     */
    private BaseCityInfo cityInfo;
    /**
     * Starts as the previously chosen station from the arguments and is used to preselect the
     * wheel. On confirm it is overwritten with the converted wheel choice, which requestRoute and
     * showPriceConfirm then read.
     */
    private TrainStationInfo trainStationInfo;
    /**
     * Defaults to 254, which makes toTrainStationInfo prefer recommended drop-off coordinates. A
     * value of 5 limits city changes to cities in category "5". The value is also forwarded to
     * SelectCityActivity.
     */
    private int cityListType;
    private boolean isFromUpAddress;
    /**
     * Route start coordinates kept as strings. On the dispatch path they must parse as numbers,
     * because requestRoute uses Double.parseDouble on them.
     */
    private String beginLat;
    private String beginLon;
    private TextView titleView, cityNameView, hintView;
    private ImageView rightArrowView, closeView;
    private LinearLayout markLayout;
    /**
     * Sent as the start city in every request. It is also the key passed to showOutCityDialog and
     * the up_cityid given to the fee detail screen.
     */
    private String startCityId;
    /**
     * Backs the wheel, so the wheel's current index is used directly as an index into this list on
     * confirm.
     */
    private ArrayList<UCarTrainStationInfo> stationList;
    private WheelVerticalView stationWheel;
    private TextView certainView;
    private View view;
    /**
     * When true, a plain station choice goes through route planning and server calls instead of
     * being returned directly. It is read from the argument key "fromDispath" as spelled.
     */
    private boolean fromDispatch = false;//是否来自调度

    /**
     * When true, the recommend-point page is skipped and the city picker receives serviceType "6".
     */
    private boolean isSendTrain;
    private String hint; // 提示信息文本

    private String orderId;

    /**
     * Defaults to 1 and is only forwarded, together with mobile, to the prepay activity.
     */
    private int payMode;
    private String mobile;
    /**
     * Overwritten by every estimate response. Error type "3" dials this number.
     */
    private String payerMobile = "";
    /**
     * One shared instance that submitModifyDestination refills on each submit. The pay result
     * bundles attach it, so they carry the values of the last submit.
     */
    private ModifyDestinationRequest modifyRequest = new ModifyDestinationRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. While registered, FlagHolder events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first because initViews looks up children of view. initArguments
        // must run before initViews, which reads cityInfo and hint.
        view = inflater.inflate(R.Layout.select_trainstation_layout, container, false);
        initArguments();
        initViews();
        if(getActivity() != null) {
            // The show event is only recorded while an activity is attached.
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzhcz_fcshow");
        }
        return view;
    }

    private void initViews() {
        titleView = view.findViewById(R.ViewIds.select_airport_title);
        cityNameView = view.findViewById(com.ixratia.ucar.pilot.R.id.city_name);
        rightArrowView = view.findViewById(R.ViewIds.right_array);
        cityNameView.setOnClickListener(this);
        rightArrowView.setOnClickListener(this);

        markLayout = view.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout);
        closeView = view.findViewById(com.ixratia.ucar.pilot.R.id.iv_close);
        closeView.setOnClickListener(this);
        markLayout.setOnClickListener(this);

        titleView.setText(getArguments().getString("title"));
        // Requires the cityInfo argument to be present, since its showCityName is read without a
        // null check.
        cityNameView.setText(cityInfo.showCityName);
        hintView = view.findViewById(R.ViewIds.tv_hint);
        // The hint is set only when it is non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        }

        stationWheel = view.findViewById(com.ixratia.ucar.pilot.R.id.choice_view);

        certainView = view.findViewById(R.ViewIds.tv_certain);
        certainView.setOnClickListener(this);
        // loadStations never returns null. With no stations it returns an empty list, and
        // setupWheel then leaves the wheel untouched.
        stationList = loadStations(cityInfo);

        setupWheel(stationList);


    }

    private void initArguments() {
        cityInfo = (BaseCityInfo) getArguments().getSerializable("cityInfo");
        cityListType = getArguments().getInt("cityListType", 254);
        isFromUpAddress = getArguments().getBoolean("isFromUpAddress", false);
        fromDispatch = getArguments().getBoolean("fromDispath");
        trainStationInfo = (TrainStationInfo) getArguments().getSerializable("trainstationInfo");
        beginLat = getArguments().getString("beginlat");
        beginLon = getArguments().getString("beginlon");
        startCityId = getArguments().getString("startCityId");
        orderId = getArguments().getString("orderId");
        isSendTrain = getArguments().getBoolean("isSendTrain", false);
        hint = getArguments().getString("hint");

        payMode = getArguments().getInt("payMode", 1);
        mobile = getArguments().getString("mobile");
    }

    private void setupWheel(ArrayList<UCarTrainStationInfo> stationList) {
        // With an empty list the wheel keeps whatever adapter it already had.
        if (stationList == null || stationList.size() == 0) {
            return;
        }

        // Preselects the first station whose name equals the previous station's name. For example,
        // with stations [A, B, C] and a previous name of B the wheel starts at 1. With no match,
        // no previous station or a null cityInfo it starts at 0.
        int initCity = 0;
        if (cityInfo != null) {
            for (int i = 0; i < stationList.size(); i++) {
                UCarTrainStationInfo info = stationList.get(i);
                //备注：选择上一次信息
                if (trainStationInfo != null && !TextUtils.isEmpty(trainStationInfo.name) &&
                        trainStationInfo.name.equals(info.name)) {
                    initCity = i;
                    break;
                }
            }
        }

        TrainStationAdapter stationAdapter = new TrainStationAdapter(getActivity(), R.Layout.fence_terminal_picker,
                R.ViewIds.terminal_item, stationList);

        stationWheel.setViewAdapter(stationAdapter);
        // Five rows are visible at a time.
        stationWheel.setVisibleItems(5);
        stationWheel.setCurrentItem(initCity);

    }

    /**
     * Plans a drive from the begin coordinates to trainStationInfo. Whatever the planner returns,
     * including null, goes to requestEstimate with the out-of-city check turned on.
     */
    private void requestRoute() {
        DrivingRouteHelper.drivingRoute(Double.parseDouble(beginLat), Double.parseDouble(beginLon),
                Double.parseDouble(trainStationInfo.lat), Double.parseDouble(trainStationInfo.lng), new DrivingRouteHelper.RouteCallback() {
                    @Override
                    public void onRouteResult(RouteInfo routeInfo) {
                        float trace = 0, time = 0;
                        if (routeInfo != null) {
                            trace = routeInfo.trace;
                            time = routeInfo.time;
                        }

                        requestEstimate(true, trainStationInfo, routeInfo);
                    }
                });
    }

    private void requestEstimate(final boolean checkOutCity, final TrainStationInfo trainStation, final RouteInfo routeInfo) {
        // A null route is treated as distance 0, time 0 and an empty step list, so the estimate
        // request is still sent.
        double distance = routeInfo == null ? 0 : routeInfo.trace;
        double time = routeInfo == null ? 0 : routeInfo.time;
        long originalTime = routeInfo == null ? 0 : (long) routeInfo.originalTime;
        final List<PathSegment> pathSegments = routeInfo == null ? new ArrayList<PathSegment>() : routeInfo.pathSegments;

        EstimateDestinationRequest request = new EstimateDestinationRequest();
        request.setStartCityId(startCityId);
        request.setEndCityId(trainStation.cityId);
        request.setOrderId(orderId);
        // The station code travels in the air-code field. The station name fills both the position
        // and the position detail.
        request.setAirCode(trainStation.code);
        request.setEstimateDistance(distance);
        request.setEstimateTerm(time);
        request.setEstimateSecond(originalTime);
        request.setActualOffLat(trainStation.lat);
        request.setActualOffLon(trainStation.lng);
        request.setActualOffPosition(trainStation.name);
        request.setActualOffPositionDetail(trainStation.name);
        request.setCheckOutCityFlag(checkOutCity);
        request.setSteps(pathSegments);

        // Copied into a final local so the callback can hand the same distance to the confirm
        // dialogs.
        final double estimateDistance = distance;

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EstimateDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateDestinationResponse> response) {
                if (response != null && response.getContent() != null) {
                    Boolean isShowPrice = response.getContent().getIsShowPrice();
                    // Kept in a field for the "call" button that handleModifyError shows for error
                    // type "3".
                    payerMobile = response.getContent().getPayerMobile();
                    // When the price is shown, outCityStatus picks the step: "0" opens the
                    // estimate dialog, "1" and "2" open the out-of-city dialog, and "3" only shows
                    // the status description. Any other value shows nothing. When the price is
                    // hidden, a plain confirm without a price is shown instead.
                    if (isShowPrice) {
                        String outCityStatus = response.getContent().getOutCityStatus();
                        if ("0".equals(outCityStatus)) {
                            showEstimateConfirm(estimateDistance, trainStation, response.getContent(), pathSegments);
                        } else if ("1".equals(outCityStatus)) {
                            showOutCityConfirm(estimateDistance, trainStation, response.getContent(), pathSegments);
                        } else if ("2".equals(outCityStatus)) {
                            showOutCityConfirm(estimateDistance, trainStation, response.getContent(), pathSegments);
                        } else if ("3".equals(outCityStatus)) {
                            showMessage(response.getContent().getOutCityStatusDesc());
                        }
                    } else {
                        showPriceConfirm(response.getContent());
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean silentLoad, Object error) {
                return false;
            }

            @Override
            public boolean showProgress() {
                return true;
            }
        });
    }

    /**
     * Uses a second description line only when the traffic-control title or message is non-empty.
     * If both are empty, the dialog has a single description.
     */
    private void showPriceConfirm(EstimateDestinationResponse response) {
        DialogParams params;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            params = DialogParams.oneTitleOneDescTwoBtn("确认修改？", "新目的地会通知给您的司机", "不修改", "确认修改"
            );
        } else {
            params = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", "新目的地会通知给您的司机",
                    buildPriceText(response.getTrafficControlTitle(), response.getTrafficControlMsg()),
                    "不修改", "确认修改"
            );
        }
        final DialogCallback callback = new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {
            }

            @Override
            public void onRightButtonClick(int index) {
                // Confirming plans the route again, this time with NumberUtils.parseDouble. It
                // then submits only the distance through requestModifyDestination, with the
                // out-of-city check turned on.
                DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(beginLat),
                        NumberUtils.parseDouble(beginLon),
                        NumberUtils.parseDouble(trainStationInfo.lat),
                        NumberUtils.parseDouble(trainStationInfo.lng), new DrivingRouteHelper.RouteCallback() {
                            @Override
                            public void onRouteResult(RouteInfo routeInfo) {
                                float trace = 0;
                                if (routeInfo != null) {
                                    trace = routeInfo.trace;
                                }
                                requestModifyDestination(trace, true, trainStationInfo);
                            }
                        });
            }
        };

        new CommonAlertDialog().show(getActivity(), params, callback);
    }

    /**
     * Builds a fresh request rather than reusing modifyRequest, and sends no price, out-of-city
     * fee or steps.
     */
    private void requestModifyDestination(float distance, final boolean checkOutCity, final TrainStationInfo trainStation) {
        ModifyDestinationRequest request = new ModifyDestinationRequest();
        request.setStartCityId(startCityId);
        request.setEndCityId(trainStation.cityId);
        request.setOrderId(orderId);
        request.setAirCode(trainStation.code);
        request.setEstimateDistance((double) distance);
        request.setActualOffLat(trainStation.lat);
        request.setActualOffLon(trainStation.lng);
        request.setActualOffPosition(trainStation.name);
        request.setActualOffPositionDetail(trainStation.name);
        request.setCheckOutCityFlag(checkOutCity);

        final float estimateDistance = distance;
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                if (response != null && response.getContent() != null) {
                    // Success with isOutCity 0 returns the coordinates and closes. A failure with
                    // isOutCity 1 opens the out-of-city dialog only while checkOutCity is true.
                    // Because that dialog resends with false, a second such failure falls through
                    // to the plain message. Success with isOutCity other than 0 does nothing.
                    if (response.getContent().isSuccess() && response.getContent().getIsOutCity() == 0) {
                        Bundle result = new Bundle();
                        // The result carries only the station's longitude and latitude strings.
                        result.putString("downlng", trainStation.lng);
                        result.putString("downlat", trainStation.lat);
                        if (null != pageParams) {
                            pageParams.onResult(result);
                        }
                        closeSelf();
                    } else if (!response.getContent().isSuccess() && response.getContent().getIsOutCity() == 1 && checkOutCity) {
                        showOutCityDialog(startCityId, estimateDistance, trainStation);
                    } else if (!response.getContent().isSuccess()) {
                        showMessage(response.getContent().getMsg());
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean silentLoad, Object error) {
                return false;
            }

            @Override
            public boolean showProgress() {
                return true;
            }
        });
    }

    /**
     * The key parameter receives startCityId from requestModifyDestination. It is only used to
     * build the fee-rules URL.
     */
    private void showOutCityDialog
            (final String key, final float distance, final TrainStationInfo trainStation) {
        DialogParams params = DialogParams.oneTitleOneUrlTwoBtn(
                getActivity().getString(com.ixratia.ucar.pilot.R.string.out_city_title),
                getActivity().getString(com.ixratia.ucar.pilot.R.string.out_city_cancel),
                getActivity().getString(com.ixratia.ucar.pilot.R.string.out_city_ok),
                getActivity().getString(com.ixratia.ucar.pilot.R.string.out_city_url)
        );
        CommonAlertDialog dialog = new CommonAlertDialog();
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onRightButtonClick(int index) {
                // Resends with checkOutCity false, so this dialog cannot open a second time for
                // the same attempt.
                requestModifyDestination(distance, false, trainStation);
            }

            @Override
            public void onUrlClick(String url) {
                //跳转费用规则
                String serviceTypeStationGraySwitch = GatekeeperManager.isEnabled(FeatureKeys.PRICE_NOTE_STATION_GRAY) ? "1" : "0";
                // The URL joins the web domain, the priceNote path, the key encoded by
                // NativeCipher with the client id, the gray switch and v=new.
                String outCityRuleUrl = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote" + "?from=app&key="
                        + NativeCipher.encodeUrlSafeWithKey(key, PilotApp.getInstance().getClientId())
                        + "&serviceTypeStationGraySwitch=" + serviceTypeStationGraySwitch + "&v=new";

                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("forwardurl", outCityRuleUrl);
                intent.putExtra("title", getActivity().getResources().getString(com.ixratia.ucar.pilot.R.string.fee_rules_detail));
                getActivity().startActivity(intent);
            }
        };
        dialog.show(getActivity(), params, callback);
    }

    private void showEstimateConfirm(final double distance,
                                     final TrainStationInfo trainStation,
                                     EstimateDestinationResponse response,
                                     final List<PathSegment> pathSegments) {
        // Status and fee values are captured when the dialog is built. The confirm button
        // therefore submits the values the user saw.
        final String outCityStatus = response.getOutCityStatus();
        final String estimatePrice = response.getEstimateFeeDesc();
        final String estimateFee = response.getEstimateFee();
        final Double outCityFee = response.getOutCityFee();
        // Built up front so a tap on the dialog's link can open fee details without another
        // request.
        final RealTimeFeeDetailResponse fee = buildRealTimeFee(response);
        DialogParams builder;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            builder = DialogParams.oneTitleOneDescTwoBtn("确认修改？",
                    StringUtils2.orEmpty(estimatePrice),
                    "不修改", "确认修改"
            );
        } else {
            builder = DialogParams.oneTitleTwoDescTwoBtn("确认修改？",
                    StringUtils2.orEmpty(estimatePrice),
                    buildPriceText(response.getTrafficControlTitle(), response.getTrafficControlMsg()),
                    "不修改", "确认修改"
            );
        }

        DialogParams params = builder;
        CommonAlertDialog dialog = new CommonAlertDialog();
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {
            }

            @Override
            public void onRightButtonClick(int index) {
                // Submits with the out-of-city check off, along with the estimated fee,
                // out-of-city fee, status and route steps taken from the estimate.
                submitModifyDestination(distance, false, trainStation, estimateFee, outCityFee, outCityStatus, pathSegments);
            }

            @Override
            public void onUrlClick(String url) {
                openFeeDetail(fee);
            }
        };
        dialog.show(getActivity(), params, callback);
    }

    private void submitModifyDestination(double distance,
                                         boolean checkOutCity,
                                         final TrainStationInfo trainStation,
                                         String totalPrice,
                                         Double outCityFee,
                                         String outCityStatus,
                                         final List<PathSegment> pathSegments) {
        // Fills the shared modifyRequest rather than a new object, so a later pay result can
        // report exactly what was submitted.
        modifyRequest.setStartCityId(startCityId);
        modifyRequest.setEndCityId(trainStation.cityId);
        modifyRequest.setOrderId(orderId);
        modifyRequest.setAirCode(trainStation.code);
        modifyRequest.setEstimateDistance(distance);
        modifyRequest.setActualOffLat(trainStation.lat);
        modifyRequest.setActualOffLon(trainStation.lng);
        modifyRequest.setActualOffPosition(trainStation.name);
        modifyRequest.setActualOffPositionDetail(trainStation.name);
        modifyRequest.setCheckOutCityFlag(checkOutCity);
        modifyRequest.setEstimatePrice(totalPrice);
        modifyRequest.setOutCityPrice(outCityFee);
        modifyRequest.setOutCityStatus(outCityStatus);
        modifyRequest.setSteps(pathSegments);

        MapiClient.send(this, modifyRequest, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                if (response != null && response.getContent() != null) {
                    // Success returns the station coordinates and closes. Any failure goes to
                    // handleModifyError, keyed by the server's error type.
                    if (response.getContent().isSuccess()) {
                        Bundle result = new Bundle();
                        result.putString("downlng", trainStation.lng);
                        result.putString("downlat", trainStation.lat);
                        if (null != pageParams) {
                            pageParams.onResult(result);
                        }
                        closeSelf();
                    } else if (!response.getContent().isSuccess()) {
                        handleModifyError(response.getContent(), trainStation.name);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean silentLoad, Object error) {
                return false;
            }

            @Override
            public boolean showProgress() {
                return true;
            }
        });
    }

    private void handleModifyError(ModifyDestinationResponse content, String downAddress) {
        // Error type "1" shows the message, "2" starts prepay, and "3" offers to call payerMobile.
        // Any other type shows nothing.
        if (StringUtils2.isEqual(content.getErrorType(), "1")) {
            showMessage(content.getMsg());
        } else if (StringUtils2.isEqual(content.getErrorType(), "2")) {
            goToPrepay(content, downAddress);
        } else if (StringUtils2.isEqual(content.getErrorType(), "3")) {
            DialogParams params = new DialogParams();
            params = DialogParams.oneTitleTwoBtn(StringUtils2.orEmpty(content.getMsg()), getString(com.ixratia.ucar.pilot.R.string.cancel), getString(com.ixratia.ucar.pilot.R.string.dispatch_call_family_master));
            CommonAlertDialog d = new CommonAlertDialog();
            d.show(getActivity(), params, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int index) {
                }

                @Override
                public void onRightButtonClick(int index) {
                    // The cast requires the hosting activity to be a BaseActivity.
                    DeviceUtils.dialPhone(((BaseActivity) getActivity()), payerMobile);
                }
            });
        }
    }

    private void goToPrepay(ModifyDestinationResponse content, String downAddress) {
        String mRechargeMoney = content.getNeedPayMoney();
        // A blank amount ends here without any feedback.
        if (StringUtils2.isBlank(mRechargeMoney)) {
            return;
        }
        Intent intent = new Intent(getActivity(), ModifyDownLoadPayActivity.class);
        intent.putExtra("recharge_money", mRechargeMoney);
        intent.putExtra("payMode", payMode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("prePayTips", content.getPrePayTips());
        intent.putExtra("prePayDesc", content.getPrePayDesc());
        intent.putExtra("downAddress", downAddress);
        // Started without a request code, so onActivityResult does not see it. The pay outcome is
        // handled by onEventMainThread.
        startActivity(intent);
    }

    /**
     * Copies the subset of estimate fields the fee detail screen reads. A null response yields an
     * empty fee object.
     */
    private RealTimeFeeDetailResponse buildRealTimeFee(EstimateDestinationResponse response) {
        RealTimeFeeDetailResponse feeResponse = new RealTimeFeeDetailResponse();
        if (response != null) {
            feeResponse.setFeeList(response.getFeeList());
            feeResponse.setFloatFactor(response.getFloatFactor());
            feeResponse.setFloatPriceDesc(response.getFloatPriceDesc());
            feeResponse.setMaybeOutCityFeeDesc(response.getMaybeOutCityFeeDesc());
            feeResponse.setPrice(response.getPrice());
            feeResponse.setPriceDesc(response.getPriceDesc());
            feeResponse.setRealTimeFeeDesc(response.getRealTimeFeeDesc());
            feeResponse.setPriceStrategy(response.getPriceStrategy());
            feeResponse.setUseEndTime(response.getUseEndTime());
        }
        return feeResponse;
    }

    private void openFeeDetail(RealTimeFeeDetailResponse fee) {
        Intent intent = new Intent(getActivity(), FeeDetailActivity.class);
        intent.putExtra("real_fee", fee);
        // Sends the fee together with fee_from 3, the start city and the order id.
        intent.putExtra("fee_from", 3);
        intent.putExtra("up_cityid", startCityId);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    /**
     * A single-button dialog whose callbacks do nothing, so it only informs the user.
     */
    private void showMessage(String msg) {
        DialogParams params = DialogParams.oneTitleOneBtn(msg, "确定");
        CommonAlertDialog d = new CommonAlertDialog();
        d.show(getActivity(), params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {

            }

            @Override
            public void onRightButtonClick(int index) {

            }
        });
    }

    /**
     * The title gets color_333333 and the message gets color_999999, each over its own range. For
     * example, s1 of length 5 and s2 of length 7 give spans 0–5 and 5–12. An empty s1 counts as
     * length 0, so the s2 span starts at 0.
     */
    private SpannableStringBuilder buildPriceText(String s1, String s2) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int s1Length = TextUtils.isEmpty(s1) ? 0 : s1.length(), s2Length = TextUtils.isEmpty(s2) ? 0 : s2.length();
        if (!TextUtils.isEmpty(s1)) {
            builder.append(s1);
            ForegroundColorSpan styleSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getActivity(), R.Color2.color_333333));
            builder.setSpan(styleSpan, 0, s1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(s2)) {
            builder.append(s2);
            ForegroundColorSpan descStyleSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.Color2.color_999999));
            builder.setSpan(descStyleSpan, s1Length, s1Length + s2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * Same flow as showEstimateConfirm, with the out-of-city status description added as an extra
     * line. When traffic control is present the dialog has three descriptions.
     */
    private void showOutCityConfirm(final double distance, final TrainStationInfo trainStation, EstimateDestinationResponse response, final List<PathSegment> pathSegments) {
        final String outCityStatus = response.getOutCityStatus();
        final String estimatePrice = response.getEstimateFeeDesc();
        String outCityStatusDesc = response.getOutCityStatusDesc();
        final String estimateFee = response.getEstimateFee();
        final Double outCityFee = response.getOutCityFee();
        final RealTimeFeeDetailResponse fee = buildRealTimeFee(response);

        DialogParams builder;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            builder = DialogParams.oneTitleTwoDescTwoBtn("确认修改？",
                    StringUtils2.orEmpty(estimatePrice),
                    StringUtils2.orEmpty(outCityStatusDesc),
                    "不修改", "确认修改"
            );
        } else {
            builder = DialogParams.oneTitleThreeDescTwoBtn("确认修改？",
                    StringUtils2.orEmpty(estimatePrice),
                    StringUtils2.orEmpty(outCityStatusDesc),
                    buildPriceText(response.getTrafficControlTitle(), response.getTrafficControlMsg()),
                    "不修改", "确认修改"
            );
        }

        DialogParams params = builder;
        CommonAlertDialog dialog = new CommonAlertDialog();
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onLeftButtonClick(int index) {
            }

            @Override
            public void onRightButtonClick(int index) {
                submitModifyDestination(distance, false, trainStation, estimateFee, outCityFee, outCityStatus, pathSegments);
            }

            @Override
            public void onUrlClick(String url) {
                openFeeDetail(fee);
            }
        };
        dialog.show(getActivity(), params, callback);
    }

    @Override
    public void closeSelf() {
        // Tries to close by class first. If closeFragment returns false, this instance is removed
        // directly. Nothing happens when there is no base activity.
        if(getBaseActivity() != null) {
            if(!getBaseActivity().closeFragment(getClass())) {
                getBaseActivity().removeFragment(this);
            }
        }
    }

    private TrainStationInfo toTrainStationInfo(final UCarTrainStationInfo info) {
        TrainStationInfo tsi = new TrainStationInfo();
        tsi.code = info.code;
        tsi.lat = info.latitude;
        tsi.lng = info.longitude;
        // Recommended drop-off coordinates replace the station's own only for list type 254, and
        // only when both are non-blank. For example, a blank recommendDownLng keeps both original
        // coordinates.
        if (254 == cityListType &&
                !StringUtils2.isBlank(info.recommendDownLat) && !StringUtils2.isBlank(info.recommendDownLng)) {
            tsi.lat = info.recommendDownLat;
            tsi.lng = info.recommendDownLng;
        }
        tsi.name = info.name;
        // City fields come from the current cityInfo, not from the station.
        tsi.cityId = cityInfo.cityId;
        tsi.cityName = cityInfo.cityName;
        tsi.cityPy = cityInfo.cityEn;
        return tsi;
    }

    private ArrayList<UCarTrainStationInfo> loadStations(BaseCityInfo bci) {
        ArrayList<UCarTrainStationInfo> list = new ArrayList<>();
        // Returns an empty list for a null city, an empty city id, missing data or an empty array.
        // The cityId must be numeric because it goes through Integer.parseInt.
        if (null != bci && !TextUtils.isEmpty(bci.cityId)) {
            TrainStationData tscd = BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(bci.cityId));
            if (null != tscd && tscd.trainStations.length > 0) {
                for (int i = 0; i < tscd.trainStations.length; i++) {
                    list.add(tscd.trainStations[i]);
                }
            }
        }
        return list;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the city name and the arrow open the city picker. Request code 10171 is the one
        // onActivityResult looks for.
        if (id == com.ixratia.ucar.pilot.R.id.city_name || id == R.ViewIds.right_array) {
            // 选择城市
            if(getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzhcz_csclick");
            }
            Intent intent = new Intent(getContext(), SelectCityActivity.class);

            intent.putExtra("isFromUpAddress", isFromUpAddress);
            intent.putExtra("cityListType",cityListType);
            if(isSendTrain) {
                intent.putExtra("serviceType", "6");
            }
            startActivityForResult(intent, 10171);
        } else if (id == com.ixratia.ucar.pilot.R.id.mark_layout || id == com.ixratia.ucar.pilot.R.id.iv_close) {
            // The animation type is reset before closing from the mask or the close icon.
            setAnimationType(0);
            if(getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzhcz_gbclick");
            }
            closeSelf();
        } else if (id == R.ViewIds.tv_certain) {
            // Confirm does nothing while the list is empty, which also keeps the wheel index below
            // from reading an empty list.
            if (stationList == null || stationList.size() == 0) {
                return;
            }
            if(getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzhcz_qdclick");
            }
            UCarTrainStationInfo info = stationList.get(stationWheel.getCurrentItem());

            //如果站点有推荐点, 跳转推荐点页面
            if (info.abortChoicePointList != null && info.abortChoicePointList.size() > 0
                    && !isSendTrain) //送火车不用推荐点
            {
                Bundle bd = new Bundle();
                bd.putSerializable("cityInfo", cityInfo);
                bd.putString("title", getString(com.ixratia.ucar.pilot.R.string.select_up_location));
                bd.putSerializable("trainstationInfo", trainStationInfo);
                // The recommend page gets list type 5 no matter what this page was opened with.
                bd.putInt("cityListType", 5);
                bd.putBoolean("isFromUpAddress", isFromUpAddress);
                bd.putSerializable("stationInfo", info);
                bd.putSerializable("fromDispath", fromDispatch);
                setAnimationType(5);
                ((BaseActivity) getMContext()).showFragment(0,
                        SelectTrainStationRecommendFragment.class,
                        bd, new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                // The recommend page's result is passed up unchanged, then this
                                // page closes as well.
                                if (null != pageParams) {
                                    pageParams.onResult(result);
                                }
                                closeSelf();
                            }
                        }, 6);
            } else {
                // Must be assigned before requestRoute, which reads trainStationInfo for its
                // destination.
                trainStationInfo = toTrainStationInfo(info);
                if (fromDispatch) {
                    //需要请求路径规划
                    requestRoute();
                } else {
                    // Outside dispatch, the caller receives the converted station and the current
                    // city with no server call.
                    Bundle result = new Bundle();
                    result.putSerializable("trainstationInfo", trainStationInfo);
                    result.putSerializable("city", cityInfo);
                    if (null != pageParams) {
                        pageParams.onResult(result);
                    }
                    closeSelf();
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the patch proxy handles the call, the normal result handling below is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11637, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled. Choosing the same city is
        // ignored.
        if (requestCode == 10171 && resultCode == Activity.RESULT_OK) {
            BaseCityInfo tempCity = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (!tempCity.cityId.equals(cityInfo.cityId)) {
                // For list type 5 the new city must belong to category "5"; otherwise a notice is
                // shown and the current city stays.
                if (cityListType == 5 && !CityLookup.isCityInCategory(tempCity.cityId, "5")){
                    DialogParams dialogParams = DialogParams.oneTitleOneBtn(getString(com.ixratia.ucar.pilot.R.string.pickup_train_station_no_service),
                            getString(com.ixratia.ucar.pilot.R.string.dialog_btn_know));
                    new CommonAlertDialog().show(getActivity(),dialogParams,null);
                } else if(cityListType != 5 && (loadStations(tempCity) == null || loadStations(tempCity).size() == 0)) {
                    //备注：如果该城市无火车站，提示无法选择该城市
                    showErrorTip("此城市无火车站");
                } else {
                    // Accepts the city, shows the no_city text when there is no display name, and
                    // rebuilds the wheel from the new city's stations.
                    cityInfo = tempCity;
                    if (TextUtils.isEmpty(cityInfo.showCityName)) {
                        cityNameView.setText(getString(com.ixratia.ucar.pilot.R.string.no_city));
                    } else {
                        cityNameView.setText(cityInfo.showCityName);
                    }
                    stationList = loadStations(cityInfo);
                    setupWheel(stationList);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops FlagHolder delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers FlagHolder here on the main thread while the fragment is registered. The
     * flag picks the pay success or failure report, and the page closes in both cases.
     */
    public void onEventMainThread(FlagHolder result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11639, new Class[]{FlagHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result.enabled) {
            notifyPaySuccess();
        } else {
            notifyPayFailure();
        }
        closeSelf();
    }

    public void notifyPaySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle mBundle = new Bundle();
        // Marks the address change as not applied while the payment succeeded. The caller receives
        // the last submitted modifyRequest.
        mBundle.putBoolean("isModifyDownAddressSuccess", false);
        mBundle.putBoolean("isPaySuccess", true);
        mBundle.putSerializable("modifyDestinationRequest", modifyRequest);
        if (null != pageParams) {
            pageParams.onResult(mBundle);
        }
    }

    public void notifyPayFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle mBundle = new Bundle();
        // Same bundle as the success report, except that isPaySuccess is false.
        mBundle.putBoolean("isModifyDownAddressSuccess", false);
        mBundle.putSerializable("modifyDestinationRequest", modifyRequest);
        mBundle.putBoolean("isPaySuccess", false);
        if (null != pageParams) {
            pageParams.onResult(mBundle);
        }
    }
}
