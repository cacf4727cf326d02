/*
 * Shows a fare-estimate and order screen for an order passed in as the "orderInformation" intent
 * extra. The screen closes at once if that extra is missing. Setup lists the car types for the
 * start city, loads the payer accounts, then gets an estimate: it looks up a driving route (or a
 * straight-line fallback) and sends an estimate request whose rows replace the car-type list.
 * Pressing the order button runs an optional per-city confirmation dialog and a per-city
 * health-code check, then copies the selections into the order, submits it, and opens the dispatch
 * screen on success. The fields selectedCarType, preFeeEntry, orderUserEntry, selectPassenger and
 * mPosition hold this shared state. A StartCreateOrderAssistantEvent from EventBus also triggers
 * order creation while the screen is alive.
 */
package com.ixratia.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.view.dialog.widget.NoTitleOneDescTwoBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneDescOneBtnDlg;
import com.lorvalix.base.view.dialog.widget.OneTitleOneDescTwoBtnDlg;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.tcar.book.event.StartCreateOrderAssistantEvent;
import com.lorvalix.utcar.ucar.book.activity.EpidemicHealthCodeActivity;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateRequest;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.CarTypeAdapter;
import unnamed.BaseConfig;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.GeoPoint;
import unnamed.MapFactoryFacade;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.DrivingRouteHelper;
import unnamed.MonitorManager;
import unnamed.SnackBarHelper;
import unnamed.UCarOrderCallback;
import unnamed.ClickCallback;
import unnamed.OrderSubmitter;
import unnamed.PreFeeMapper;
import unnamed.CarGroupUtils;
import de.greenrobot.event.EventBus;

/**
 * Assistant-immediately activity
 * 助理-立即呼叫
 */
