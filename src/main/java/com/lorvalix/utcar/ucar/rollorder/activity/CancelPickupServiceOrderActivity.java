/*
 * Shows the cancellation reasons for a pickup-service order, lets the user pick a reason or type a
 * remark, and submits the cancellation. onCreate builds the list with a non-selectable title
 * header and a footer that holds the remark box, the character counter and the confirm button.
 * initData then attaches the adapter, requests the reasons for the orderId extra and puts the page
 * into the no-selection state. Two places enable or disable the confirm button, onReasonSelected
 * and the text watcher, and they share selectedIndex so that either a chosen reason or a non-blank
 * remark enables it. A successful submit returns RESULT_OK and closes the page, while a rejected
 * one shows the server message in a dialog that also closes it.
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
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelOperaterRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelOperaterResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelResonRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelResonResponse;
import com.lorvalix.utcar.ucar.rollorder.model.ReasonInfo;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ReasonListAdapter;
import unnamed.StringUtils2;

/**
 *  接送服务订单取消原因页面
 */

public class CancelPickupServiceOrderActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method starts with this guard: when PatchProxy reports the call as supported, the
        // method returns at once and its own body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13789, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelorder_reasons);

        initTitle(R.string.cancel_reason);
        initViews();
    }
    /**
     * Header and footer are added before initData sets the adapter, since ListView on older
     * platform versions accepts them only before setAdapter; the footer also creates reasonEdit
     * and confirmButton, which initData's call to onReasonSelected reads.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13790, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mInflater = LayoutInflater.from(context);
        reasonList = findViewById(R.id.list);

        ImageView backButton = findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        addHeaderView();
        addFooterView();

        initData();
    }
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13791, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Read once here and reused by both requests; a missing extra leaves orderId null.
        orderId = getIntent().getStringExtra("orderId");

        // Adapter selections are forwarded to the activity's onReasonSelected, so the confirm
        // button state and selectedIndex follow the list.
        reasonAdapter = new ReasonListAdapter(context, new ReasonListAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int index) {
                if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13802, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                CancelPickupServiceOrderActivity.this.onReasonSelected(index);
            }
        });

        reasonList.setAdapter(reasonAdapter);

        // The request is asynchronous, so the list starts empty and showReasons fills it when the
        // response arrives.
        requestReasons();

        // selectedIndex is 0 until this call sets it to -1, the value the text watcher treats as
        // no reason chosen; with an empty remark this call also disables the confirm button.
        onReasonSelected(-1);
    }


    private void addHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13792, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflated without a parent; the title view is kept so that showReasons can set the
        // server-supplied heading.
        View header = mInflater.inflate(R.layout.cancelorder_reason_header, null);
        reasonTitleText = header.findViewById(R.id.reason_title);

        // Passing false makes the header not selectable, so taps on it are not treated as a list
        // item.
        reasonList.addHeaderView(header, null, false);
    }


    private void addFooterView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13793, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        View footer = mInflater.inflate(R.layout.cancelorder_reason_footer, null);

        reasonEdit = footer.findViewById(R.id.edit);
        // The watcher updates the character count and the confirm button on every edit.
        reasonEdit.addTextChangedListener(inputWatcher);

        countText = footer.findViewById(R.id.other_reason_input_content_count);

        confirmButton = footer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        // Added after the header as a selectable footer, so the remark box and button scroll below
        // the reasons.
        reasonList.addFooterView(footer);
    }

    /**
     * Called only from the reasons request callback; it replaces the heading and the adapter data
     * together.
     */
    private void showReasons(String title, List<ReasonInfo> reasons) {
        if (PatchProxy.proxy(new Object[]{title, reasons}, this, changeQuickRedirect, false, 13794, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        reasonTitleText.setText(title);
        reasonAdapter.setData(reasons);
    }

    private void requestReasons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13795, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PickupServiceCancelResonRequest request = new PickupServiceCancelResonRequest();
        request.setOrderId(orderId);
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<PickupServiceCancelResonResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<PickupServiceCancelResonResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13803, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A null response or null content leaves the list empty and the heading unchanged,
                // and failures are not shown on this page.
                if (response != null && response.getContent() != null) {
                    showReasons(response.getContent().getTitle(), response.getContent().getDescList());
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean hasData, Object content) {
                return false;
            }
        });
    }

    private void submitCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13796, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The reason id is taken only when the adapter's selected position lies in 0 to
        // getCount()-1. For example, a selection of 2 among 5 reasons sends reason 2's id, while
        // -1 or an out-of-range value leaves reasonId empty, so the remark is the only stated
        // cause.
        String reasonId = "";
        if (reasonAdapter.getSelectedPosition() >= 0 && reasonAdapter.getSelectedPosition() < reasonAdapter.getCount()) {
            reasonId = reasonAdapter.getReason(reasonAdapter.getSelectedPosition()).id;
        }

        // The remark is passed through StringUtils2.sanitize before it is sent.
        String remark = StringUtils2.sanitize(reasonEdit.getText().toString());

        PickupServiceCancelOperaterRequest request = new PickupServiceCancelOperaterRequest();
        request.setOrderId(orderId);
        request.setCancelRemark(remark);
        request.setCancelReason(reasonId);
        // The cancel fee and the use-car time come straight from the launching intent; a missing
        // useCarTime is sent as 0.
        request.setCancelFeeStr(getIntent().getStringExtra("cancelFee"));
        request.setUseCarTime(getIntent().getLongExtra("useCarTime",0));
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<PickupServiceCancelOperaterResponse>>() {

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<PickupServiceCancelOperaterResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13804, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (response != null && response.getContent() != null) {
                    PickupServiceCancelOperaterResponse content = response.getContent();
                    // On server-side success the page shows a toast, reports RESULT_OK to the
                    // caller and closes; otherwise the server's error message is shown with a
                    // single acknowledge button.
                    if (content.isSuccess()) {
                        showToast(getString(R.string.pickup_service_cancel_success), true);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        final DialogParams dialogParams = DialogParams.oneTitleOneBtn(
                                content.getErrorMessage(),
                                getString(R.string.action_iknow));
                        new CommonAlertDialog().show(CancelPickupServiceOrderActivity.this, dialogParams, new DialogCallback() {
                            @Override
                            public void onButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 13805, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // Closing after the dialog means a rejected cancel also leaves the
                                // page, but without setting RESULT_OK.
                                CancelPickupServiceOrderActivity.this.finish();
                            }
                        });
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean hasData, Object content) {
                return false;
            }
        });
    }

    /**
     * Called both by the adapter listener and by initData with -1.
     */
    public void onReasonSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13797, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With -1, the button is disabled only when the trimmed remark is empty; a non-blank
        // remark leaves the button as it was. Any real position enables the button. selectedIndex
        // is stored last so that the text watcher sees the latest choice.
        if (position == -1) {
            if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.common_button_disable);
            }
        } else {

            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.common_button_selected);
        }

        selectedIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13798, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before dispatch and handed to ClickEventTracker in finally, so
        // the click is recorded even if submitCancel throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.confirm_button) {
                submitCancel();
            } else if (id == R.id.back_title) {
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Shares selectedIndex with onReasonSelected: the button is disabled only when the remark is
     * blank after trimming and no reason is selected. For example, a remark of two spaces with
     * selectedIndex -1 disables it, while the same remark with selectedIndex 1 enables it.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 13800, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            if (TextUtils.isEmpty(s.toString().trim()) && selectedIndex == -1) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.store_location_city_d));
            } else {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundResource(R.drawable.common_button_selected);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13801, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }

            // Shows the raw length including spaces, so 12 characters display as 12/50.
            countText.setText(s.length() + "/50");
        }
    };


    private ListView reasonList;

    private TextView reasonTitleText;

    private EditText reasonEdit;

    private TextView countText;

    private Button confirmButton;

    private ReasonListAdapter reasonAdapter;

    private LayoutInflater mInflater;

    private String orderId = "";

    /**
     * Holds the last position given to onReasonSelected, where -1 means none; it is
     * package-private so the anonymous watcher reads it directly.
     */
    int selectedIndex;

    /**
     * ClickEventTracker相关
     */
    static {
        // Runs once at class load, so onClickStaticPart exists before any click builds a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13799, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Factory factory = new Factory("CancelPickupServiceOrderActivity.java", CancelPickupServiceOrderActivity.class);
        // Describes onClick as a public void method taking a View; Factory.makeJP combines this
        // static part with each click's target and argument.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.CancelPickupServiceOrderActivity", "android.view.View", "v", "", "void"), 216);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    /***** ClickEventTracker end *******/

}
