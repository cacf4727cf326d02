/*
 * Collects a recharge date and a recharge record number as an identity check, lists the pay
 * methods passed in by the caller, and submits both to the server. The base class calls
 * getLayoutResId and initSubView; initSubView binds the views, builds pay-method rows from the
 * "pay_list" extra and wires the listeners. Two fields shared by the date callback and the text
 * watcher gate the next button: it is enabled only once a date has been picked and the record
 * number is non-empty. The server reply is handed to the base class's handleVerificationResponse.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.RechargeRecordRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.ResultCallback;
import unnamed.RouteUrls;

/**
 * 充值记录编号VerificationActivity
 */
public class ReChargeRecordVerificationActivity extends IdentityVerificationBaseActivity implements View.OnClickListener {
    /**
     * Static join-point description of onClick, built in ajc$preClinit and used so that each click
     * reaches ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    public static ChangeQuickRedirect changeQuickRedirect;

    private Button nextButton;
    private TextView dateText;
    private ClearableEditText recordNoInput;
    private LinearLayout payMethodContainer;
    private TextView searchOrderText;

    /**
     * Set once the picker returns a string and never cleared, so afterTextChanged can require it.
     */
    private boolean dateSelected = false;
    /**
     * Last picker result in yyyy-MM-dd form; it is parsed back into selectedDate to preselect that
     * day when the picker reopens.
     */
    private String selectedDateText = "";
    /**
     * Null until a date has been picked and parsed; it keeps its earlier value if a later parse
     * fails.
     */
    private Date selectedDate;

    private ArrayList<String> payMethodList;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("ReChargeRecordVerificationActivity.java", ReChargeRecordVerificationActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.ReChargeRecordVerificationActivity",
                        "android.view.View", "v", "", "void"), 135);
    }

    @Override
    public void initSubView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 18189, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        nextButton = (Button) contentView.findViewById(R.id.recharge_record_next_btn);
        dateText = (TextView) contentView.findViewById(R.id.recharge_date);
        recordNoInput = (ClearableEditText) contentView.findViewById(R.id.recharge_record_no);
        payMethodContainer = (LinearLayout) contentView.findViewById(R.id.recharge_record_method);
        searchOrderText = (TextView) contentView.findViewById(R.id.search_order_no);
        loadPayMethods();
        bindListeners();
    }

    private void loadPayMethods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // An absent extra leaves the list null, so no rows are built.
            payMethodList = getIntent().getStringArrayListExtra("pay_list");
        }
        if (payMethodList == null) {
            return;
        }
        if (payMethodContainer != null) {
            // Clears old rows so a repeated call does not duplicate them, then adds one row per
            // list entry, in list order.
            payMethodContainer.removeAllViews();
            for (int i = 0; i < payMethodList.size(); i++) {
                RelativeLayout row = (RelativeLayout) View.inflate(this, R.layout.log_off_item_layout, null);
                TextView payValue = (TextView) row.findViewById(R.id.log_off_tip_item);
                payValue.setText(payMethodList.get(i));
                payMethodContainer.addView(row);
            }
        }
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dateText.setOnClickListener(this);
        searchOrderText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Disabled until both a date and a record number exist.
        nextButton.setEnabled(false);
        recordNoInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18196, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty input or no date disables the button with the disabled background; for
                // example, clearing the field after both were filled turns it off again.
                if (s.length() >= 1 && dateSelected) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(Drawable2.order_button_selected);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(Drawable2.login_button_disable);
                }
            }

        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_record_verification_layout;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18192, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            int id = v.getId();
            // Fast clicks are dropped before dispatch but are still tracked in the finally block.
            if (DeviceUtils.isFastClick()) ;
            else if (id == R.id.recharge_date) {
                showDatePicker();
            } else if (id == R.id.recharge_record_next_btn) {
                submitVerification();
            } else if (id == R.id.search_order_no) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                // The page URL is the app's web domain joined to the recharge-detail route.
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.rechargeDetailPath);
                intent.putExtra("title", getString(R.string.change_phone_number_title));
                startActivity(intent);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * 弹出充值日期选择
     */
    private void showDatePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the soft keyboard before the picker fragment is shown.
        hideInputMethod();

        ElectronicOrderTimeFilterFragment datePickerFragment = (ElectronicOrderTimeFilterFragment) BaseFragment.create2(this, ElectronicOrderTimeFilterFragment.class, null, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18197, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only String results count; the picker's text becomes both the label and the date
                // that is later submitted. This path only enables the button and never disables
                // it.
                if (result != null && result instanceof String) {
                    selectedDateText = result.toString();
                    dateSelected = true;
                    dateText.setText(selectedDateText);
                    if (recordNoInput.getText().length() >= 1) {
                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(Drawable2.order_button_selected);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        // Parses only when a date exists; a string not in yyyy-MM-dd form fails, is logged, and
        // leaves selectedDate unchanged.
        if (!TextUtils.isEmpty(selectedDateText)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                selectedDate = sdf.parse(selectedDateText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Arguments read by the picker fragment; defaultDate is null on the first open.
        bundle.putInt("type", 2);
        bundle.putLong("start_year", 2014);
        bundle.putSerializable("defaultDate", selectedDate);
        datePickerFragment.setArguments(bundle);
        showFragment(-1, datePickerFragment);
    }

    public void submitVerification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RechargeRecordRequest request = new RechargeRecordRequest();
        // The date sent is the label text, that is, the picker's string; the record number is sent
        // as typed.
        request.setPayDate(dateText.getText().toString());
        request.setPayNo(recordNoInput.getText().toString());
        MapiClient.sendRequest(ReChargeRecordVerificationActivity.this, request, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean manual, Object requestObject) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<VerificationResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18198, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The response is passed to the base class with 102 and null, and false is
                // returned to the client.
                handleVerificationResponse(response, 102, null);
                return false;
            }
        });
    }

}