public class AssistantImmediatelyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 选中车型
     */
    private CarTypeEntry selectedCarType = new CarTypeEntry();
    /**
     * 预估费用
     */
    private PreFeeEntry preFeeEntry = new PreFeeEntry();
    /**
     * 选中优惠券
     */
    private CouponsEntry selectCoupon = new CouponsEntry();
    /**
     * 选择乘车人
     */
    private PassengerEntry selectPassenger = new PassengerEntry();
    /**
     * 选择支付账户
     */
    private OrderUserEntry orderUserEntry = new OrderUserEntry();
    /**
     * 选择车型
     */
    private String estimateCarType = "2";
    /**
     * 上个页面传递下来的订单信息
     */
    private UCarOrderInfo orderInfo;
    /**
     * 出发地
     */
    private TextView tvUpAddress;
    /**
     * 目的地
     */
    private TextView tvDownAddress;
    /**
     * 立即呼叫
     */
    private Button orderCarButton;
    /**
     * 车型列表
     */
    private ListView carTypeListView;
    /**
     * 车型列表适配器
     */
    private CarTypeAdapter carTypeAdapter;
    /**
     * 车型数据
     */
    private ArrayList<CarTypeEntry> carTypeList;
    /**
     * 企业用户的情况
     */
    private ArrayList<CompanyAccount> companyAccounts;
    /**
     * Index of the row last chosen through selectCarType. onClick reads the adapter row at this
     * index to decide whether an estimate is present, so it must stay in step with the adapter's
     * rows.
     */
    private int mPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_immediately);

        // Views must be cached before initData runs, because initData writes the addresses into
        // tvUpAddress and tvDownAddress and attaches the adapter to carTypeListView.
        initViews();
        initData();
        initTitle();

        // Subscribes onEventMainThread to the default bus; onDestroy removes the subscription so a
        // destroyed screen gets no more order events.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        initTitle("费用预估");
    }

    /**
     * Caches the views and routes the back and order buttons to onClick. A tap on a list row goes
     * to selectCarType with the tapped index, which indexes carTypeList, so adapter rows are
     * expected to stay in carTypeList order.
     */
    private void initViews() {
        findViewById(R.id.back_title).setOnClickListener(this);
        tvUpAddress = (TextView) findViewById(R.id.tv_up_address);
        tvDownAddress = (TextView) findViewById(R.id.tv_down_address);
        orderCarButton = (Button) findViewById(R.id.order_car_button);
        carTypeListView = (ListView) findViewById(R.id.car_type_horiziontal_list);
        carTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectCarType(position);
            }
        });
        orderCarButton.setOnClickListener(this);
    }

    private void initData() {
        MonitorManager.getInstance().onPageStart("helpage_estimate");
        // Without this order there is nothing to show or submit, so the else branch finishes the
        // screen before anything else runs.
        orderInfo = (UCarOrderInfo) getIntent().getSerializableExtra("orderInformation");
        if (orderInfo != null) {
            tvUpAddress.setText(orderInfo.startpoint);
            tvDownAddress.setText(orderInfo.endPoint);
            fillPassengerFromOrder();
            // Car types are fetched for the start city and the fixed service type "14". If the
            // result is null or empty, no adapter is built and no accounts or estimate are loaded,
            // so the order button only shows the fetch-estimate message.
            carTypeList = CarGroupUtils.getCarTypes(orderInfo.startCityId, String.valueOf(14));
            if (carTypeList != null && !carTypeList.isEmpty()) {
                selectedCarType = carTypeList.get(0);
                estimateCarType = selectedCarType.groupId;
                // Makes the first car type the default; refreshCarTypeList ends by selecting index
                // 0, which also sets mPosition to 0.
                refreshCarTypeList(carTypeList, estimateCarType);
                // The estimate waits for the account list because the estimate request carries the
                // payer id and pay mode of orderUserEntry.defaultUser.
                loadAccounts(new ClickCallback() {
                    @Override
                    public void onConfirm() {
                        requestEstimate();
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * Copies the rider's name, phone, country code and SMS flag from the incoming order. If the
     * order has no rider phone, the name, phone and country code are replaced from the logged-in
     * account. Otherwise only an empty country code is defaulted. The SMS flag from the order is
     * kept in both branches.
     */
    private void fillPassengerFromOrder() {
        // May be null; fillPassengerFromAccount then returns early and the empty phone copied from
        // the order stays as it is.
        final Account account = PilotApp.getInstance().getAccount();
        selectPassenger.name = orderInfo.riding;
        selectPassenger.phone = orderInfo.ridingTel;
        selectPassenger.countryCode = orderInfo.countryCode;
        selectPassenger.isMessageNotify = orderInfo.isRidingSMS;
        if (TextUtils.isEmpty(selectPassenger.phone)) {
            fillPassengerFromAccount(account);
        } else {
            fillPassengerFromEntry(selectPassenger);
        }
    }

    private void fillPassengerFromAccount(Account account) {
        if (account == null) {
            return;
        }
        selectPassenger.name = account.name;
        selectPassenger.phone = account.tel;
        // An account with no country code falls back to "86", the same default
        // fillPassengerFromEntry applies.
        if (TextUtils.isEmpty(account.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = account.countryCode;
        }
    }

    /**
     * It is called with selectPassenger itself, so name and phone are assigned back to themselves.
     * The only real effect is the "86" default for an empty country code.
     */
    private void fillPassengerFromEntry(PassengerEntry entry) {
        selectPassenger.name = entry.name;
        if (TextUtils.isEmpty(entry.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = entry.countryCode;
        }
        selectPassenger.phone = entry.phone;
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls replace its rows
     * and notify the list. Both paths set the highlighted group id and then reselect index 0
     * through selectDefaultCarType.
     */
    private void refreshCarTypeList(ArrayList<CarTypeEntry> carType, String estimateCarType) {
        if (carTypeAdapter == null) {
            carTypeAdapter = new CarTypeAdapter(context);
            ArrayList<PreFeeEntry.Content> contents = buildContentList(carType);
            carTypeAdapter.setItems(contents);
            carTypeAdapter.setGroupId(estimateCarType);
            if (carTypeListView != null) {
                carTypeListView.setAdapter(carTypeAdapter);
            }
        } else {
            ArrayList<PreFeeEntry.Content> contents = buildContentList(carType);
            carTypeAdapter.setItems(contents);
            carTypeAdapter.setGroupId(estimateCarType);
            carTypeAdapter.notifyDataSetChanged();
        }
        selectDefaultCarType();
    }

    /**
     * Builds one adapter row per car type, carrying only the image, name and id. No estimate value
     * is set here, so the order button stays blocked until handleEstimateResponse swaps in the
     * estimate rows.
     */
    private ArrayList<PreFeeEntry.Content> buildContentList(ArrayList<CarTypeEntry> carType) {
        ArrayList<PreFeeEntry.Content> contents = new ArrayList<>();
        for (CarTypeEntry cate : carType) {
            PreFeeEntry.Content content = new PreFeeEntry.Content();
            content.imageUrl = cate.picPath;
            content.carTypeName = cate.groupName;
            content.carTypeId = cate.groupId;
            contents.add(content);
        }
        return contents;
    }

    /**
     * Clearing estimateCarType first makes the equality test in selectCarType fail. For example,
     * if initData set it to "A" and row 0 is "A", selectCarType(0) would otherwise return before
     * updating estimateCarType and notifying the adapter.
     */
    private void selectDefaultCarType() {
        estimateCarType = "";
        selectCarType(0);
    }


    /**
     * Updates the selection in place: it records the index, the chosen entry, the adapter's
     * highlighted group id and the list position. It sends no new estimate request; the last
     * estimate rows are kept and only the highlight changes.
     */
    private void selectCarType(int position) {
        this.mPosition = position; // save the position
        selectedCarType = carTypeList.get(position);
        if (carTypeAdapter != null) {
            carTypeAdapter.setGroupId(selectedCarType.groupId);
        }
        if (carTypeListView != null) {
            carTypeListView.setSelection(position);
        }
        // Tapping the already selected type stops here, because the adapter group id was just set
        // to the same value that estimateCarType already holds.
        if (TextUtils.equals(estimateCarType, carTypeAdapter.getGroupId())) {
            return;
        }
        estimateCarType = selectedCarType.groupId;
        // When estimate rows exist, this collects the car types that have a matching row by group
        // id, keeping carTypeList order and adding each type at most once.
        if (preFeeEntry != null && !preFeeEntry.listContent.isEmpty()) {
            ArrayList<CarTypeEntry> estimateCar = new ArrayList<>();
            for (int i = 0; i < carTypeList.size(); i++) {
                for (PreFeeEntry.Content vp : preFeeEntry.listContent) {
                    if (StringUtils2.isEqual(carTypeList.get(i).groupId, vp.carTypeId)) {
                        estimateCar.add(carTypeList.get(i));
                        break;
                    }
                }
            }
            if (getSelectedContent() == null) {
                return;
            }
        }
        if (carTypeAdapter != null) {
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the estimate row whose carTypeId equals the adapter's highlighted group id, or else
     * the first row. It returns null only when there are no estimate rows. For example, with row
     * ids "A" and "B" and highlight "C", it returns row "A".
     */
    private PreFeeEntry.Content getSelectedContent() {
        PreFeeEntry.Content content = null;
        if (preFeeEntry == null || preFeeEntry.listContent.isEmpty()) {
            return null;
        }
        for (PreFeeEntry.Content c : preFeeEntry.listContent) {
            if (TextUtils.equals(carTypeAdapter.getGroupId(), c.carTypeId)) {
                content = c;
                break;
            }
        }
        if (content == null) {
            content = preFeeEntry.listContent.get(0);
        }
        return content;
    }

    @Override
    public void onClick(View v) {
        // Drops taps that DeviceUtils counts as too quick, so a double tap cannot submit the order
        // twice.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.order_car_button:
                // An order is allowed only when the adapter exists and the row at mPosition has an
                // estimate value that is neither empty nor the "--" placeholder. Until the
                // estimate arrives, the rows built by buildContentList fail this test.
                if (carTypeAdapter == null || TextUtils.isEmpty(carTypeAdapter.getContent(mPosition).estimateValue)
                        || TextUtils.equals(carTypeAdapter.getContent(mPosition).estimateValue, "--")) {
                    SnackBarHelper.showText(this, getString(R.string.fetch_estimate_value), true);
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * If the start or end city is listed in the dialog-filter config, ordering continues only
     * through the dialog's confirm callback. Otherwise it continues directly.
     */
    private void submitOrder() {
        Pair<Boolean, String> filterResult = findMatchedCityKey();
        if (filterResult.first) {
            showCityDialog(filterResult.second);
        } else {
            proceedOrder();
        }
    }

    /**
     * The config is a JSON object whose keys are compared with the start city id and then the end
     * city id. The first key that matches is returned. For example, config {"110":{...}} with
     * start city "110" gives (true, "110"). Empty config, a null order or a parse error gives
     * (false, null).
     */
    private Pair<Boolean, String> findMatchedCityKey() {
        try {
            String filterConfigJson = BaseConfig.getInstance().getDialogFilterCity();
            if (orderInfo != null && !TextUtils.isEmpty(filterConfigJson)) {
                JSONObject filterConfig = new JSONObject(filterConfigJson);
                Iterator<String> keys = filterConfig.keys();
                while (keys.hasNext()) {
                    String configKey = keys.next();
                    if (TextUtils.equals(configKey, orderInfo.getStartCityId())) {
                        return new Pair<>(true, configKey);
                    }
                    if (TextUtils.equals(configKey, orderInfo.getEndCityId())) {
                        return new Pair<>(true, configKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(false, null);
    }

    /**
     * Re-reads the config entry for cityKey and picks one of four dialog layouts, depending on
     * whether its "title" and "cancelButton" strings are empty. In every layout, the single or
     * right button records the click event with the suffix "_2" and continues the order. The left
     * buttons get no handler here.
     */
    private void showCityDialog(String cityKey) {
        CommonAlertDialog dialog;
        try {
            String filterConfigJson = BaseConfig.getInstance().getDialogFilterCity();
            // A missing config or key skips the dialog and continues the order, so the filter
            // never blocks an order that has no dialog text.
            if (TextUtils.isEmpty(filterConfigJson) || TextUtils.isEmpty(cityKey)) {
                proceedOrder();
                return;
            }
            JSONObject jsonObject = new JSONObject(filterConfigJson);
            if (!jsonObject.has(cityKey)) {
                proceedOrder();
                return;
            }
            // optJSONObject returns null when the value is not a JSON object. The optString call
            // that follows then throws, and the catch below continues the order instead.
            JSONObject jsonObj = jsonObject.optJSONObject(cityKey);
            String title = jsonObj.optString("title", "");
            String content = jsonObj.optString("content", "");
            String leftButton = jsonObj.optString("cancelButton", "");
            String rightButton = jsonObj.optString("confirmButton", "");
            dialog = new CommonAlertDialog();
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(leftButton)) {
                    dialog.show(this, DialogParams.oneTitleOneBtn(content, rightButton), new DialogCallback() {
                        @Override
                        public void onButtonClick(int which) {
                            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityKey + "_2");
                            proceedOrder();
                        }
                    });
                } else {
                    dialog.show(this, DialogParams.noTitleOneDescTwoBtn(content, leftButton, rightButton), new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int which) {
                            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityKey + "_2");
                            proceedOrder();
                        }
                    });
                }
            } else {
                if (TextUtils.isEmpty(leftButton)) {
                    dialog.show(this, DialogParams.oneTitleOneDescOneBtn(title, content, rightButton), new DialogCallback() {
                        @Override
                        public void onButtonClick(int which) {
                            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityKey + "_2");
                            proceedOrder();
                        }
                    });
                } else {
                    dialog.show(this, DialogParams.oneTitleOneDescTwoBtn(title, content, leftButton, rightButton), new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int which) {
                            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityKey + "_2");
                            proceedOrder();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog falls back to placing the order;
            // the return keeps the text-size step from running on an unassigned dialog.
            proceedOrder();
            return;
        }
        // Enlarges the text of the shown dialog by checking the concrete type of the container's
        // first child. Errors here are swallowed because they only affect text size.
        try {
            View dialogContainerView = dialog.getContainer().getChildAt(0);
            if (dialogContainerView instanceof OneTitleOneDescTwoBtnDlg) {
                TextView tv1 = (TextView) dialogContainerView.findViewById(R.id.onetitle_onedesc_twobutton_style1_title);
                TextView tv2 = (TextView) dialogContainerView.findViewById(R.id.onetitle_onedesc_twobutton_style1_desc);
                Button btn1 = (Button) dialogContainerView.findViewById(R.id.onetitle_onedesc_twobutton_style1_leftbutton);
                Button btn2 = (Button) dialogContainerView.findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton);
                // TextView.setTextSize(float) uses scaled-pixel units, so these are 22.5sp.
                tv1.setTextSize(22.5f);
                tv2.setTextSize(22.5f);
                btn1.setTextSize(22.5f);
                btn2.setTextSize(22.5f);
            } else if (dialogContainerView instanceof OneTitleOneDescOneBtnDlg) {
                TextView tv1 = (TextView) dialogContainerView.findViewById(R.id.onetitle_onedesc_onebutton_title);
                final TextView tv2 = (TextView) dialogContainerView.findViewById(R.id.onetitle_onebutton_scroll_desc);
                Button btn1 = (Button) dialogContainerView.findViewById(R.id.onetitle_onebutton_scroll_button);
                tv1.setTextSize(22.5f);
                tv2.setTextSize(22.5f);
                btn1.setTextSize(22.5f);
                final ScrollView scrollView = (ScrollView) dialogContainerView.findViewById(R.id.onetitle_onedesc_onebutton_scroll_view);
                // post waits until the view is laid out before adding the listener. The listener
                // resizes the scroll view to match-parent width and wrap-content height on the
                // next layout pass, then removes itself so it runs only once.
                tv2.post(new Runnable() {
                    @Override
                    public void run() {
                        tv2.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ViewGroup.LayoutParams mLP = scrollView.getLayoutParams();
                                        mLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        mLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        scrollView.setLayoutParams(mLP);
                                        tv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                });
                    }
                });
            } else if (dialogContainerView instanceof NoTitleOneDescTwoBtnDlg) {
                TextView tv1 = (TextView) dialogContainerView.findViewById(R.id.notitle_onedesc_twobutton_style1_desc);
                Button btn1 = (Button) dialogContainerView.findViewById(R.id.notitle_onedesc_twobutton_style1_leftbutton);
                Button btn2 = (Button) dialogContainerView.findViewById(R.id.notitle_onedesc_twobutton_style1_rightbutton);
                tv1.setTextSize(22.5f);
                btn1.setTextSize(22.5f);
                btn2.setTextSize(22.5f);
            } else if (dialogContainerView instanceof OneTitleOneBtnDlg) {
                TextView tv1 = (TextView) dialogContainerView.findViewById(R.id.onetitle_onebutton_title);
                Button btn1 = (Button) dialogContainerView.findViewById(R.id.onetitle_onebutton_button);
                tv1.setTextSize(22.5f);
                btn1.setTextSize(22.5f);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When either city needs a health code, this opens EpidemicHealthCodeActivity with type 2 and
     * creates no order itself. Otherwise it disables the order button until createOrder's callback
     * re-enables it.
     */
    private void proceedOrder() {
        if (isHealthCodeRequired()) {
            Intent intent = new Intent(this, EpidemicHealthCodeActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            orderCarButton.setEnabled(false);
            createOrder();
        }
    }

    /**
     * check if health code uploading is required for the start or end city
     */
    private boolean isHealthCodeRequired() {
        // The config is a comma-separated list of city ids, compared exactly with the start and
        // end city ids. For example, "110,310" with end city "310" returns true, but " 310" with a
        // space would not match. Empty config, a null order or an exception gives false.
        try {
            String serverCityString = BaseConfig.getInstance().getUploadHealthCodeCity();
            if (orderInfo != null && !TextUtils.isEmpty(serverCityString)) {
                String[] cities = serverCityString.split(",");
                if (cities != null && cities.length > 0) {
                    for (String city : cities) {
                        if (TextUtils.equals(city, orderInfo.getStartCityId()) || TextUtils.equals(city, orderInfo.getEndCityId())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receive event from main thread
     *
     * @param event start-creating-order-assistant event
     */
    public void onEventMainThread(StartCreateOrderAssistantEvent event) {
        // Creates the order the same way proceedOrder's second branch does, but without the
        // per-city health-code check.
        orderCarButton.setEnabled(false);
        createOrder();
    }

    /**
     * Create order
     */
    public void createOrder() {
        // The selections are copied into orderInfo before submitting, so the request carries the
        // current rider, payer, car type and estimate.
        fillOrderInfo();
        OrderSubmitter orderSubmitter = new OrderSubmitter();
        showLoading(true);
        orderSubmitter.submitOrderWithText(this, orderInfo,
                new UCarOrderCallback() {
                    @Override
                    public void prepare() {
                        Log.i("Assistant", "startOrderRequest--> prepare");
                    }

                    @Override
                    public void onOrderResult(UCarOrderInfo orderInfo,
                                              Object result) {
                        // Success and failure both hide the loading state and re-enable the
                        // button. With a null result, the screen simply stays open.
                        AssistantImmediatelyActivity.this.showLoading(false);
                        orderCarButton.setEnabled(true);
                        Log.i("Assistant", "startOrderRequest--> success");
                        if (result != null) {
                            MonitorManager.getInstance().recordEventValue(
                                    AssistantImmediatelyActivity.this.context, "helpage_estimate_call_click", "成功进入派车流程");
                            CreateOrderResponseModel response = (CreateOrderResponseModel) result;
                            Intent intent = new Intent(
                                    AssistantImmediatelyActivity.this,
                                    DispatchActivity.class);
                            // DispatchActivity receives the create-order response, its order id
                            // and the submitted orderInfo, and this screen finishes so back does
                            // not return to it.
                            intent.putExtra("data", response);
                            intent.putExtra("order_id", response.orderId);
                            intent.putExtra("createOrderData",
                                    AssistantImmediatelyActivity.this.orderInfo);
                            AssistantImmediatelyActivity.this.startActivity(intent);
                            AssistantImmediatelyActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        AssistantImmediatelyActivity.this.showLoading(false);
                        orderCarButton.setEnabled(true);
                        Log.i("Assistant", "startOrderRequest--> failed errorCode:" + errorCode + ",msg:" + msg);
                        // these error codes show no message here
                        if (errorCode != -15 && errorCode != -8 && errorCode != -22) {
                            if (!TextUtils.isEmpty(msg)) {
                                SnackBarHelper.showText(AssistantImmediatelyActivity.this, msg, true);
                            }
                        }
                    }
                }, true);
    }

    /**
     * Writes the passenger, payer, car type, estimate, coupon, channel and fixed flags into
     * orderInfo. schemeId and floatFactor come from the selected estimate row. When there is no
     * estimate row they keep whatever values they had.
     */
    public void fillOrderInfo() {
        orderInfo.riding = selectPassenger.name; // 乘车人
        orderInfo.ridingTel = selectPassenger.phone; // 乘车人手机
        orderInfo.countryCode = selectPassenger.countryCode; // 乘车人手机区号
        orderInfo.isRidingSMS = selectPassenger.isMessageNotify; // 是否乘客短信通知
        orderInfo.payerId = orderUserEntry.defaultUser.memberId; // 支付者id
        orderInfo.payMode = orderUserEntry.defaultUser.payMode; // 支付方式
        // carTypeIds must be set before the two getEstimateFee calls below, because those match
        // estimate rows on orderInfo.carTypeIds. The adapter's highlighted group wins;
        // selectedCarType is used only when that group is empty.
        orderInfo.carTypeIds = TextUtils.isEmpty(carTypeAdapter.getGroupId()) ? selectedCarType.groupId : carTypeAdapter.getGroupId(); // 车型
        orderInfo.estimateFee = getEstimateFee(true); // 费用预估
        orderInfo.estimateOriginValue = getEstimateFee(false); // 原价预估
        orderInfo.cashCouponId = selectCoupon.getCashCouponId(); // 优惠券
        orderInfo.isRecommendCoupon = selectCoupon.getIsRecommendCoupon(); // 是否智能推荐券
        orderInfo.channelId = DeviceUtils.getChannelId(this); // 渠道id
        orderInfo.acceptCooperation = true;
        orderInfo.allowDriverCall = true; // 司机是否回电
        orderInfo.setCheckFavoriteDriver(false); // 是否指定司机
        orderInfo.setCheckExclusive(false);
        if (getSelectedContent() != null) {
            orderInfo.schemeId = getSelectedContent().schemeId;
            if (getSelectedContent().isFloatPrice) {
                orderInfo.floatFactor = getSelectedContent().floatFactor;
            } else {
                // A row without floating pricing sends a factor of "1".
                orderInfo.floatFactor = "1";
            }
        }
    }

    /**
     * @param isDiscountPrice 是否是优惠价 true-优惠价
     * @return 车费预估
     */
    public String getEstimateFee(boolean isDiscountPrice) {
        // Scans every estimate row and keeps the value of the last one whose carTypeId matches
        // orderInfo.carTypeIds. It returns an empty string when nothing matches or there are no
        // rows.
        String fee = "";
        if (preFeeEntry.listContent.size() > 0) {
            if (isDiscountPrice) {
                for (PreFeeEntry.Content content : preFeeEntry.listContent) {
                    if (TextUtils.equals(content.carTypeId, orderInfo.carTypeIds)) {
                        fee = content.estimateValue;
                    }
                }
            } else {
                for (PreFeeEntry.Content content : preFeeEntry.listContent) {
                    if (TextUtils.equals(content.carTypeId, orderInfo.carTypeIds)) {
                        fee = content.estimateOriginValue;
                    }
                }
            }
            if (!TextUtils.isEmpty(fee)) {
                // Compares the first character with the rmb_fuhao string resource, so it matches
                // only when that resource is exactly one character. For example, that symbol
                // followed by "25.5" becomes "25.5".
                if (String.valueOf(fee.charAt(0)).equals(getString(R.string.rmb_fuhao))) { // 如果第一个字符是￥ 截取掉
                    fee = fee.substring(1, fee.length());
                }
            }
        }
        return fee;
    }

    /**
     * Loads the payer accounts without a loading indicator, then runs the callback on both success
     * and failure. On success it rebuilds the user list; the last account flagged as default
     * becomes defaultUser. If no account is flagged, defaultUser keeps its earlier value.
     */
    public void loadAccounts(final ClickCallback callback) {
        MapiClient.send(this, new GetAccountListRequest(),
                new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
                    @Override
                    public boolean isShowLoading() {
                        return false;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<GetAccountListResponse> response) {
                        if (response != null && response.getContent() != null) {
                            companyAccounts = response.getContent().getList();
                            OrderUserEntry userEntry = new OrderUserEntry();
                            if (companyAccounts != null) {
                                for (CompanyAccount ca : companyAccounts) {
                                    OrderUserEntry.User un = new OrderUserEntry.User();
                                    un.memberId = ca.getMemberId();
                                    un.accountName = ca.getAccountName();
                                    un.isDefault = ca.getIsDefaultDisplay();
                                    un.payMode = ca.getPayMode();
                                    un.payModeName = ca.getPayModeName();
                                    un.payModeDesc = ca.getPayModeDesc();
                                    un.personalSubPayMode = ca.getPersonalSubPayMode();
                                    un.personalSubPayModeName = ca.getPersonalSubPayModeName();
                                    if (un.isDefault) {
                                        orderUserEntry.defaultUser = un;
                                    }
                                    userEntry.users.add(un);
                                }
                            }
                            orderUserEntry.users = userEntry.users;
                        }
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isSucc, Object result) {
                        // On failure, the default car type is refetched with the order's own
                        // serviceType rather than the fixed "14" used in initData. An estimate is
                        // requested here, and then the callback runs.
                        ArrayList<CarTypeEntry> carType = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);
                        if (carType != null && carType.size() > 0) {
                            //设置默认选择的车型
                            AssistantImmediatelyActivity.this.selectedCarType = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType).get(0);
                        }
                        requestEstimate();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        return false;
                    }
                });
    }

    public void requestEstimate() {
        // Clears any earlier estimate, so getSelectedContent and getEstimateFee see no rows until
        // a new response arrives.
        preFeeEntry = new PreFeeEntry();
        if (orderInfo.serviceType.equals("14")) {
            // For service type "14", the order time is stamped with the current time in
            // milliseconds taken from the app's timestamp calendar.
            orderInfo.orderTime = String.valueOf(app.getTimestampCalendar().getTime().getTime());
        }
        // No request is sent without a selected group id and a non-blank order time.
        if ((!TextUtils.isEmpty(selectedCarType.groupId)) && (!StringUtils2.isBlank(orderInfo.orderTime))) {
            final EstimateRequest request = new EstimateRequest();
            // A system-recommended coupon is sent with an empty cash coupon id, so the
            // recommendation flag alone reaches the server.
            if (selectCoupon.getIsRecommendCoupon().intValue() == CouponType.SYSTEM_RECOMMEND.getType()) { // 系统推荐智能券
                selectCoupon.setCashCouponId("");
            }
            request.setCashCouponId(selectCoupon.getCashCouponId()); // 优惠券
            request.setIsRecommendCoupon(selectCoupon.getIsRecommendCoupon()); // 智能券
            request.setCarTypeIds(selectedCarType.groupId);
            request.setType(orderInfo.serviceType);
            request.setCityId(orderInfo.startCityId);
            request.setEndCityId(orderInfo.endCityId);
            request.setCompanyId(orderInfo.companyId);
            request.setPassengerMobile(selectPassenger.phone);
            request.setOrderTime(orderInfo.orderTime);
            if (!TextUtils.isEmpty(orderInfo.companyId)) {
                // Coupon type 2 is used when the order has a company id, and type 1 otherwise.
                request.setCashCouponType(2);
            } else {
                request.setCashCouponType(1);
            }
            request.setRequestChannel(orderInfo.requestChannel);
            request.setAcceptCooperation(orderInfo.acceptCooperation);
            if (!TextUtils.isEmpty(orderInfo.airCode)) {
                request.setAirCode(orderInfo.airCode);
            }
            // The estimate uses defaultUser as payer, as fillOrderInfo does.
            request.setPayerId(orderUserEntry.defaultUser.memberId);
            request.setPayMode(orderUserEntry.defaultUser.payMode);
            if ("4".equals(orderInfo.speedyOrderType)) {
                request.setMarketingId(orderInfo.speedyOrderId); // 疾速单营销Id
            }
            request.setEstimateType(2);
            // Route fields are cleared before the lookup so that values from an earlier route are
            // not reused; applyRouteInfo fills them again.
            orderInfo.estimateDistance = "";
            orderInfo.planTime = "";
            orderInfo.estimateSecond = 0L;
            // A coordinate that fails to parse throws here and is caught, so no route lookup and
            // no estimate request happen for this call.
            try {
                double startLat = Double.parseDouble(orderInfo.startlatitude);
                double startLng = Double.parseDouble(orderInfo.startlongitude);
                double endLat = Double.parseDouble(orderInfo.endlatitude);
                double endLng = Double.parseDouble(orderInfo.endlongitude);
                DrivingRouteHelper.drivingRoute(startLat, startLng, endLat, endLng,
                        new DrivingRouteHelper.RouteCallback() {
                            @Override
                            public void onRouteResult(RouteInfo routeInfo) {
                                applyRouteInfo(routeInfo, request);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies either the route result or a straight-line fallback into both orderInfo and the
     * request. It then adds the parsed start and end coordinates and sends the request as a
     * real-time estimate.
     */
    private void applyRouteInfo(RouteInfo routeInfo, EstimateRequest request) {
        if (routeInfo != null) {
            orderInfo.planTime = String.valueOf(routeInfo.time);
            orderInfo.estimateDistance = String.valueOf(routeInfo.trace);
            orderInfo.estimateSecond = (long) routeInfo.originalTime;
            orderInfo.steps = routeInfo.pathSegments;
            orderInfo.degrade = false;
            request.setEstimateKilometer(orderInfo.estimateDistance);
            request.setEstimateTime(orderInfo.planTime);
            request.setEstimateSecond(orderInfo.estimateSecond);
            request.setDegrade(false);
            request.setSteps(routeInfo.pathSegments);
        } else {
            // no route found: fall back to the straight-line distance
            long distance = Math.round(MapFactoryFacade.getInstance().getCalculator(0)
                    .getDistance(new GeoPoint(Double.parseDouble(orderInfo.startlatitude),
                                    Double.parseDouble(orderInfo.startlongitude)),
                            new GeoPoint(Double.parseDouble(orderInfo.endlatitude),
                                    Double.parseDouble(orderInfo.endlongitude))));
            // The straight-line distance is divided by 330 per minute. For example, 9900 gives
            // 30.0, so planTime is "30" and estimateSecond is 1800. A distance of 1000 gives about
            // 3.03, so planTime is "3" and estimateSecond is 181 after truncation.
            double timeMins = distance / 330.0;
            orderInfo.planTime = String.valueOf(Math.round(timeMins));
            orderInfo.estimateDistance = String.valueOf(distance);
            orderInfo.estimateSecond = (long) (timeMins * 60.0);
            // The degrade flag marks the estimate as based on the fallback distance instead of a
            // route; the route branch sets it to false.
            orderInfo.degrade = true;
            request.setEstimateKilometer(orderInfo.estimateDistance);
            request.setEstimateTime(orderInfo.planTime);
            request.setEstimateSecond(orderInfo.estimateSecond);
            request.setDegrade(true);
        }
        request.setStartLat(StringUtils2.parseCoordinate(orderInfo.startlatitude));
        request.setStartLon(StringUtils2.parseCoordinate(orderInfo.startlongitude));
        request.setEndLat(StringUtils2.parseCoordinate(orderInfo.endlatitude));
        request.setEndLon(StringUtils2.parseCoordinate(orderInfo.endlongitude));
        requestEstimateFee(request, true); // realtime
    }

    /**
     * 请求预估信息
     *
     * @param request    预估请求
     * @param isRealTime 是否是实时价格
     */
    public void requestEstimateFee(EstimateRequest request, final boolean isRealTime) {
        // Shows a cancelable loading indicator while the request runs. On failure, preFeeEntry
        // stays as the empty entry set by requestEstimate.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EstimateResponse>>() {
            @Override
            public boolean isLoadingCancelable() {
                return true;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateResponse> result) {
                return handleEstimateResponse(result, isRealTime);
            }

            @Override
            public boolean onFailure(boolean isSucc, Object result) {
                return false;
            }
        });
    }

    /**
     * Converts the response into estimate rows. If there are none, it clears preFeeEntry and
     * leaves the adapter rows unchanged. Otherwise it stores the rows, records whether they are
     * real-time prices, and gives them to the adapter, which makes the estimate value at mPosition
     * available to onClick.
     */
    private boolean handleEstimateResponse(HttpMapiResponse<EstimateResponse> result, boolean isRealTime) {
        PreFeeEntry tmpPreFeeEntry = PreFeeMapper.toPreFeeEntry(result);
        if (tmpPreFeeEntry == null || tmpPreFeeEntry.listContent == null || tmpPreFeeEntry.listContent.size() == 0) {
            preFeeEntry = new PreFeeEntry(); // 清空数据
            return false;
        }
        preFeeEntry = tmpPreFeeEntry;
        preFeeEntry.isRealFee = isRealTime;
        if (preFeeEntry != null && preFeeEntry.listContent != null) {
            carTypeAdapter.setItems(preFeeEntry.listContent);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
