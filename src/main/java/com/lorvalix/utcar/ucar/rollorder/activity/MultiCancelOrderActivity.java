/*
 * Lets the user cancel a multi-order by picking a cancel reason from a list loaded from the
 * server, or by typing one in a text field, and then submits the cancellation with a location.
 * Setup runs onCreate, then initViews, which adds the list header and footer, then initData, which
 * reads the intent extras, attaches the adapter, requests the reasons and disables confirm.
 * Pressing confirm runs onClick, then submitCancel, then a location request, then sendCancel, and
 * the returned status decides whether the screen closes. The selectedPosition field and the typed
 * text together decide whether confirm is clickable. Every method first asks PatchProxy and
 * returns early when it reports the call as supported.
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

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelResonRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelResonResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.MultiCancelRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.MultiCancelResponse;
import com.lorvalix.utcar.ucar.rollorder.model.ReasonInfo;

import java.util.List;

import unnamed.DeviceIdProvider;
import unnamed.ClickEventTracker;
import unnamed.HttpRequester;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.LocationCallback;
import unnamed.StringUtils2;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.MonitorManager;
import unnamed.ReasonListAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the click listener for the back icon, the text field and the confirm button, so all
 * three route into onClick.
 */
public class MultiCancelOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static hook checked by PatchProxy in every method of this class; each anonymous class below
     * declares its own field with this name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater mInflater;

    private ListView listView;
    private TextView reasonTitle;

    private ReasonListAdapter reasonAdapter;
    /**
     * Reason position last passed to selectReason, where -1 means none. It stays 0 until initData
     * calls selectReason(-1), and the text watcher reads it to decide whether a blank input
     * disables confirm; onClick reads the adapter's own selection instead.
     */
    int selectedPosition;
    private EditText otherReasonInput;
    private TextView countText;
    private Button confirmButton;
    /**
     * Estimated cancel fee taken from the intent and passed unchanged into the cancel request.
     */
    private String preCancelFee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports the call as supported, the body is skipped entirely; the
        // same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13886, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.activity_multi_cancel_order);
        initTitle(R.string.cancel_reason);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inflater comes from the inherited context and must be ready before initHeader and
        // initFooter inflate their layouts.
        mInflater = LayoutInflater.from(context);
        listView = (ListView) findViewById(R.id.list);

        ImageView backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // Header and footer are added before initData calls setAdapter, which older ListView
        // versions require. initData's selectReason(-1) also needs the footer's input and button
        // to exist already.
        initHeader();
        initFooter();
        initData();
    }

    /**
     * Overwritten by the intent extra in initData; getStringExtra returns null when the extra is
     * missing, so this empty default does not survive that case.
     */
    private String multiOrderId = "";

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        multiOrderId = getIntent().getStringExtra("multiOrderId");
        preCancelFee = getIntent().getStringExtra("preCancelFee");
        // Taps on a reason row arrive here with the adapter position; they enable confirm through
        // selectReason and record a click event.
        reasonAdapter = new ReasonListAdapter(context, new ReasonListAdapter.OnReasonSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReasonSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13902, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                selectReason(position);
                // 埋点
                MonitorManager.getInstance().recordSimpleEvent(MultiCancelOrderActivity.this, "XQ_xzqxyy_click");
            }
        });
        listView.setAdapter(reasonAdapter);

        // The reason request is asynchronous, so selectReason(-1) runs before any reasons arrive;
        // with the input still empty, it makes confirm unclickable from the start.
        loadReasons();
        selectReason(-1);
    }

    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View headerView = mInflater.inflate(R.layout.cancelorder_reason_header, null);
        reasonTitle = (TextView) headerView.findViewById(R.id.reason_title);
        // Passing false makes the header row non-selectable, so only the reason rows and the
        // footer act as items.
        listView.addHeaderView(headerView, null, false);
    }

    private void initFooter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View footViwe = mInflater.inflate(R.layout.cancelorder_reason_footer, null);
        otherReasonInput = (EditText) footViwe.findViewById(R.id.edit);
        // textWatcher is an instance field set up at construction, so it already exists when it is
        // registered here.
        otherReasonInput.addTextChangedListener(textWatcher);
        // Clicking the field only records an event in onClick; focus and typing are handled by the
        // EditText itself.
        otherReasonInput.setOnClickListener(this);
        countText = (TextView) footViwe.findViewById(R.id.other_reason_input_content_count);
        confirmButton = (Button) footViwe.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        listView.addFooterView(footViwe);
    }

    /**
     * Keeps confirm in step with the typed text and shows the character count.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 13900, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Confirm stays enabled unless the trimmed text is empty and no reason is selected.
            // For example, three spaces with selectedPosition -1 disable it, while the same input
            // with selectedPosition 2 enables it. The disabled branch sets a plain background
            // colour, not the drawable that selectReason uses.
            if (!(TextUtils.isEmpty(s.toString().trim()) && selectedPosition == -1)) {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundResource(R.drawable.common_button_selected);
            } else {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.store_location_city_d));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13901, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Shows the current untrimmed length against 50, so 12 characters display as 12/50; no
            // limit is enforced here.
            countText.setText(s.length() + "/50");
        }
    };

    /**
     * Called only from the reason response callback; it sets the header title and replaces the
     * adapter data.
     */
    private void showReasons(String title, List<ReasonInfo> reasons) {
        if (PatchProxy.proxy(new Object[]{title, reasons}, this, changeQuickRedirect, false, 13891, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        reasonTitle.setText(title);
        reasonAdapter.setData(reasons);
    }

    private void loadReasons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CancelResonRequest request = new CancelResonRequest();
        request.setOrderId(multiOrderId);
        // Only a response with non-null content records the show event and fills the list; a
        // failure or empty content leaves the list unfilled.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CancelResonResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CancelResonResponse> response) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13903, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                }
                if (response != null && response.getContent() != null) {
                    MonitorManager.getInstance().recordSimpleEvent(MultiCancelOrderActivity.this, "XQ_xzqxyy_show");
                    showReasons(response.getContent().getTitle(), response.getContent().getDescList());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean result, Object error) {
                return false;
            }
        });
    }

    private void submitCancel(final String multiOrderId, String reasonDesc, String reasonId) {
        if (PatchProxy.proxy(new Object[]{multiOrderId, reasonDesc, reasonId}, this, changeQuickRedirect, false, 13893, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is final so that the location callbacks below can fill it in and send it
        // later.
        final MultiCancelRequest request = new MultiCancelRequest(this);
        request.setMultiOrderId(multiOrderId);
        request.setCancelReasonDesc(reasonDesc);
        request.setCancelReasonId(reasonId);
        request.setEstimateCancelFee(preCancelFee);
        request.setDeviceId(DeviceIdProvider.getDeviceId());
        // Each of the three callback paths sends the request exactly once; only the source of the
        // coordinates differs.
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationReceived(LocationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13904, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result sends the request without coordinates; it does not fall back to
                // configHolder.
                if (result != null) {
                    request.setGpsLatitude(result.getLatitude());
                    request.setGpsLongitude(result.getLongitude());
                }
                sendCancel(request);
            }

            @Override
            public void onLocationFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13905, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                fillLocationAndSend(request);
            }

            @Override
            public void onLocationUnavailable() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13906, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                fillLocationAndSend(request);
            }
        });
    }

    private void fillLocationAndSend(final MultiCancelRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13894, new Class[]{MultiCancelRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fallback coordinates come from the app-wide configHolder, and if that is null the
        // request goes out with no coordinates.
        if (PilotApp.getInstance().configHolder != null) {
            request.setGpsLatitude(PilotApp.getInstance().configHolder.getLatitude());
            request.setGpsLongitude(PilotApp.getInstance().configHolder.getLongitude());
        }
        sendCancel(request);
    }

    private void sendCancel(MultiCancelRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13895, new Class[]{MultiCancelRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sent through HttpRequester, unlike loadReasons, which uses MapiClient with this
        // activity.
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<MultiCancelResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<MultiCancelResponse> response) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13907, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                }
                MultiCancelResponse res = response.getContent();

                if (res != null) {
                    // Status 1 closes the screen at once. Status -1 keeps it open behind a dialog
                    // until the dialog's button is pressed. Status -2 shows a toast and then
                    // closes. Any other status, or null content, leaves the screen open with no
                    // feedback.
                    if (res.getCancelStatus() == 1) {
                        //取消成功
                        finish();
                    } else if (res.getCancelStatus() == -1) {
                        showMessageDialog(res.getMsg());
                    } else if (res.getCancelStatus() == -2) {
                        showToast(res.getMsg());
                        finish();
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean result, Object error) {
                return false;
            }
        });

    }

    private void showMessageDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13896, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // One message with a single button labelled from action_know; pressing it is reported as
        // the left button and closes the activity.
        DialogParams params = DialogParams.oneTitleOneBtn(
                message, getString(R.string.action_know));
        new CommonAlertDialog().show(this, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{dialogId}, this, changeQuickRedirect, false, 13908, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Position -1 clears the selection: it disables confirm only when the trimmed input is empty
     * and otherwise leaves the button as it was. Any other position enables confirm. The field is
     * written last, after the button state is set.
     */
    public void selectReason(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13897, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (position == -1) {
            if (TextUtils.isEmpty(otherReasonInput.getText().toString().trim())) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.common_button_disable);
            }
        } else {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.common_button_selected);
        }
        selectedPosition = position;
    }

    /**
     * Static AspectJ join point describing onClick, built once when the class loads and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The factory records the source file name and class, and the signature strings describe
        // onClick's modifiers, declaring class, parameter type, parameter name and return type.
        Factory newJoinPoint = new Factory("MultiCancelOrderActivity.java",
                MultiCancelOrderActivity.class);
        onClickJoinPoint = newJoinPoint.makeSJP("method-execution",
                newJoinPoint.makeMethodSig("1", "onClick",
                        "com.lorvalix.utcar.ucar.rollorder.activity.MultiCancelOrderActivity",
                        "android.view.View", "v", "", "void"), 262);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13898, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new runtime join point is made for each click, pairing the static part with this
        // activity and the clicked view; the local name shadows the static field, which is reached
        // through the class name.
        JoinPoint onClickJoinPoint = Factory.makeJP(MultiCancelOrderActivity.onClickJoinPoint, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.confirm_button) {
                String reasonId = "";
                // Uses the adapter's own selection, not selectedPosition, and any selection
                // outside 0 to count minus one sends an empty id. For example, with 4 reasons a
                // selection of -1 or 4 leaves reasonId empty, while a selection of 2 takes that
                // reason's id.
                if (reasonAdapter.getSelectedPosition() >= 0 && reasonAdapter.getSelectedPosition() < reasonAdapter.getCount()) {
                    reasonId = reasonAdapter.getReason(reasonAdapter.getSelectedPosition()).id;
                }
                // The typed text goes through filterInput and is sent alongside any chosen reason
                // id, so both can reach the server in one request.
                String reasonDesc = StringUtils2.filterInput(otherReasonInput.getText().toString());
                submitCancel(multiOrderId, reasonDesc, reasonId);
                // 埋点
                MonitorManager.getInstance().recordSimpleEvent(MultiCancelOrderActivity.this, "XQ_djtjan_click");
            } else if (id == R.id.back_title) {
                finish();
            } else if (id == R.id.edit) {
                // 埋点
                MonitorManager.getInstance().recordSimpleEvent(MultiCancelOrderActivity.this, "XQ_txqxyy_click");
            }
        } finally {
            // Placed in finally so the click is tracked even when a branch above throws.
            ClickEventTracker.getInstance().trackClick(onClickJoinPoint);
        }
    }
}
