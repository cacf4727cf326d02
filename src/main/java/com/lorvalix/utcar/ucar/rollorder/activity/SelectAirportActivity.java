/*
 * Shows a city's deduplicated airports as a single-choice list and either returns the chosen
 * airport to the caller or, in dispatch mode, turns a tap into a destination change. Launch extras
 * seed the city, preselected airport, route origin and order data, and the city row opens a picker
 * whose result rebuilds the list. In dispatch mode a tap plans a driving route, requests a fare
 * estimate, shows a confirm dialog chosen by the response, and submits a modify-destination
 * request that closes the screen or leads to error, recharge, call or out-of-city handling. A
 * FlagHolder event finishes the screen with the shared modifyRequest or a cancel result.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import app.crypto.NativeCipher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.ModifyDownLoadPayActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.activity.FeeDetailActivity;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee.EstimateDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import unnamed.CityAirports;
import unnamed.BaseDataManager;
import unnamed.ClickEventTracker;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.DrivingRouteHelper;
import unnamed.FlagHolder;
import com.ixratia.ucar.pilot.R;
import de.greenrobot.event.EventBus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//修改下车地点
public class SelectAirportActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; when the proxy
     * reports a call as supported, the method returns at once without running its body, handing
     * back the proxy's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backView,cityLayout;
    private TextView titleView,cityNameView,confirmButton;
    private LinearLayout airportListLayout;
    private LayoutInflater inflater;
    /**
     * Airport currently chosen. It starts as the launch extra and is replaced by a fresh
     * AirportInfo built from the matching list row, then again on every row tap or city change. It
     * is what the confirm button returns and what dispatch-mode routing and estimates use.
     */
    private AirportInfo selectedAirport;
    /**
     * Holder of the row whose check image is on, so a tap can switch it back to unchecked before
     * checking the new row; null until some row is selected.
     */
    private AirportViewHolder selectedHolder;
    /**
     * Holders in row order; position i matches the Integer tag set on row i, which is how a row's
     * click finds its holder.
     */
    private ArrayList<AirportViewHolder> holderList = new ArrayList<AirportViewHolder>();
    private BaseCityInfo cityInfo;
    /**
     * City-list type read from the launch intent and forwarded unchanged to the city picker.
     */
    private int cityListType ;
    /**
     * True when launched with the dispatch flag. The confirm button is then hidden, no row is
     * preselected by default, and each tap starts the route, estimate and modify flow instead of
     * waiting for confirmation.
     */
    private boolean fromDispatch = false;
    private String beginLon;
    private String beginLat;
    private String startCityId;
    private String orderId;
    private int payMode;
    private String mobile;
    /**
     * Payer number taken from the last estimate response; the call button of the error-type 3
     * dialog dials it, so it stays empty until an estimate has succeeded.
     */
    private String payerMobile = "";
    /**
     * Single request object reused by modifyDestination and handed back by returnModifyRequest, so
     * the caller receives whatever the last modify attempt filled in, or an unfilled request if
     * none was made.
     */
    private ModifyDestinationRequest modifyRequest = new ModifyDestinationRequest();

    /**
     * View references for one airport row: nameView shows the airport name and checkView shows the
     * checked or unchecked image.
     */
    public static class AirportViewHolder{
        TextView nameView;
        ImageView checkView;

        private AirportViewHolder() {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy takes this call, super.onCreate, the layout and EventBus registration are
        // all skipped; the same early-return guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13909, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_airport);
        // Paired with the unregister in onDestroy; while registered, FlagHolder events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // initViews must run first because initData writes to titleView, cityNameView and
        // confirmButton, which are only looked up there.
        initViews();
        initData();
    }

    private void initData(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // cityInfo is dereferenced right away, and selectedAirport's code is compared as soon as
        // the list has rows, so callers must supply both extras.
        titleView.setText(getIntent().getStringExtra("title"));
        cityInfo = (BaseCityInfo)getIntent().getSerializableExtra("cityInfo");
        // The extra key is read exactly as spelled here; a caller using any other spelling gets
        // the false default.
        fromDispatch = getIntent().getBooleanExtra("fromDispath", false);
        beginLat = getIntent().getStringExtra("beginlat");
        beginLon = getIntent().getStringExtra("beginlon");
        startCityId = getIntent().getStringExtra("startCityId");
        cityNameView.setText(cityInfo.showCityName);

        selectedAirport = (AirportInfo) getIntent().getSerializableExtra("AirportInfo");
        cityListType = getIntent().getIntExtra("cityListType", 250);
        orderId = getIntent().getStringExtra("orderId");
        payMode = getIntent().getIntExtra("payMode", 1);
        mobile = getIntent().getStringExtra("mobile");

        // loadAirports returns null for a city with no usable airports, which showAirportList
        // treats as nothing to show.
        ArrayList<UCarAirportInfo> list = loadAirports(cityInfo);
        showAirportList(list);
        // In dispatch mode there is nothing to confirm, because a row tap itself starts the
        // estimate flow.
        if(fromDispatch)
            confirmButton.setVisibility(View.GONE);
    }

    private ArrayList<UCarAirportInfo> loadAirports(BaseCityInfo cityInfo){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 13911, new Class[]{BaseCityInfo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // Every no-airport case returns null rather than an empty list: missing city, empty city
        // id, no data from BaseDataManager, an empty airport array, or nothing left after
        // deduplication. Callers test only for null.
        if (cityInfo == null || TextUtils.isEmpty(cityInfo.cityId))
            return null;
        //获取机场的实现
        CityAirports cityAirports = BaseDataManager.getInstance().getCarModel(Integer.parseInt(cityInfo.cityId));
        if (cityAirports == null)
            return null;

        if (cityAirports.airports.length == 0)
            return null;

        ArrayList<UCarAirportInfo> list = dedupeAirports(cityAirports.airports);
        if (list.size() == 0)
            return null;

        return list;
    }

    private void initViews(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backView = findViewById(R.id.back_title);
        titleView = (TextView) findViewById(R.id.base_title);
        confirmButton = (TextView) findViewById(R.id.text_btn);
        // Made visible here and hidden again by initData when launched in dispatch mode.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.action_sure);
        cityLayout = findViewById(R.id.city_layout);
        cityNameView = (TextView)findViewById(R.id.city_name);
        airportListLayout = (LinearLayout) findViewById(R.id.airportlist);

        backView.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void showAirportList(final ArrayList<UCarAirportInfo> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13913, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a null or empty list the old rows and selection are left untouched.
        if (list == null || list.size() == 0) {
            // 没有机场
            return;
        }
        boolean find = false;
        // Holders and row views are cleared together so list indices, tags and holder positions
        // stay aligned when the list is rebuilt after a city change.
        holderList.clear();
        airportListLayout.removeAllViews();
        for (int i = 0; i<list.size(); i++){
            AirportInfo info = toAirportInfo(list.get(i));
            View view = inflater.inflate(R.layout.item_company_list, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dd_dimen_76px)));
            // The row index is stored as the tag; the click listener casts it back to Integer to
            // find both the holder and the source airport.
            view.setTag(i);
            AirportViewHolder holder = new AirportViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.name);
            holder.checkView = (ImageView)view.findViewById(R.id.check_img);
            holder.nameView.setText(info.name);
            // A row is preselected only when both the airport code and the terminal code equal
            // those of the current selectedAirport. The matching row's fresh AirportInfo then
            // replaces selectedAirport and records its index. Example: with rows A/T1, A/T2, B/T1
            // and a selection of A/T2, row 1 is checked and index becomes 1.
            if (info.code.equals(selectedAirport.code) && info.terminalCode.equals(selectedAirport.terminalCode)) {
                find = true;
                selectedHolder = holder;
                selectedAirport = info;
                selectedAirport.index = i;
                holder.checkView.setImageResource(R.drawable.check_car_btn);
            }else {
                holder.checkView.setImageResource(R.drawable.checkbox_unchecked);
            }
            // Each row gets its own listener that captures the list passed to this call, so a tap
            // always maps back to the list that built the rows.
            view.setOnClickListener(new View.OnClickListener(){
                // Static initializers run in textual order, so this field's null assignment runs
                // before the static block below sets it; moving the block above the field would
                // leave it null.
                private static JoinPoint.StaticPart onClickJoinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 13937, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // this listener's own class
                    Factory factory = new Factory("SelectAirportActivity.java", MethodHandles.lookup().lookupClass());
                    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.SelectAirportActivity$1", "android.view.View", "v", "", "void"), 212);
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13936, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The join point is built before the handler runs and passed to
                    // ClickEventTracker in the finally block, so the click is recorded even if the
                    // handler throws.
                    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                    try {
                        Integer index = (Integer)v.getTag();
                        // The previous row is unchecked first so that only one check image is on
                        // at a time.
                        if (selectedHolder != null && selectedHolder.checkView != null){
                            selectedHolder.checkView.setImageResource(R.drawable.checkbox_unchecked);
                        }
                        // holderList.get(index) lines up with the tapped row because holders were
                        // added in the same order as the rows and their tags.
                        selectedHolder = holderList.get(index);
                        selectedHolder.checkView.setImageResource(R.drawable.check_car_btn);
                        // A new AirportInfo is built from the tapped airport rather than reusing
                        // an earlier object, and its index is set to the row position.
                        selectedAirport = toAirportInfo(list.get(index));
                        selectedAirport.index = index;
                        // Dispatch mode has no confirm button, so the tap itself starts routing
                        // and the fare estimate.
                        if (fromDispatch)
                            estimateWithRoute();
                    } finally {
                        ClickEventTracker.aspectOf().onClick(joinPoint);
                    }
                }
            });
            holderList.add(holder);
            airportListLayout.addView(view);
        }
        // Without a match outside dispatch mode the first row becomes the selection, so the
        // confirm button always returns some airport; in dispatch mode no row is checked until the
        // user taps one.
        if (!find && !fromDispatch){
            selectedHolder = holderList.get(0);
            selectedHolder.checkView.setImageResource(R.drawable.check_car_btn);
            selectedAirport = toAirportInfo(list.get(0));
        }
    }

    private void estimateWithRoute(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Plans a driving route from the launch origin to the selected airport; Double.parseDouble
        // throws if any of these coordinates is null or not numeric.
        DrivingRouteHelper.drivingRoute(Double.parseDouble(beginLat),Double.parseDouble(beginLon),Double.parseDouble(selectedAirport.lat),Double.parseDouble(selectedAirport.lng), new DrivingRouteHelper.RouteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteResult(RouteInfo route) {
                if (PatchProxy.proxy(new Object[]{route}, this, changeQuickRedirect, false, 13941, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // selectedAirport is read when the route arrives, not when it was requested, so a
                // tap on another row in between makes the estimate use the newer airport. The true
                // flag asks the server to check for an out-of-city trip.
                estimateDestination(true,selectedAirport,route);
            }
        });

    }
    // 获取预估价
    private void estimateDestination(boolean isShowOutcityDialog, final AirportInfo airportInfo, RouteInfo route) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowOutcityDialog ? (byte) 1 : (byte) 0), airportInfo, route}, this, changeQuickRedirect, false, 13915, new Class[]{Boolean.TYPE, AirportInfo.class, RouteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null route still sends an estimate, with zero distance, term and seconds and an empty
        // step list.
        double estimateDistance = route == null ? 0 : route.trace;
        double estimateTerm = route == null ? 0 : route.time;
        // The long cast truncates originalTime toward zero, e.g. 125.9 becomes 125.
        long estimateSecond = route == null ? 0 : (long) route.originalTime;
        List<PathSegment> pathSegments = route == null ? new ArrayList<PathSegment>() : route.pathSegments;
        EstimateDestinationRequest mApiRequest = new EstimateDestinationRequest();
        mApiRequest.setStartCityId(startCityId);
        mApiRequest.setEndCityId(airportInfo.cityId);
        mApiRequest.setOrderId(orderId);
        mApiRequest.setAirCode(airportInfo.code);
        mApiRequest.setEstimateDistance(estimateDistance);
        mApiRequest.setEstimateTerm(estimateTerm);
        mApiRequest.setEstimateSecond(estimateSecond);
        mApiRequest.setActualOffLat(airportInfo.lat);
        mApiRequest.setActualOffLon(airportInfo.lng);
        mApiRequest.setActualOffPosition(airportInfo.name);
        mApiRequest.setActualOffPositionDetail(airportInfo.name);
        mApiRequest.setCheckOutCityFlag(isShowOutcityDialog);
        mApiRequest.setSteps(pathSegments);
        final double finalEstimateDistance = estimateDistance;
        MapiClient.send(this, mApiRequest, new MapiCallback<HttpMapiResponse<EstimateDestinationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateDestinationResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13942, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Nothing happens when the response or its content is null; otherwise the keyboard
                // is hidden and payerMobile is refreshed before any dialog is shown.
                if (null != response && null != response.getContent()) {
                    hideInputMethod();
                    Boolean showPrice = response.getContent().getIsShowPrice();
                    payerMobile = response.getContent().getPayerMobile();
                    if (showPrice) {
                        String outCityStatus = response.getContent().getOutCityStatus();
                        // The status picks the follow-up: 0 shows the plain estimate dialog, 1 and
                        // 2 share the out-of-city dialog, 3 only shows the status description, and
                        // any other value shows nothing.
                        if ("0".equals(outCityStatus)) {
                            showEstimateConfirm(finalEstimateDistance, airportInfo, response.getContent(), pathSegments);
                        } else if ("1".equals(outCityStatus)) {
                            showOutCityConfirm(finalEstimateDistance, airportInfo, response.getContent(), pathSegments);
                        } else if ("2".equals(outCityStatus)) {
                            showOutCityConfirm(finalEstimateDistance, airportInfo, response.getContent(), pathSegments);
                        } else if ("3".equals(outCityStatus)) {
                            showMessage(response.getContent().getOutCityStatusDesc());
                        }
                    } else {
                        // When the price is not to be shown, a confirm without fee text is offered
                        // instead. Its confirm plans a new route and submits through
                        // submitDestination rather than modifyDestination.
                        showNewDestinationConfirm(response.getContent());
                    }
                }
                // Every success path returns false, and failures also return false without showing
                // anything here; what false means is decided by MapiClient.
                return false;
            }

            @Override
            public boolean onFailure(boolean true_network_false_server, Object response) {
                return false;
            }
        });
    }

    /**
     * 显示费用估算确认框
     *
     */
    private void showEstimateConfirm(final double estimateDistance, final AirportInfo airportInfo,
                                     EstimateDestinationResponse content, final List<PathSegment> steps) {
        if (PatchProxy.proxy(new Object[]{new Double(estimateDistance), airportInfo, content, steps}, this, changeQuickRedirect, false, 13916, new Class[]{Double.TYPE, AirportInfo.class, EstimateDestinationResponse.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fee values are copied out of the response into finals now, because the dialog callbacks
        // run later and need them.
        final String outCityStatus = content.getOutCityStatus();
        String estimateFeeDesc = content.getEstimateFeeDesc();
        final String estimateFee = content.getEstimateFee();
        final Double outCityFee = content.getOutCityFee();
        final RealTimeFeeDetailResponse response = convertToFeeDetail(content);
        DialogParams dialogParams;
        // The traffic-control text is added as a second description only when its title or its
        // message is non-empty.
        if (TextUtils.isEmpty(content.getTrafficControlMsg()) && TextUtils.isEmpty(content.getTrafficControlTitle())) {
            dialogParams = DialogParams.oneTitleOneDescTwoBtn("确认修改？", StringUtils2.orEmpty(estimateFeeDesc), "不修改", "确认修改");
        } else {
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", StringUtils2.orEmpty(estimateFeeDesc),
                    buildTrafficText(content.getTrafficControlTitle(), content.getTrafficControlMsg()),"不修改", "确认修改");
        }
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int buttonId) {
            }

            @Override
            public void onRightButtonClick(int buttonId) {
                if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 13943, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirming submits the modification with this estimate's fee, out-of-city fee
                // and status, passing false for the out-of-city check.
                modifyDestination(estimateDistance, false, airportInfo, estimateFee,
                        outCityFee, outCityStatus, steps);
            }

            @Override
            public void onUrlClick(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13944, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog's link opens the fee breakdown built from this same estimate.
                showFeeDetail(response);
            }
        });
    }

    /**
     * 显示{跨城标题，跨城提示信息}确认框
     *
     */
    private void showOutCityConfirm(final double estimateDistance,
                                    final AirportInfo airportInfo, EstimateDestinationResponse content, final List<PathSegment> steps) {
        if (PatchProxy.proxy(new Object[]{new Double(estimateDistance), airportInfo, content, steps}, this, changeQuickRedirect, false, 13917, new Class[]{Double.TYPE, AirportInfo.class, EstimateDestinationResponse.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final String outCityStatus = content.getOutCityStatus();
        String estimateFeeDesc = content.getEstimateFeeDesc();
        String outCityStatusDesc = content.getOutCityStatusDesc();
        final String estimateFee = content.getEstimateFee();
        final Double outCityFee = content.getOutCityFee();
        final RealTimeFeeDetailResponse response = convertToFeeDetail(content);
        DialogParams dialogParams;
        if (TextUtils.isEmpty(content.getTrafficControlMsg()) && TextUtils.isEmpty(content.getTrafficControlTitle())) {
            // Same rule as showEstimateConfirm, with the out-of-city status description as an
            // extra line: two descriptions without traffic text, three with it.
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", StringUtils2.orEmpty(estimateFeeDesc),
                    StringUtils2.orEmpty(outCityStatusDesc), "不修改", "确认修改");
        } else {
            dialogParams = DialogParams.oneTitleThreeDescTwoBtn("确认修改？", StringUtils2.orEmpty(estimateFeeDesc),
                    StringUtils2.orEmpty(outCityStatusDesc),
                    buildTrafficText(content.getTrafficControlTitle(), content.getTrafficControlMsg()),
                    "不修改", "确认修改");
        }
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int buttonId) {
            }

            @Override
            public void onRightButtonClick(int buttonId) {
                if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 13945, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirming behaves as in showEstimateConfirm: modifyDestination with the
                // captured fee values and a false out-of-city check.
                modifyDestination(estimateDistance, false, airportInfo, estimateFee,
                        outCityFee, outCityStatus, steps);
            }

            @Override
            public void onUrlClick(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13946, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                showFeeDetail(response);
            }
        });
    }

    private RealTimeFeeDetailResponse convertToFeeDetail(EstimateDestinationResponse response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13918, new Class[]{EstimateDestinationResponse.class}, RealTimeFeeDetailResponse.class);
        if (proxyResult.isSupported) {
            return (RealTimeFeeDetailResponse) proxyResult.result;
        }
        RealTimeFeeDetailResponse detailResponse;
        detailResponse = new RealTimeFeeDetailResponse();
        // A null response yields an empty detail object rather than null, so FeeDetailActivity
        // always receives a value.
        if (null != response) {
            detailResponse.setFeeList(response.getFeeList());
            detailResponse.setFloatFactor(response.getFloatFactor());
            detailResponse.setFloatPriceDesc(response.getFloatPriceDesc());
            detailResponse.setMaybeOutCityFeeDesc(response.getMaybeOutCityFeeDesc());
            detailResponse.setPrice(response.getPrice());
            detailResponse.setPriceDesc(response.getPriceDesc());
            detailResponse.setRealTimeFeeDesc(response.getRealTimeFeeDesc());
            detailResponse.setPriceStrategy(response.getPriceStrategy());
            detailResponse.setUseEndTime(response.getUseEndTime());
        }
        return detailResponse;
    }

    /**
     * 修改司机目的地
     *
     */
    private void modifyDestination(double estimateDistance,
                                   boolean isShowOutcityDialog, final AirportInfo airportInfo,
                                   String estimateFee, Double outCityFee, String outCityStatus, final List<PathSegment> steps) {
        if (PatchProxy.proxy(new Object[]{new Double(estimateDistance), new Byte(isShowOutcityDialog ? (byte) 1 : (byte) 0), airportInfo, estimateFee, outCityFee, outCityStatus, steps}, this, changeQuickRedirect, false, 13919, new Class[]{Double.TYPE, Boolean.TYPE, AirportInfo.class, String.class, Double.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the shared modifyRequest field rather than a new object, so returnModifyRequest
        // later hands back exactly what was last sent.
        modifyRequest.setStartCityId(startCityId);
        modifyRequest.setEndCityId(airportInfo.cityId);
        modifyRequest.setOrderId(orderId);
        modifyRequest.setAirCode(airportInfo.code);
        modifyRequest.setEstimateDistance(estimateDistance);
        modifyRequest.setActualOffLat(airportInfo.lat);
        modifyRequest.setActualOffLon(airportInfo.lng);
        modifyRequest.setActualOffPosition(airportInfo.name);
        modifyRequest.setActualOffPositionDetail(airportInfo.name);
        modifyRequest.setEndTerminalCode(airportInfo.terminalCode);
        modifyRequest.setCheckOutCityFlag(isShowOutcityDialog);
        // Unlike submitDestination, this request also carries the estimated price, the out-of-city
        // price and status, and the route steps from the estimate.
        modifyRequest.setEstimatePrice(estimateFee);
        modifyRequest.setOutCityPrice(outCityFee);
        modifyRequest.setOutCityStatus(outCityStatus);
        modifyRequest.setSteps(steps);
        MapiClient.send(this, modifyRequest,
                new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean shouldShowLoading() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13947, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        if (null != response && null != response.getContent()) {
                            // On success the screen closes with RESULT_OK and the airport's
                            // longitude and latitude under downlng and downlat; any other content
                            // goes to handleModifyError with the same airport.
                            if (response.getContent().isSuccess()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("downlng",airportInfo.lng);
                                bundle.putString("downlat",airportInfo.lat);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK,intent);
                                finish();
                            } else if(!response.getContent().isSuccess()){
                                //错误处理
                                handleModifyError(response.getContent(), airportInfo);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean true_network_false_server, Object response) {
                        return false;
                    }
                });

    }

    private void handleModifyError(ModifyDestinationResponse response,AirportInfo info) {
        if (PatchProxy.proxy(new Object[]{response, info}, this, changeQuickRedirect, false, 13920, new Class[]{ModifyDestinationResponse.class, AirportInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Error type 1 shows the server message, 2 opens the recharge screen, 3 offers to call the
        // payer, and any other type does nothing.
        if (StringUtils2.isEqual(response.getErrorType(), "1")) {
            showMessage(response.getMsg());
        } else if (StringUtils2.isEqual(response.getErrorType(), "2")) {
            // 联系家属充值
            String needPayMoney = response.getNeedPayMoney();
            // The recharge screen opens only when an amount to pay is present. It receives the
            // launch payment mode, order id and mobile, plus the response's prepay texts and the
            // airport name as the new address.
            if(!StringUtils2.isEmpty(needPayMoney)) {
                Intent intent = new Intent(SelectAirportActivity.this, ModifyDownLoadPayActivity.class);
                intent.putExtra("recharge_money", needPayMoney);
                intent.putExtra("payMode", payMode);
                intent.putExtra("orderId", orderId);
                intent.putExtra("mobile", mobile);
                intent.putExtra("prePayTips", response.getPrePayTips());
                intent.putExtra("prePayDesc", response.getPrePayDesc());
                intent.putExtra("downAddress", info.name);
                startActivity(intent);
            }
        } else if (StringUtils2.isEqual(response.getErrorType(), "3")) {
            DialogParams dialogParams = new DialogParams();
            // The server message is the dialog title; the right button dials payerMobile, which
            // holds whatever the last estimate response supplied.
            dialogParams = DialogParams.oneTitleTwoBtn(StringUtils2.orEmpty(response.getMsg()),
                    getString(R.string.cancel), getString(R.string.dispatch_call_family_master));
            new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int buttonId) {
                }

                @Override
                public void onRightButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 13948, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    DeviceUtils.dialPhone(SelectAirportActivity.this, payerMobile);
                }
            });
        }
    }

    private void showFeeDetail(RealTimeFeeDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13921, new Class[]{RealTimeFeeDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FeeDetailActivity.class);
        // The fee detail screen gets the converted estimate together with the start city id and
        // the order id.
        intent.putExtra("real_fee", response);
        intent.putExtra("fee_from", 3);
        intent.putExtra("up_cityid", startCityId);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    private void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13922, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A one-button dialog whose callbacks do nothing further; several flows use it for
        // server-supplied messages.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, "确定");
        new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int buttonId) {
            }

            @Override
            public void onRightButtonClick(int buttonId) {
            }
        });
    }

    private void showNewDestinationConfirm(EstimateDestinationResponse content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 13923, new Class[]{EstimateDestinationResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogParams dialogParams;
        // Same traffic-text rule as the estimate dialogs, with a fixed notice in place of fee
        // text.
        if (TextUtils.isEmpty(content.getTrafficControlMsg()) && TextUtils.isEmpty(content.getTrafficControlTitle())) {
            dialogParams = DialogParams.oneTitleOneDescTwoBtn("确认修改？", "新目的地会通知给您的司机", "不修改", "确认修改");
        } else {
            dialogParams = DialogParams.oneTitleTwoDescTwoBtn("确认修改？", "新目的地会通知给您的司机",
                    buildTrafficText(content.getTrafficControlTitle(), content.getTrafficControlMsg()),"不修改", "确认修改");
        }
        new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int buttonId) {
            }

            @Override
            public void onRightButtonClick(int buttonId) {
                if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 13949, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirming replans the route to the current selectedAirport, this time with
                // NumberUtils.parseDouble, and submits only once the route arrives, so
                // submitDestination gets the fresh distance.
                DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(beginLat), NumberUtils.parseDouble(beginLon),
                        NumberUtils.parseDouble(selectedAirport.lat), NumberUtils.parseDouble(selectedAirport.lng),
                        new DrivingRouteHelper.RouteCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRouteResult(RouteInfo route) {
                                if (PatchProxy.proxy(new Object[]{route}, this, changeQuickRedirect, false, 13950, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A null route submits distance 0. The true flag makes
                                // submitDestination offer the out-of-city dialog if the server
                                // reports an out-of-city trip.
                                float trace = route == null ? 0 : route.trace;
                                submitDestination(trace, true, selectedAirport);
                            }
                        });
            }
        });
    }

    private SpannableStringBuilder buildTrafficText(String title, String desc) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, desc}, this, changeQuickRedirect, false, 13924, new Class[]{String.class, String.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        // A null or empty string counts as length 0, so with no title the description span starts
        // at 0.
        int titleLength = TextUtils.isEmpty(title) ? 0 : title.length();
        int descLength = TextUtils.isEmpty(desc) ? 0 : desc.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 设置title的样式
        if (!TextUtils.isEmpty(title)) {
            spannableStringBuilder.append(title);
            // 设置颜色
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    R.color.color_333333)), 0, titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置desc的样式
        if (!TextUtils.isEmpty(desc)) {
            // Example: title "AB" and desc "xyz" give "ABxyz" with the title color on 0–2 and the
            // description color on 2–5; if both are empty the builder stays empty.
            spannableStringBuilder.append(desc);
            // 设置颜色
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    R.color.color_999999)), titleLength, titleLength + descLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 提交新目的地信息
     *
     */
    private void submitDestination(float estimateDistance,
                                   boolean isShowOutcityDialog, final AirportInfo airportInfo) {
        if (PatchProxy.proxy(new Object[]{new Float(estimateDistance), new Byte(isShowOutcityDialog ? (byte) 1 : (byte) 0), airportInfo}, this, changeQuickRedirect, false, 13925, new Class[]{Float.TYPE, Boolean.TYPE, AirportInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a fresh request each time, leaving the shared modifyRequest untouched, and omits
        // the price, out-of-city and step fields that modifyDestination sets.
        ModifyDestinationRequest mApiRequest = new ModifyDestinationRequest();
        mApiRequest.setStartCityId(startCityId);
        mApiRequest.setEndCityId(airportInfo.cityId);
        mApiRequest.setOrderId(orderId);
        mApiRequest.setAirCode(airportInfo.code);
        mApiRequest.setEstimateDistance((double) estimateDistance);
        mApiRequest.setActualOffLat(airportInfo.lat);
        mApiRequest.setActualOffLon(airportInfo.lng);
        mApiRequest.setActualOffPosition(airportInfo.name);
        mApiRequest.setActualOffPositionDetail(airportInfo.name);
        mApiRequest.setEndTerminalCode(airportInfo.terminalCode);
        mApiRequest.setCheckOutCityFlag(isShowOutcityDialog);
        final float finalEstimateDistance = estimateDistance;
        MapiClient.send(this, mApiRequest,
                new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean shouldShowLoading() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<ModifyDestinationResponse> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13938, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        if (null != response && null != response.getContent()) {
                            // Success closes with the airport coordinates only when the server
                            // also reports isOutCity 0; a success with any other isOutCity value
                            // matches no branch and leaves the screen open.
                            if (response.getContent().isSuccess()
                                    && response.getContent().getIsOutCity() == 0) {//修改成功
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("downlng",airportInfo.lng);
                                bundle.putString("downlat",airportInfo.lat);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK,intent);
                                finish();
                            } else if (!response.getContent().isSuccess()
                                    && response.getContent().getIsOutCity() == 1 && isShowOutcityDialog) {//是否跨城操作
                                // An out-of-city refusal opens the reminder only when the flag is
                                // true. The reminder resubmits with the flag false, so a second
                                // refusal falls through to the plain message. Example:
                                // submit(true) gets isOutCity 1, then dialog, then submit(false)
                                // gets isOutCity 1, then showMessage.
                                showOutCityDialog(startCityId, finalEstimateDistance, airportInfo);
                            } else if(!response.getContent().isSuccess()){
                                // Any other failure shows the server message.
                                showMessage(response.getContent().getMsg());
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean true_network_false_server, Object response) {
                        return false;
                    }
                });
    }

    /**
     * 显示跨城提醒框
     */
    private void showOutCityDialog(final String adverKey,
                                   final float estimateDistance, final  AirportInfo airportInfo) {
        if (PatchProxy.proxy(new Object[]{adverKey, new Float(estimateDistance), airportInfo}, this, changeQuickRedirect, false, 13926, new Class[]{String.class, Float.TYPE, AirportInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // adverKey is the start city id passed by submitDestination; it is kept in a final local
        // for the URL built when the link is clicked.
        final String KEY = adverKey;
        DialogParams params = DialogParams.oneTitleOneUrlTwoBtn(
                context.getString(R.string.out_city_title),
                context.getString(R.string.out_city_cancel),
                context.getString(R.string.out_city_ok),
                context.getString(R.string.out_city_url));
        new CommonAlertDialog().show(context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightButtonClick(int buttonId) {
                if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 13939, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirming the reminder resubmits the same distance and airport with the
                // out-of-city check turned off.
                submitDestination(estimateDistance, false, airportInfo);
            }

            @Override
            public void onUrlClick(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13940, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The feature switch is sent in the query as 1 or 0.
                String serviceTypeStationGraySwitch = GatekeeperManager
                        .isEnabled(FeatureKeys.SERVICE_TYPE_STATION_GRAY) ? "1" : "0";
                // The price-note address is built from the app's web domain, the start city id
                // encoded by NativeCipher with the client id, the switch value and v=new. It opens
                // in CommonWebActivity under the fee-rules title.
                String fancierUrl = PilotApp.getInstance().getHttpWebDomain()
                        + "/app/priceNote"
                        + "?from=app&key="
                        + NativeCipher.encodeUrlSafeWithKey(KEY,
                        PilotApp.getInstance().getClientId())
                        + "&serviceTypeStationGraySwitch="
                        + serviceTypeStationGraySwitch + "&v=new";
                Intent intent = new Intent(SelectAirportActivity.this.context, CommonWebActivity.class);
                intent.putExtra("forwardurl", fancierUrl);
                intent.putExtra("title", SelectAirportActivity.this.context.getResources().getString(R.string.fee_rules_detail));
                SelectAirportActivity.this.context.startActivity(intent);
            }
        });
    }

    private AirportInfo toAirportInfo(UCarAirportInfo info){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13927, new Class[]{UCarAirportInfo.class}, AirportInfo.class);
        if (proxyResult.isSupported) {
            return (AirportInfo) proxyResult.result;
        }
        AirportInfo airport = new AirportInfo();
        // City fields come from the current cityInfo field, not from the airport record, so
        // cityInfo must already point at the airport's city; onActivityResult assigns it before
        // rebuilding the list.
        airport.cityId = cityInfo.cityId;
        airport.cityName = cityInfo.cityName;
        airport.cityPy = cityInfo.cityEn;
        airport.code = info.code;
        airport.lat = info.latitude;
        airport.lng = info.longitude;
        airport.name = info.name;
        airport.terminalCode = info.terminalCode;
        return airport;
    }

    private ArrayList<UCarAirportInfo> dedupeAirports(UCarAirportInfo[] result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13928, new Class[]{UCarAirportInfo[].class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }

        ArrayList<UCarAirportInfo> dedupeList = new ArrayList<UCarAirportInfo>();
        ArrayList<UCarAirportInfo> finalList = new ArrayList<UCarAirportInfo>();

        // Keeps the first occurrence of each code and terminal-code pair and preserves input
        // order. Example: A/T1, A/T2, A/T1 becomes A/T1, A/T2. The pairwise search grows
        // quadratically with the number of airports.
        for (int i = 0; i<result.length; i++){
            boolean found = false;
            for (int j = 0; j<dedupeList.size(); j++){
                if (dedupeList.get(j).code.equals(result[i].code) && dedupeList.get(j).terminalCode.equals(result[i].terminalCode)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                dedupeList.add(result[i]);
                finalList.add(result[i]);
            }
        }

        return finalList;
    }

    @Override
    public void onClick(View v) {//添加打点
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13929, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            int id = v.getId();
            // Back closes without setting a result here.
            if (id == R.id.back_title) {
                finish();
            } else if (id == R.id.city_layout) {
                Intent intent = new Intent(context, SelectCityActivity.class);
                intent.putExtra("cityListType", cityListType);
                // Opens the city picker; its result comes back through onActivityResult under the
                // same request code.
                startActivityForResult(intent, 10171);
            } else if (id == R.id.text_btn) {
                // Returns the launching intent itself with the selected airport and current city
                // added, so the caller's original extras come back too.
                setResult(RESULT_OK, getIntent().putExtra("AirportInfo", selectedAirport).putExtra("city" , cityInfo));
                finish();
            }
        } finally {
            ClickEventTracker.aspectOf().onClick(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13930, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10171:// 选择城市返回
                if (resultCode == RESULT_OK) {
                    BaseCityInfo selectCity = (BaseCityInfo) data.getSerializableExtra("select_city");
                    // Choosing the city already shown does nothing. The select_city extra is read
                    // without a null check, so a RESULT_OK reply must carry it.
                    if (!selectCity.cityId.equals(cityInfo.cityId)){
                        ArrayList<UCarAirportInfo> list = loadAirports(selectCity);
                        // A city with no airports is rejected with a toast before any field
                        // changes, so the previous city and list stay as they were.
                        if (list == null) {
                            showToast("此城市无机场");
                            return;
                        }
                        // cityInfo is switched before the list is rebuilt, because toAirportInfo
                        // copies city data from this field.
                        cityInfo = selectCity;
                        if (TextUtils.isEmpty(cityInfo.showCityName)) {
                            // An empty display name falls back to the no_city string.
                            cityNameView.setText(getString(R.string.no_city));
                        } else {
                            cityNameView.setText(cityInfo.showCityName);
                        }
                        // A fresh AirportInfo replaces the old selection, so the previous city's
                        // airport no longer drives preselection in showAirportList.
                        selectedAirport = new AirportInfo();
                        list = loadAirports(cityInfo);
                        showAirportList(list);
                    }
                }
                break;
        }
    }
    // 返回modifyRequest
    public void returnModifyRequest() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent data = new Intent();
        // Hands the caller the shared modifyRequest with a false success flag. This sets the
        // result only; onEventMainThread finishes the screen afterwards.
        data.putExtra("isModifyDownAddressSuccess", false);
        data.putExtra("modifyDestinationRequest", modifyRequest);
        setResult(RESULT_OK, data);
    }
    // 取消
    public void setResultCanceled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets a cancel result without finishing; the caller, onEventMainThread, calls finish
        // next.
        setResult(RESULT_CANCELED);
    }
    /**
     * EventBus delivers FlagHolder events here on the main thread by this method's name. enabled
     * returns the modify request, anything else cancels, and either way the screen finishes.
     */
    public void onEventMainThread(FlagHolder event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13933, new Class[]{FlagHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.enabled) {
            returnModifyRequest();
        } else {
            setResultCanceled();
        }
        finish();
    }
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters before the superclass teardown, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Join point description for this activity's own onClick, passed to ClickEventTracker. The
     * textual-order rule noted for the row listener applies to this field and the static block
     * below.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 13935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built against the activity class itself; the row listener builds its own against its
        // anonymous listener class.
        Factory factory = new Factory("SelectAirportActivity.java", SelectAirportActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.SelectAirportActivity", "android.view.View", "v", "", "void"), 742);
    }

}
