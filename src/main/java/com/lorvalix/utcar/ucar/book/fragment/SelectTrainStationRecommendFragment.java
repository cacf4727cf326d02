/*
 * Shows a wheel of recommended drop-off points for one train station, preselects the caller's
 * earlier choice, and on confirm either hands the chosen point back to the caller or changes the
 * destination of an existing order. In the order path, a driving route is planned from the begin
 * coordinates to the chosen point. The route feeds an estimate request, and its response picks one
 * of several confirm dialogs. A modify-destination request follows, and on success the new
 * coordinates go to pageParams and the fragment closes. The fields selectedStation (set on
 * confirm) and payerMobile (set by each estimate response) are shared across these callbacks, and
 * readArguments must run before initViews.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarTrainStationInfo;
import com.lorvalix.base.biz.basedata.UCarTrainStationRecommendInfo;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.utcar.ucar.book.activity.FeeDetailActivity;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.NumberUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.DrivingRouteHelper;
import unnamed.StringUtils2;
import unnamed.TrainStationRecommendAdapter;

/**
 * One onClick handles the backdrop, the close icon and the confirm button, and each of the three
 * is registered in initViews.
 */
public class SelectTrainStationRecommendFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout markLayout;
    private ImageView closeView;
    private WheelVerticalView choiceWheel;
    private TextView certainView;

    private LayoutInflater inflater;
    private BaseCityInfo cityInfo;
    private int cityListType;
    private boolean fromUpAddress;
    /**
     * Chooses what confirm does: false returns the selection through pageParams, true starts the
     * route, estimate and modify chain for orderId.
     */
    private boolean fromDispatch = false;
    private View view;
    private String serviceType;

    /**
     * Starts as the caller's previous choice and is used only to preselect the wheel, then is
     * replaced on confirm by the point built from the wheel; the route and modify steps read it
     * afterwards.
     */
    private TrainStationInfo selectedStation;
    /**
     * Its abortChoicePointList backs the wheel, so wheel item i is element i of that list.
     */
    private UCarTrainStationInfo stationInfo;

    /**
     * Begin coordinates are kept as strings and parsed only when a route is planned.
     */
    private String beginLat;
    private String beginLon;
    private String startCityId;
    private String orderId;

    /**
     * Overwritten by every estimate response and dialed when a later modify fails with error type
     * "3"; it starts empty so that dial never receives null before an estimate.
     */
    private String payerMobile = "";

    private TrainStationInfo nearbyStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews looks up every child view through it.
        view = inflater.inflate(R.layout.select_trainstation_recommend_layout, container, false);
        this.inflater = inflater;
        // readArguments has to run first, because initViews reads the title argument and
        // dereferences stationInfo, which readArguments fills.
        readArguments();
        initViews();
        // getActivity can be null once the fragment is detached, so the event is only recorded
        // when an activity exists.
        if (null != getActivity()) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzscd_fcshow");
        }
        return view;
    }

    private void initViews() {
        titleView = (TextView) view.findViewById(R.id.select_airport_title);
        titleView.setText(getArguments().getString("title"));

        markLayout = view.findViewById(R.id.mark_layout);

        closeView = view.findViewById(R.id.iv_close);
        // The close icon and the backdrop both lead to closeSelf without returning anything to the
        // caller.
        closeView.setOnClickListener(this);
        markLayout.setOnClickListener(this);

        choiceWheel = view.findViewById(R.id.choice_view);
        certainView = view.findViewById(R.id.tv_certain);
        certainView.setOnClickListener(this);

        // The list passed here is the same one setupTerminalList hands to the adapter, so loop
        // indexes and wheel items line up.
        setupTerminalList(stationInfo.abortChoicePointList);
    }

    private void readArguments() {
        cityInfo = (BaseCityInfo) getArguments().getSerializable("cityInfo");
        // Falls back to 254 when the key is absent.
        cityListType = getArguments().getInt("cityListType", 254);
        serviceType = getArguments().getString("serviceType");
        fromUpAddress = getArguments().getBoolean("isFromUpAddress", false);
        // The key is spelled "fromDispath"; when it is absent the flag is false and confirm
        // returns the selection instead of changing an order.
        fromDispatch = getArguments().getBoolean("fromDispath");
        // May be null, in which case the wheel simply starts at its first item.
        selectedStation = (TrainStationInfo) getArguments().getSerializable("trainstationInfo");

        beginLat = getArguments().getString("beginlat");
        beginLon = getArguments().getString("beginlon");
        startCityId = getArguments().getString("startCityId");
        orderId = getArguments().getString("orderId");

        nearbyStation = (TrainStationInfo) getArguments().getSerializable("nearbyTrainStationInfo");

        stationInfo = (UCarTrainStationInfo) getArguments().getSerializable("stationInfo");
    }

    private void setupTerminalList(List<UCarTrainStationRecommendInfo> terminalList) {
        // With a null or empty list the wheel gets no adapter at all; onClick repeats this check
        // so confirm does nothing in that case.
        if (terminalList == null || terminalList.size() == 0) {
            return;
        }

        TrainStationRecommendAdapter adapter = new TrainStationRecommendAdapter(getActivity(), R.layout.fence_terminal_picker, R.id.terminal_item,
                stationInfo.abortChoicePointList);
        choiceWheel.setViewAdapter(adapter);
        // Five rows are shown at once.
        choiceWheel.setVisibleItems(5);

        // Index 0 is the fallback. For example, a previous recommendName "B" against points A, B,
        // C gives index 1, while a null or empty name, or a name that matches nothing, leaves 0.
        int terminalIndex = 0;
        for (int i = 0; i < terminalList.size(); i++) {
            final UCarTrainStationRecommendInfo terminal = terminalList.get(i);

            if (selectedStation != null
                    && !TextUtils.isEmpty(selectedStation.recommendName)
                    && selectedStation.recommendName.equals(terminal.recommendPointName)) {
                terminalIndex = i;
                // Stops at the first match, so among duplicate point names the earliest one is
                // selected.
                break;
            }
        }

        choiceWheel.setCurrentItem(terminalIndex);
    }

    /**
     * 路径搜索
     */
    private void planRouteAndEstimate() {
        // Parses with Double.parseDouble, so begin and station coordinates must be numeric strings
        // here.
        DrivingRouteHelper.drivingRoute(Double.parseDouble(beginLat), Double.parseDouble(beginLon),
                Double.parseDouble(selectedStation.lat), Double.parseDouble(selectedStation.lng),
                new DrivingRouteHelper.RouteCallback() {
                    @Override
                    public void onRouteResult(RouteInfo routeInfo) {

                        // The first estimate always asks the server to check for leaving the city.
                        estimateDestination(true, selectedStation, routeInfo);
                    }
                });
    }

    private void estimateDestination(final boolean isCheckOutCity, final TrainStationInfo toSet, final RouteInfo routeInfo) {
        // A null route still produces a request, with zero distance, time and seconds and an empty
        // step list.
        double distance = routeInfo == null ? 0 : routeInfo.trace;
        double time = routeInfo == null ? 0 : routeInfo.time;
        long second = 0;
        if (routeInfo != null) {
            // originalTime is truncated toward zero when cast to long, e.g. 95.8 becomes 95.
            second = (long) routeInfo.originalTime;
        }
        final List<PathSegment> segments = routeInfo == null ? new ArrayList<PathSegment>() : routeInfo.pathSegments;
        // Held in a final local so the anonymous callback below can pass it on to the confirm
        // dialogs.
        final double finalDistance = distance;

        EstimateDestinationRequest request = new EstimateDestinationRequest();
        request.setStartCityId(startCityId);
        request.setEndCityId(toSet.cityId);
        request.setOrderId(orderId);
        // The station code goes into the request through setAirCode.
        request.setAirCode(toSet.code);
        request.setEstimateDistance(distance);
        request.setEstimateTerm(time);
        request.setEstimateSecond(second);
        request.setActualOffLat(toSet.lat);
        request.setActualOffLon(toSet.lng);
        // The station name is sent as both the position and its detail, while the recommend point
        // itself is only reflected in the coordinates.
        request.setActualOffPosition(toSet.name);
        request.setActualOffPositionDetail(toSet.name);
        request.setCheckOutCityFlag(isCheckOutCity);
        request.setSteps(segments);

        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<EstimateDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateDestinationResponse> response) {
                // A null response or empty content ends the flow with no dialog.
                if (response != null && response.getContent() != null) {
                    Boolean isShowPrice = response.getContent().getIsShowPrice();
                    // Saved before any branch so a later dial from handleModifyError uses the
                    // payer of this estimate.
                    payerMobile = response.getContent().getPayerMobile();

                    // When a price is shown, outCityStatus "0" gives the plain fee confirm, "1"
                    // and "2" both give the out-city confirm, "3" only shows its description and
                    // never modifies, and any other value shows nothing.
                    if (isShowPrice) {//有费用
                        String state = response.getContent().getOutCityStatus();
                        if ("0".equals(state)) {
                            showEstimateConfirm(finalDistance, toSet, response.getContent(), segments);
                        } else if ("1".equals(state)) {
                            showOutCityConfirm(finalDistance, toSet, response.getContent(), segments);
                        } else if ("2".equals(state)) {
                            showOutCityConfirm(finalDistance, toSet, response.getContent(), segments);
                        } else if ("3".equals(state)) {
                            showMessageDialog(response.getContent().getOutCityStatusDesc());
                        }
                    } else {//不显示费用
                        // Without a price, the flow goes through the unpriced confirm and then the
                        // older modify path with its own out-city check.
                        showModifyConfirmDialog(response.getContent());
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object e) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * The traffic-control line is added as a second description only when its title or message is
     * non-empty; the left button does nothing.
     */
    private void showModifyConfirmDialog(EstimateDestinationResponse response) {
        DialogParams dialogParams;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            dialogParams = DialogParams.oneTitleOneDescTwoBtn("确认修改？", "新目的地会通知给您的司机", "不修改", "确认修改");
        } else {
            SpannableStringBuilder buildContent = buildTrafficControlText(response.getTrafficControlTitle(), response.getTrafficControlMsg());
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", "新目的地会通知给您的司机", buildContent, "不修改", "确认修改");
        }

        new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {
                // The route is planned again, and this time only its distance is used, parsed with
                // NumberUtils.parseDouble and narrowed to float.
                DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(beginLat), NumberUtils.parseDouble(beginLon),
                        NumberUtils.parseDouble(selectedStation.lat), NumberUtils.parseDouble(selectedStation.lng),
                        new DrivingRouteHelper.RouteCallback() {
                            @Override
                            public void onRouteResult(RouteInfo routeInfo) {
                                // A null route sends distance 0.
                                float distance = routeInfo != null ? (float) routeInfo.trace : 0;
                                modifyDestination(distance, true, selectedStation);
                            }
                        });
            }
        });
    }

    /**
     * Works from the result flags. Success with getIsOutCity 0 returns the coordinates and closes.
     * Failure with getIsOutCity 1 while still checking opens the out-city dialog. Any other
     * failure shows the server message, and success with a nonzero out-city flag does nothing. For
     * example, if the retry from the dialog (check false) fails again with flag 1, the third
     * branch shows the message, so there is no loop.
     */
    private void modifyDestination(final float distance, final boolean isCheckOutCity, final TrainStationInfo toSet) {
        ModifyDestinationRequest request = new ModifyDestinationRequest();
        request.setStartCityId(startCityId);
        request.setEndCityId(toSet.cityId);
        request.setOrderId(orderId);
        request.setAirCode(toSet.code);
        request.setEstimateDistance((double) distance);
        request.setActualOffLat(toSet.lat);
        request.setActualOffLon(toSet.lng);
        request.setActualOffPosition(toSet.name);
        request.setActualOffPositionDetail(toSet.name);
        request.setCheckOutCityFlag(isCheckOutCity);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (response.getContent().isSuccess() && response.getContent().getIsOutCity() == 0) {
                        Bundle bundle = new Bundle();
                        // The dispatch result carries only the downlng and downlat strings, unlike
                        // the non-dispatch result, which carries the whole station and city.
                        bundle.putString("downlng", toSet.lng);
                        bundle.putString("downlat", toSet.lat);
                        if (pageParams != null) {
                            pageParams.onResult(bundle);
                        }
                        closeSelf();
                    } else if (!response.getContent().isSuccess() && response.getContent().getIsOutCity() == 1 && isCheckOutCity) {
                        showOutCityDialog(startCityId, distance, toSet);
                    } else if (!response.getContent().isSuccess()) {
                        showMessageDialog(response.getContent().getMsg());
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object e) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * The right button repeats the modify with the out-city check turned off, using the same
     * distance and station.
     */
    private void showOutCityDialog(final String startCityId, final float distance, final TrainStationInfo toSet) {
        String title = getActivity().getString(R.string.out_city_title);
        String left = getActivity().getString(R.string.out_city_cancel);
        String right = getActivity().getString(R.string.out_city_ok);
        String content = getActivity().getString(R.string.out_city_url);
        DialogParams dialogParams = DialogParams.oneTitleOneUrlTwoBtn(title, left, right, content);

        new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
            @Override
            public void onRightButtonClick(int which) {
                modifyDestination(distance, false, toSet);
            }

            @Override
            public void onUrlClick(String url) {//跳到web中间页
                // "1" is sent only while the STATION_GRAY_SWITCH feature is enabled, otherwise
                // "0".
                String graySwitch = "0";
                //灰度标记
                if (GatekeeperManager.isEnabled(FeatureKeys.STATION_GRAY_SWITCH)) {
                    graySwitch = "1";
                } else {
                    graySwitch = "0";
                }
                // The start city id is encoded with the client id by NativeCipher before it goes
                // into the key query parameter of the fee-rules page.
                final String domain = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote?from=app&key=" +
                        NativeCipher.encodeUrlSafeWithKey(startCityId, PilotApp.getInstance().getClientId()) + "&serviceTypeStationGraySwitch=" + graySwitch + "&v=new";
                Intent priceNote = new Intent(getActivity(), CommonWebActivity.class);
                priceNote.putExtra("forwardurl", domain);
                // The page title is taken from resources, so the web activity shows a localized
                // heading.
                priceNote.putExtra("title", getActivity().getResources().getString(R.string.fee_rules_detail));
                getActivity().startActivity(priceNote);
            }
        });
    }

    /**
     * The values read from the response are captured once and passed unchanged to
     * submitModifiedDestination, so the modify request echoes exactly what the user was shown.
     */
    private void showEstimateConfirm(final double distance, final TrainStationInfo toSet, final EstimateDestinationResponse response, final List<PathSegment> pathSegments) {
        final String outCityStatus = response.getOutCityStatus();

        String estimateFeeDesc = response.getEstimateFeeDesc();
        final String estimatePrice = response.getEstimateFee();
        final Double outCityPrice = response.getOutCityFee();

        // Converted before the dialog opens so that the fee-detail link does not need to hold on
        // to the estimate response.
        final RealTimeFeeDetailResponse realTimeFee = toRealTimeFee(response);

        DialogParams dialogParams;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            dialogParams = DialogParams.oneTitleOneDescTwoBtn("确认修改？", StringUtils2.nullToEmpty(estimateFeeDesc), "不修改", "确认修改");
        } else {
            SpannableStringBuilder buildContent = buildTrafficControlText(response.getTrafficControlTitle(), response.getTrafficControlMsg());
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", StringUtils2.nullToEmpty(estimateFeeDesc), buildContent, "不修改", "确认修改");
        }

        new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {
                // The out-city check is off here because the estimate has already settled the
                // out-city status that is sent along.
                submitModifiedDestination(distance, false, toSet, estimatePrice, outCityPrice, outCityStatus, pathSegments);
            }

            @Override
            public void onUrlClick(String url) {
                openFeeDetail(realTimeFee);
            }
        });
    }

    /**
     * Differs from modifyDestination by also sending the estimated price, out-city price and
     * status, and the route steps; every failure goes to handleModifyError, and there is no
     * out-city retry.
     */
    private void submitModifiedDestination(final double distance, final boolean isCheckOutCity, final TrainStationInfo toSet, String estimatePrice,
                                           Double outCityPrice, String outCityStatus, List<PathSegment> pathSegments) {
        ModifyDestinationRequest request = new ModifyDestinationRequest();
        request.setStartCityId(startCityId);
        request.setEndCityId(toSet.cityId);
        request.setOrderId(orderId);
        request.setAirCode(toSet.code);
        request.setEstimateDistance(distance);
        request.setActualOffLat(toSet.lat);
        request.setActualOffLon(toSet.lng);
        request.setActualOffPosition(toSet.name);
        request.setActualOffPositionDetail(toSet.name);
        request.setCheckOutCityFlag(isCheckOutCity);
        request.setEstimatePrice(estimatePrice);
        request.setOutCityPrice(outCityPrice);
        request.setOutCityStatus(outCityStatus);
        request.setSteps(pathSegments);

        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                if (response != null && response.getContent() != null) {
                    // On success the same downlng and downlat bundle is returned as in
                    // modifyDestination before closing.
                    if (response.getContent().isSuccess()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("downlng", toSet.lng);
                        bundle.putString("downlat", toSet.lat);
                        if (pageParams != null) {
                            pageParams.onResult(bundle);
                        }
                        closeSelf();
                    } else if (!response.getContent().isSuccess()) {
                        handleModifyError(response.getContent());
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object e) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * errorType "1" shows the message, "2" offers a recharge, and "3" offers a call to
     * payerMobile; null or any other type shows nothing.
     */
    private void handleModifyError(final ModifyDestinationResponse response) {
        if (StringUtils2.isEqual(response.getErrorType(), "1")) {//异常提示
            showMessageDialog(response.getMsg());
        } else if (StringUtils2.isEqual(response.getErrorType(), "2")) {
            DialogParams dialogParams = new DialogParams();
            dialogParams = DialogParams.oneTitleTwoBtn(StringUtils2.nullToEmpty(response.getMsg()),
                    getString(R.string.cancel), getString(R.string.dispatch_goto_recharge_serving));

            new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int which) {

                }

                @Override
                public void onRightButtonClick(int which) {
                    // The whole response is passed on because the recharge amount comes from its
                    // needPayMoney.
                    gotoRecharge(response);
                }
            });
        } else if (StringUtils2.isEqual(response.getErrorType(), "3")) {
            DialogParams dialogParams = new DialogParams();
            dialogParams = DialogParams.oneTitleTwoBtn(StringUtils2.nullToEmpty(response.getMsg()),
                    getString(R.string.cancel), getString(R.string.dispatch_call_family_master));

            new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int which) {

                }

                @Override
                public void onRightButtonClick(int which) {
                    // Uses the mobile stored from the most recent estimate response, which may
                    // still be empty.
                    DeviceUtils.dialPhone((BaseActivity) getActivity(), payerMobile);
                }
            });
        }
    }

    private void gotoRecharge(ModifyDestinationResponse response) {
        // An empty amount means no navigation at all.
        String neddPayMoney = response.getNeedPayMoney();
        if (!StringUtils2.isEmpty(neddPayMoney)) {
            // The amount is rounded up to a whole unit, e.g. "12.3" becomes 13.0 and is sent as
            // "13", while "12" stays "12".
            double ceil = Math.ceil(Double.parseDouble(neddPayMoney));

            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            intent.putExtra("recharge_money", String.valueOf((int) ceil));
            // fromWhere 3 tells the recharge screen where the request came from.
            intent.putExtra("fromWhere", 3);
            startActivity(intent);
        }
    }

    /**
     * A null response yields an empty fee object rather than null, so openFeeDetail always gets a
     * value.
     */
    private RealTimeFeeDetailResponse toRealTimeFee(EstimateDestinationResponse response) {
        RealTimeFeeDetailResponse realTimeFee = new RealTimeFeeDetailResponse();
        if (response != null) {
            realTimeFee.setFeeList(response.getFeeList());
            realTimeFee.setFloatFactor(response.getFloatFactor());
            realTimeFee.setFloatPriceDesc(response.getFloatPriceDesc());
            realTimeFee.setMaybeOutCityFeeDesc(response.getMaybeOutCityFeeDesc());
            realTimeFee.setPrice(response.getPrice());
            realTimeFee.setPriceDesc(response.getPriceDesc());
            realTimeFee.setRealTimeFeeDesc(response.getRealTimeFeeDesc());
            realTimeFee.setPriceStrategy(response.getPriceStrategy());
            realTimeFee.setUseEndTime(response.getUseEndTime());
        }
        return realTimeFee;
    }

    private void openFeeDetail(RealTimeFeeDetailResponse realTimeFee) {
        Intent intent = new Intent(getActivity(), FeeDetailActivity.class);
        // The fee object built from the estimate response travels as the "real_fee" extra, with
        // fee_from 3 plus the start city and order id.
        intent.putExtra("real_fee", realTimeFee);
        intent.putExtra("fee_from", 3);
        intent.putExtra("up_cityid", startCityId);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    private void showMessageDialog(String msg) {
        // One-button notice whose two callbacks both do nothing.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, "确定");
        new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {

            }
        });
    }

    //构造交通备注的显示
    private SpannableStringBuilder buildTrafficControlText(String title, String desc) {
        // Title and description are concatenated with no separator and colored separately. For
        // title "AB" and desc "xyz" the text is "ABxyz", with the title span over 0–2 and the desc
        // span over 2–5. An empty title makes titleLen 0, so the desc span starts at 0, and
        // totalIndex stays 0 throughout.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int totalIndex = 0;
        int titleLen = TextUtils.isEmpty(title) ? 0 : title.length();
        int descLen = TextUtils.isEmpty(desc) ? 0 : desc.length();
        if (!TextUtils.isEmpty(title)) {
            spannableStringBuilder.append(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_333333));
            spannableStringBuilder.setSpan(colorSpan, totalIndex, titleLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(desc)) {
            spannableStringBuilder.append(desc);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_999999));
            spannableStringBuilder.setSpan(colorSpan1, titleLen, titleLen + descLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Like showEstimateConfirm but adds outCityStatusDesc as an extra description, switching to
     * the three-description layout when traffic text is present.
     */
    private void showOutCityConfirm(final double distance, final TrainStationInfo toSet, final EstimateDestinationResponse response, final List<PathSegment> pathSegments) {
        final String outCityStatus = response.getOutCityStatus();
        String estimateFeeDesc = response.getEstimateFeeDesc();
        String outCityDesc = response.getOutCityStatusDesc();
        final String estimatePrice = response.getEstimateFee();
        final Double outCityPrice = response.getOutCityFee();

        final RealTimeFeeDetailResponse realTimeFee = toRealTimeFee(response);

        DialogParams dialogParams;
        if (TextUtils.isEmpty(response.getTrafficControlMsg()) && TextUtils.isEmpty(response.getTrafficControlTitle())) {
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", StringUtils2.nullToEmpty(estimateFeeDesc), StringUtils2.nullToEmpty(outCityDesc), "不修改", "确认修改");
        } else {
            SpannableStringBuilder buildContent = buildTrafficControlText(response.getTrafficControlTitle(), response.getTrafficControlMsg());
            dialogParams = DialogParams.oneTitleThreeDescTwoBtn("确认修改？", StringUtils2.nullToEmpty(estimateFeeDesc), StringUtils2.nullToEmpty(outCityDesc), buildContent, "不修改", "确认修改");
        }

        new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {
                // Submits with the out-city check off, sending along the out-city price and status
                // that were shown.
                submitModifiedDestination(distance, false, toSet, estimatePrice, outCityPrice, outCityStatus, pathSegments);
            }

            @Override
            public void onUrlClick(String url) {
                openFeeDetail(realTimeFee);
            }
        });
    }

    @Override
    public void closeSelf() {
        if (null != getBaseActivity() && !getBaseActivity().closeFragment(getClass())) {
            getBaseActivity().removeFragment(this);
        }
    }

    /**
     * Combines station-level code and name with the coordinates and recommend name of the wheel's
     * current point and the city from cityInfo. The point list must be non-empty, which onClick
     * checks first. The local stationInfo shadows the field of the same name.
     */
    private TrainStationInfo buildSelectedStation(UCarTrainStationInfo atStation) {
        int item = choiceWheel.getCurrentItem();

        TrainStationInfo stationInfo = new TrainStationInfo();
        stationInfo.code = atStation.code;
        stationInfo.lat = atStation.abortChoicePointList.get(item).recommendPointLat;
        stationInfo.lng = atStation.abortChoicePointList.get(item).recommendPointLon;
        stationInfo.name = atStation.name;
        stationInfo.recommendName = atStation.abortChoicePointList.get(item).recommendPointName;
        stationInfo.cityId = cityInfo.cityId;
        stationInfo.cityName = cityInfo.cityName;
        stationInfo.cityPy = cityInfo.cityEn;
        return stationInfo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The backdrop and the close icon record the same event and both close.
        if (id == R.id.mark_layout) {
            if (null != getActivity()) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzscd_gbclick");
            }
            closeSelf();
        } else if (id == R.id.iv_close) {
            if (null != getActivity()) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzscd_gbclick");
            }
            closeSelf();
        } else if (id == R.id.tv_certain) {
            if (null != getActivity()) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jzscd_qdclick");
            }
            // Guards buildSelectedStation, which would otherwise index into an empty or null list.
            if (stationInfo.abortChoicePointList == null || stationInfo.abortChoicePointList.isEmpty()) {
                return;
            }
            // Stored in the field before branching because planRouteAndEstimate and the later
            // route callbacks read selectedStation rather than a parameter.
            selectedStation = buildSelectedStation(stationInfo);
            if (fromDispatch) {
                planRouteAndEstimate();
            } else {
                // Outside the order flow, the caller gets the built station and the city under
                // "trainstationInfo" and "city" with result code 0, and no request is sent.
                Bundle bundle = new Bundle();
                bundle.putSerializable("trainstationInfo", selectedStation);
                bundle.putSerializable("city", cityInfo);
                setResultCode(0);
                if (pageParams != null) {
                    pageParams.onResult(bundle);
                }
                closeSelf();
            }
        }
    }
}
