/*
 * Shows the cancel screen for an order: it loads cancel reasons for the intent's order id into a
 * list, with a title header and a footer that holds a free-text box, a character counter and a
 * confirm button. onCreate runs initViews, which adds the header and footer before initData sets
 * the adapter, fetches reasons and resets the selection to -1. The confirm button is enabled while
 * a list reason is selected or the text box holds non-blank text; selectedIndex and the adapter's
 * selected position carry that state. Submitting first requests a location, fills the GPS fields
 * from it or from the app config holder, adds the device id and sends the cancel request; the
 * returned status decides whether the page closes, shows a dialog or shows a toast. Most methods
 * first offer their call to PatchProxy and return early when the proxy reports it handled the
 * call.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelOperaterRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelOrderResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelResonRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelResonResponse;
import com.lorvalix.utcar.ucar.rollorder.model.ReasonInfo;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DeviceIdProvider;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.LocationCallback;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.ReasonListAdapter;
import unnamed.StringUtils2;

/**
 * 描述： 取消订单页面
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static join point for onClick, built once by ajc$preClinit when the class loads; onClick
     * wraps it into a JoinPoint for each click so ClickEventTracker can record it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Passed to every PatchProxy.proxy check in this class, together with a per-method number, the
     * argument values and the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText reasonEdit;
    private Button   confirmButton;
    private TextView reasonTitleView;
    private TextView countView;
    private ReasonListAdapter reasonAdapter;
    private ListView          reasonList;
    private LayoutInflater    mInflater;
    /**
     * Last position passed to onReasonSelected, where -1 means no list reason is chosen. It is 0
     * by Java default until initData calls onReasonSelected(-1), and the text watcher reads it to
     * decide whether blank text disables the button.
     */
    int selectedIndex;
    /** 备注输入监听：更新字数与提交按钮状态 */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same early-return check as the other methods: if the proxy handles the call, nothing
            // below runs.
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                    this, changeQuickRedirect, false, 13780,
                    new Class[]{CharSequence.class, int.class, int.class, int.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // The button is disabled only when both inputs are missing: text that trims to empty
            // and no list reason (-1). For example, three spaces with nothing selected keeps it
            // off, while any visible character or a selected reason turns it on.
            if (TextUtils.isEmpty(s.toString().trim()) && selectedIndex == -1) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.store_location_city_d));
            } else {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundResource(R.drawable.common_button_selected);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s},
                    this, changeQuickRedirect, false, 13781, new Class[]{Editable.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // Shows the length against 50; for example, 12 characters gives "12/50". The count is
            // the raw length including spaces, and nothing here stops input beyond 50.
            countView.setText((s.length() + "/50"));
        }
    };

    private String orderId            = ""; // 订单Id
    private String preCancelFee       = "";
    private String pickupVipCancelFee = "";

    static {
        // Builds onClickStaticPart when the class loads, before any click can need it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[]{},
                null, changeQuickRedirect, true, 13779, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelOrderActivity.java", CancelOrderActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.CancelOrderActivity",
                        "android.view.View", "v", "", "void"), 282);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 13765, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelorder_reasons);
        initTitle(R.string.cancel_reason);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 13766, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // The inflater must exist before the header and footer are inflated.
        mInflater = LayoutInflater.from(context);
        reasonList = (ListView) findViewById(R.id.list);
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        // Header and footer are added before initData calls setAdapter, because older Android
        // ListView versions reject addHeaderView once an adapter is set. initData's
        // onReasonSelected(-1) also needs reasonEdit and confirmButton from the footer.
        addReasonHeader();
        addReasonFooter();
        initData();
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 13767, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // getStringExtra returns null for a missing extra, replacing the empty-string defaults;
        // these values go unchanged into the reason and cancel requests.
        orderId = getIntent().getStringExtra("orderId");
        preCancelFee = getIntent().getStringExtra("precancelfee");
        pickupVipCancelFee = getIntent().getStringExtra("pickupvipcancelfee");
        reasonAdapter = new ReasonListAdapter(context, new ReasonListAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)},
                        this, changeQuickRedirect, false, 13782, new Class[]{int.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Updates the button state and selectedIndex before recording the selection event.
                CancelOrderActivity.this.onReasonSelected(position);
                MonitorManager.getInstance().recordSimpleEvent(CancelOrderActivity.this, "XQ_xzqxyy_click");
            }
        });
        reasonList.setAdapter(reasonAdapter);
        // The request is asynchronous, so the list stays empty until the reasons arrive.
        loadReasons();
        // Resets the selection to none. Because setOnClickListener in addReasonFooter makes the
        // button clickable, this call is what disables it at first while the text box is empty.
        onReasonSelected(-1);
    }

    private void addReasonHeader() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 13768, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        View header = mInflater.inflate(R.layout.cancelorder_reason_header, null);
        reasonTitleView = (TextView) header.findViewById(R.id.reason_title);
        // Passing false makes the header row non-selectable, so taps on the title are not item
        // clicks.
        reasonList.addHeaderView(header, null, false);
    }

    private void addReasonFooter() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 13769, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        View footer = mInflater.inflate(R.layout.cancelorder_reason_footer, null);
        reasonEdit = (EditText) footer.findViewById(R.id.edit);
        reasonEdit.addTextChangedListener(textWatcher);
        reasonEdit.setOnClickListener(this);
        countView = (TextView) footer.findViewById(R.id.other_reason_input_content_count);
        confirmButton = (Button) footer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // As a footer, the input and confirm button scroll with the list below the last reason.
        reasonList.addFooterView(footer);
    }

    private void showReasons(String title, List<ReasonInfo> list) {
        if (PatchProxy.proxy(new Object[]{title, list},
                this, changeQuickRedirect, false, 13770,
                new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        reasonTitleView.setText(title);
        reasonAdapter.setData(list);
    }

    private void loadReasons() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 13771, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CancelResonRequest request = new CancelResonRequest();
        request.setOrderId(orderId);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CancelResonResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CancelResonResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse},
                        this, changeQuickRedirect, false, 13783,
                        new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content leaves the title and list unchanged; the show
                // event is recorded only when reasons are displayed.
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    MonitorManager.getInstance().recordSimpleEvent(CancelOrderActivity.this, "XQ_xzqxyy_show");
                    showReasons(httpMapiResponse.getContent().getTitle(), httpMapiResponse.getContent().getDescList());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isMapiErrorResponse, Object o) {
                // Failures are ignored, which leaves the page without reasons; free text can still
                // enable the button and be submitted.
                return false;
            }
        });
    }

    private void submitCancel(String orderId, String reason, String reasonId) {
        if (PatchProxy.proxy(new Object[]{orderId, reason, reasonId},
                this, changeQuickRedirect, false, 13772,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Declared final so the location callbacks below can fill the GPS fields of this same
        // request before it is sent.
        final CancelOperaterRequest request = new CancelOperaterRequest();
        request.setOrderId(orderId);
        request.setDesc(reason);
        request.setDescId(reasonId);
        request.setPreCancelFee(preCancelFee);
        request.setPrePickupVipCancelFee(pickupVipCancelFee);
        // Sending waits on the location request; each of its three outcomes ends in requestCancel,
        // either directly or through fillLocationAndCancel.
        LocationRequester.requestLocation(new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult result) {
                if (PatchProxy.proxy(new Object[]{result},
                        this, changeQuickRedirect, false, 13784,
                        new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result sends the request without GPS values set here; it does not fall
                // back to the config holder.
                if (result != null) {
                    request.gpsLatitude = result.getLatitude();
                    request.gpsLongitude = result.getLongitude();
                }
                CancelOrderActivity.this.requestCancel(request);
            }

            @Override
            public void onLocationFailed() {
                if (PatchProxy.proxy(new Object[]{},
                        this, changeQuickRedirect, false, 13785, new Class[]{},
                        Void.TYPE).isSupported) {
                    return;
                }
                CancelOrderActivity.this.fillLocationAndCancel(request);
            }

            @Override
            public void onLocationTimeout() {
                if (PatchProxy.proxy(new Object[]{},
                        this, changeQuickRedirect, false, 13786, new Class[]{},
                        Void.TYPE).isSupported) {
                    return;
                }
                CancelOrderActivity.this.fillLocationAndCancel(request);
            }
        });
    }

    private void fillLocationAndCancel(CancelOperaterRequest request) {
        if (PatchProxy.proxy(new Object[]{request},
                this, changeQuickRedirect, false, 13773,
                new Class[]{CancelOperaterRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fallback coordinates come from the app-wide config holder; if the holder is null, the
        // request goes out without GPS values.
        if (PilotApp.getInstance().configHolder != null) {
            request.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            request.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        requestCancel(request);
    }

    private void requestCancel(CancelOperaterRequest request) {
        if (PatchProxy.proxy(new Object[]{request},
                this, changeQuickRedirect, false, 13774,
                new Class[]{CancelOperaterRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The device id is added here so that every location path carries it.
        request.deviceId = DeviceIdProvider.getDeviceId();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CancelOrderResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CancelOrderResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response},
                        this, changeQuickRedirect, false, 13787, new Class[]{HttpMapiResponse.class},
                        Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    handleCancelResponse(response.getContent());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isMapiErrorResponse, Object rawError) {
                return false;
            }

            // Returns true for this request only; the reasons request does not override it.
            @Override
            public boolean isSilent() {
                return true;
            }
        });
    }


    private void handleCancelResponse(CancelOrderResponse res) {
        if (PatchProxy.proxy(new Object[]{res},
                this, changeQuickRedirect, false, 13775,
                new Class[]{CancelOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (res != null) {
            // Status decides the outcome: 1 returns RESULT_OK to the caller and closes; -1 shows
            // the server message and closes once it is acknowledged; -2 shows a timeout toast and
            // closes without RESULT_OK. Any other value leaves the page open with nothing shown.
            int status = res.getCancelStatus();
            if (status == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (status == -1) {
                showCancelConfirm(res.getMsg());
            } else if (status == -2) {
                showToast("请求超时，请重新提交");
                finish();
            }
        }

    }

    private void showCancelConfirm(String msg) {
        if (PatchProxy.proxy(new Object[]{msg},
                this, changeQuickRedirect, false, 13776, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // One-button dialog showing the server message, with the action_know string as the button
        // label.
        DialogParams dp = DialogParams.oneTitleOneBtn(msg, getString(R.string.action_know));
        new CommonAlertDialog().show(this, dp, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int titleId) {
                if (PatchProxy.proxy(new Object[]{titleId},
                        this, changeQuickRedirect, false, 13788, new Class[]{int.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Closing from this button leaves the result unset, so the caller does not get
                // RESULT_OK.
                finish();
            }
        });
    }

    /**
     * 选中具体选项编号，-1表示自定义输入内容
     */
    public void onReasonSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)},
                this, changeQuickRedirect, false, 13777, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // With -1 and blank text the button is disabled; with -1 and text already typed it stays
        // as the text watcher left it. Any list position enables it whatever the text.
        if (position == -1) {
            if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.common_button_disable);
            }
        } else {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.common_button_selected);
        }

        // Stored after the button update, so the text watcher reads the new value on the next
        // keystroke.
        selectedIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},
                this, changeQuickRedirect, false, 13778, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Built before the handler runs and tracked in finally, so the click is recorded even if a
        // branch throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            int i = v.getId();
            if (i == R.id.confirm_button) {
                String id = "";
                // Reads the adapter's own selection, not selectedIndex, and the bounds check keeps
                // -1 or a stale index out of getReason. For example, position 2 with 5 reasons
                // sends that reason's id, while position -1 sends an empty id.
                if (reasonAdapter.getSelectedPosition() >= 0 && reasonAdapter.getSelectedPosition() < reasonAdapter.getCount()) {
                    id = reasonAdapter.getReason(reasonAdapter.getSelectedPosition()).id;
                }
                // The typed text is sent together with any selected id, so one request can carry
                // both a list reason and free text.
                String reason = StringUtils2.normalize(reasonEdit.getText().toString());
                // 提交取消订单
                submitCancel(this.orderId, reason, id);
                MonitorManager.getInstance().recordSimpleEvent(CancelOrderActivity.this, "XQ_djtjan_click");
            } else if (i == R.id.back_title) {
                finish();
            } else if (i == R.id.edit) {
                // A tap on the text box only records an event.
                MonitorManager.getInstance().recordSimpleEvent(CancelOrderActivity.this, "XQ_txqxyy_click");
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }
}
