/*
 * Shows one company car-use application, its approval history and the bottom actions the current
 * user may take on it. launch passes the application number, company id and approver flag as
 * extras. onCreate reads them, binds views in initViews, then calls loadRuleDetail, whose response
 * triggers fetchCarRuleDetail, bindApplyInfo and the history list. The fetched applyInfo and
 * carRule fields are shared by the click handlers, which open booking, editing, rejection,
 * order-list or rule screens, or submit a pass through submitApproval. Every method first asks
 * PatchProxy with changeQuickRedirect, and when the result isSupported it returns that result and
 * skips its own body.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.mode.AuditStatus;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;
import com.lorvalix.utcar.usercenter.company.mode.EntUseCarRule;
import com.lorvalix.utcar.usercenter.company.mode.HisRuleMode;
import com.lorvalix.utcar.usercenter.company.request.CompanyRuleDetailRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApprovalRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarRuleDetailRequest;
import com.lorvalix.utcar.usercenter.company.response.EntSimpleApplyResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BookFactory;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * 公司规则使用申请以及审批详情
 **/
public class EntUserCarRequestDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Handed to every PatchProxy.proxy call in this class and its inner classes; the proxy result
     * decides whether each method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application number taken from the launch intent; loadRuleDetail only logs and returns when
     * it is null or empty, so the screen then stays at its layout defaults.
     */
    private String applyNo;
    private boolean isMyApproval;  //是否是我的审批
    private ListView approveListView;
    private HisRuleAdapter historyAdapter;
    /**
     * Both fields are looked up from the same view id in initViews, so they name one view: the
     * first gets the click listener, the second has its visibility switched by
     * updateBottomButtons.
     */
    private View approveWaitContainer, approveWaitLayout;
    private Button rejectButton, passButton, actionButton;
    private LinearLayout goUseCarLayout;
    private String companyId;
    private View operateLayout;
    /**
     * Set once in onCreate and compared as a string against each auditor's auditEmpId, to tell
     * whether this user has already passed the request.
     */
    private long currentUserId;
    private TextView useCarTimeValue, associateOrderValue, statusValue, applyIdValue, useCarRuleValue, startTimeValue, endTimeValue,
        serviceTypeValue, orderStartAddressValue, orderEndAddressValue, maxTimesValue, useCarRemarkValue, approvePeopleListValue,
        approvePeopleList, viewRuleText;

    private View useCarTimeLayout, associateOrderLayout, associateOrderDivider;
    private ScrollView scrollView;
    /**
     * Each dialog is built on its first show and kept for reuse, so later calls only reshow it.
     */
    private AlertDialog passConfirmDialog, approveRuleDialog, useCarTimesDialog;
    //规则详情返回
    EntUseCarRule carRule;
    /**
     * Null until the detail response arrives; several click branches check for that before reading
     * it.
     */
    EntApplyInfo applyInfo;

    /**
     * Opens this screen for a result with request code 103. Argument order matters: companyId is
     * third and applyNo last. The approver flag travels under the key "isMyApproval".
     */
    public static void launch(Activity activity, boolean isMyJudgment, String str, String str2) {
        // The boolean is boxed as a Byte of 1 or 0 to match the Boolean.TYPE entry in the class
        // array.
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isMyJudgment ? (byte) 1 : (byte) 0), str, str2}, null, changeQuickRedirect, true, 16097, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, EntUserCarRequestDetailActivity.class);
        intent.putExtra("applyNo", str2);
        intent.putExtra("isMyApproval", isMyJudgment);
        intent.putExtra("companyId", str);
        activity.startActivityForResult(intent, 103);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16098, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_user_car_request_detail);
        initTitle(R.string.ent_user_rule_detail);
        companyId = getIntent().getStringExtra("companyId");
        // A missing flag defaults to false, which gives the applicant's view of the bottom
        // buttons.
        isMyApproval = getIntent().getBooleanExtra("isMyApproval", false);
        applyNo = getIntent().getStringExtra("applyNo");
        // Read before any response can arrive, because updateBottomView compares auditors against
        // this id.
        currentUserId = Long.valueOf(PilotApp.getInstance().getAccount().id);
        // initViews must run before loadRuleDetail, since the response callbacks write into the
        // views it looks up.
        initViews();
        loadRuleDetail();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16114, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // -1 is Activity.RESULT_OK, so the caller that started this screen with request
                // 103 gets OK whenever the title back button is used, whether or not anything
                // changed.
                setResult(-1);
                finish();
            }
        });
        actionButton = (Button) findViewById(R.id.action_button);
        approveWaitLayout = findViewById(R.id.approve_wait_layout);
        rejectButton = (Button) findViewById(R.id.approve_reject);
        passButton = (Button) findViewById(R.id.approve_pass);
        approveWaitLayout.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        approveListView = (ListView) findViewById(R.id.approve_list);
        // Starts empty; loadRuleDetail hands it applyInfo.his once the detail arrives.
        historyAdapter = new HisRuleAdapter();
        approveListView.setAdapter(historyAdapter);
        findViewById(R.id.use_car_Associate_order).setOnClickListener(this);
        useCarTimeLayout = findViewById(R.id.use_car_time);
        useCarTimeValue = (TextView) findViewById(R.id.tv_use_car_time_value);
        associateOrderValue = (TextView) findViewById(R.id.use_car_associate_order_value);
        statusValue = (TextView) findViewById(R.id.use_car_status_key_value);
        applyIdValue = (TextView) findViewById(R.id.approve_id_key_value);
        useCarRuleValue = (TextView) findViewById(R.id.use_car_rule_value);
        startTimeValue = (TextView) findViewById(R.id.start_time_value);
        endTimeValue = (TextView) findViewById(R.id.end_time_value);
        serviceTypeValue = (TextView) findViewById(R.id.service_type_value);
        orderStartAddressValue = (TextView) findViewById(R.id.order_start_address_value);
        orderEndAddressValue = (TextView) findViewById(R.id.order_end_address_value);
        maxTimesValue = (TextView) findViewById(R.id.max_times_value);
        useCarRemarkValue = (TextView) findViewById(R.id.use_car_remark_detail);
        approvePeopleListValue = (TextView) findViewById(R.id.approve_people_list_value);
        approvePeopleListValue.setOnClickListener(this);
        approvePeopleList = (TextView) findViewById(R.id.approve_people_list);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        approveWaitContainer = findViewById(R.id.approve_wait_layout);
        operateLayout = findViewById(R.id.operate_layout);
        goUseCarLayout = (LinearLayout) findViewById(R.id.go_use_car_layout);
        findViewById(R.id.tv_use_car_time_key).setOnClickListener(this);
        findViewById(R.id.view_use_car_rule).setOnClickListener(this);
        associateOrderDivider = findViewById(R.id.use_car_associate_order_divider);
        associateOrderLayout = findViewById(R.id.use_car_Associate_order);
        viewRuleText = (TextView) findViewById(R.id.view_use_car_rule);
    }

    /**
     * Fetches the application by applyNo. On success it stores applyInfo, starts the rule lookup,
     * fills the fields and feeds the history list. The loading indicator is cleared on both
     * success and failure.
     */
    private void loadRuleDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an application number no request is sent and the loading indicator is never
        // shown.
        if (TextUtils.isEmpty(applyNo)) {
            Log.e("EntUserCarRequest", "Load rule detail info failed: applyNo is empty");
            return;
        }
        showLoading(true);
        MapiClient.sendRequest(this, new CompanyRuleDetailRequest(applyNo), new MapiCallback<HttpMapiResponse<EntApplyInfo>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EntApplyInfo> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 16116, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                EntUserCarRequestDetailActivity.this.showLoading(false);
                // A null response or null content leaves every field at its layout default and
                // returns false.
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    // Assigned before bindApplyInfo runs, because updateBottomView reads
                    // this.applyInfo rather than the parameter it is given.
                    applyInfo = httpMapiResponse.getContent();
                    // A null rule id (no limit) goes on as 0, which shows no limit.
                    long carRuleId = applyInfo.carRuleId == null ? 0 : applyInfo.carRuleId;
                    fetchCarRuleDetail(carRuleId);
                    bindApplyInfo(applyInfo);
                    historyAdapter.setData(applyInfo.his);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean z, Object obj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 16117, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                EntUserCarRequestDetailActivity.this.showLoading(false);
                return false;
            }
        });
    }

    /**
     * Copies the application into the text fields. Remaining uses are maxUseCount minus usedCount,
     * so 5 allowed and 2 used shows 3. Related orders show only their count, 0 when the list is
     * null.
     */
    private void bindApplyInfo(EntApplyInfo applyInfo) {
        if (PatchProxy.proxy(new Object[]{applyInfo}, this, changeQuickRedirect, false, 16101, new Class[]{EntApplyInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        //operateLayout底部按钮展示
        updateBottomView(isMyApproval, applyInfo.auditStatus, applyInfo.usableFlag);
        useCarTimeValue.setText(String.valueOf(applyInfo.maxUseCount - applyInfo.usedCount));
        applyIdValue.setText(applyInfo.applyNo);
        startTimeValue.setText(applyInfo.beginTime);
        endTimeValue.setText(applyInfo.endTime);
        orderStartAddressValue.setText(applyInfo.boardPosition);
        orderEndAddressValue.setText(applyInfo.offPosition);
        associateOrderValue.setText(String.valueOf(applyInfo.relatedOrders == null ? 0 : applyInfo.relatedOrders.size()));
        // Empty service type and empty remark each fall back to a fixed string; the remark text
        // also turns grey.
        if (TextUtils.isEmpty(applyInfo.serviceTypeDesc)) {
            serviceTypeValue.setText(getString(R.string.no_limit));
        } else {
            serviceTypeValue.setText(applyInfo.serviceTypeDesc);
        }
        useCarRemarkValue.setText(applyInfo.remark);
        if (TextUtils.isEmpty(applyInfo.remark)) {
            useCarRemarkValue.setText(getString(R.string.no_remark));
            useCarRemarkValue.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // auditType 1 shows the multi-approval label; any other value shows the single-approval
        // label.
        approvePeopleListValue.setText(getString(applyInfo.auditType == 1 ? R.string.multi_approval : R.string.single_approval));
        // The server's status text is shown when present; only when it is empty is the local text
        // from getAuditStatusText used.
        statusValue.setText(TextUtils.isEmpty(applyInfo.auditStatusDesc) ? getAuditStatusText(applyInfo.auditStatus) : applyInfo.auditStatusDesc);
        maxTimesValue.setText(String.valueOf(applyInfo.maxUseCount));
        // With no auditors the approver line keeps its layout text.
        if (applyInfo.auditEmps != null && applyInfo.auditEmps.size() > 0) {
            approvePeopleList.setText(String.format(getString(R.string.approve_people_list), joinAuditorNames(applyInfo.auditEmps)));
        }
    }

    /**
     * Joins auditor names with "、", adding the mark only after a non-empty name that is not the
     * last entry. For example A, empty, B gives "A、B". Null or empty input gives an empty string.
     */
    private String joinAuditorNames(List<EntApplyInfo.EmpInfo> names) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{names}, this, changeQuickRedirect, false, 16102, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (names == null || names.size() == 0) {
            return "";
        } else {
            StringBuilder auditNames = new StringBuilder();

            for (int i = 0; i < names.size(); ++i) {
                EntApplyInfo.EmpInfo empInfo = names.get(i);
                auditNames.append(empInfo.auditEmpName);
                if (!TextUtils.isEmpty(empInfo.auditEmpName) && i != names.size() - 1) {
                    auditNames.append("、");
                }
            }

            return auditNames.toString();
        }
    }

    /**
     * Local fallback label for a numeric audit status: 0 rejected, 1 success, 2 waiting for
     * approval, 3 timed out. Any other value yields an empty string.
     */
    private String getAuditStatusText(int status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 16103, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String auditStatus = "";
            switch (status) {
                case 0:
                    auditStatus = this.getString(R.string.verify_rejected);
                    break;
                case 1:
                    auditStatus = this.getString(R.string.verify_success);
                    break;
                case 2:
                    auditStatus = this.getString(R.string.verify_wait_approval);
                    break;
                case 3:
                    auditStatus = this.getString(R.string.vertify_time_out);
            }
            return auditStatus;
        }
    }

    /**
     * Picks the bottom action set through updateBottomButtons codes: 0 none, 1 use car, 2 modify,
     * 3 pass and reject. The choice depends on the overall status, whether the viewer is an
     * approver, and usableFlag. A status matching none of PASS, WAITING, REJECTED or HAS_TIMEOUT
     * leaves the bottom views untouched.
     */
    private void updateBottomView(boolean isMyApproval, int auditStatus, boolean usableFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMyApproval ? (byte) 1 : (byte) 0), new Integer(auditStatus), new Byte(usableFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16104, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.i("EntUserCarRequest", "updateBottomViewStatus " + "isMyApproval:" + isMyApproval + ",auditStatus:" + auditStatus + ",usableFlag:" + usableFlag + ",maxUseCount:" + this.applyInfo.maxUseCount + ",usedCount:" + this.applyInfo.usedCount);
        // Passed: hidden by default. An applicant with a usable application gets the use-car
        // button, which is hidden again when no uses remain, e.g. maxUseCount 3 and usedCount 3
        // leaves 0.
        if (auditStatus == AuditStatus.PASS.ordinal()) {
            updateBottomButtons(0);
            if (!isMyApproval && usableFlag) {
                updateBottomButtons(1);
                if (this.applyInfo.maxUseCount - this.applyInfo.usedCount <= 0) {
                    operateLayout.setVisibility(View.GONE);
                }
            }
        } else if (auditStatus != AuditStatus.REJECTED.ordinal() && auditStatus != AuditStatus.HAS_TIMEOUT.ordinal()) {
            // Waiting: an approver gets pass and reject, an applicant gets nothing.
            if (auditStatus == AuditStatus.WAITING.ordinal()) {
                if (isMyApproval) {
                    updateBottomButtons(3);
                    // A null auditor list becomes an empty iterator, so the pass and reject
                    // buttons stay visible.
                    Iterator iterator = this.applyInfo.auditEmps != null ? this.applyInfo.auditEmps.iterator() : new ArrayList<EntApplyInfo.EmpInfo>().iterator();

                    // Hide the approval buttons once the current user has already passed this request
                    while (iterator.hasNext()) {
                        EntApplyInfo.EmpInfo empInfo = (EntApplyInfo.EmpInfo) iterator.next();
                        if (TextUtils.equals(empInfo.auditEmpId, String.valueOf(this.currentUserId)) && empInfo.auditStatus == AuditStatus.PASS.ordinal()) {
                            operateLayout.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    updateBottomButtons(0);
                }
            }
        } else if (!isMyApproval && auditStatus == AuditStatus.REJECTED.ordinal()) {
            updateBottomButtons(2);
        } else {
            updateBottomButtons(0);
        }

    }

    /**
     * Writes the given string resource into the base_title view of this layout.
     */
    @Override
    public void initTitle(int title) {
        if (PatchProxy.proxy(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 16105, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((TextView) this.findViewById(R.id.base_title)).setText(this.getString(title));
    }

    /**
     * Dispatches by view id. The action, rejection, hint and order branches read applyInfo, which
     * is only set after loadRuleDetail succeeds.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16106, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.action_button == v.getId()) {
            // For an applicant whose application was rejected this button carries the modify
            // label, so it opens the edit screen and keeps this one open. Every other case starts
            // a booking from the application and closes this screen.
            if (isMyApproval || applyInfo.auditStatus != AuditStatus.REJECTED.ordinal()) {
                BookFactory.launchEntApplyBooking(this, applyInfo, companyId);
                finish();
            } else {
                EntSubmitApplyActivity.launchEdit(this, companyId, applyInfo);
            }
        } else if (R.id.approve_reject == v.getId()) {
            // The rejection-reason screen receives the application number; this screen closes
            // either way.
            if (applyInfo != null) {
                EntRejectReasonActivity.start(this, applyInfo.applyNo);
            }
            finish();
        } else if (R.id.approve_pass == v.getId()) {
            showPassConfirm();
        } else if (R.id.approve_people_list_value == v.getId()) {
            // Hint dialogs open only when the server supplied hint text.
            if (applyInfo == null || TextUtils.isEmpty(applyInfo.hintAudit)) {
                return;
            }
            showApproveRuleDialog(applyInfo.hintAudit);
        } else if (R.id.tv_use_car_time_key == v.getId()) {
            if (applyInfo == null || TextUtils.isEmpty(applyInfo.hintUsedCount)) {
                return;
            }
            showUseCarTimesDialog(applyInfo.hintUsedCount);
        } else if (R.id.view_use_car_rule == v.getId()) {
            // The rule goes to EntRuleDetailActivity as a Parcelable under "entUseCarRule"; the
            // same bundle is also passed as the startActivity options.
            if (carRule != null) {
                Intent intent = new Intent(this, EntRuleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("entUseCarRule", carRule);
                intent.putExtras(bundle);
                this.startActivity(intent, bundle);
            } else {
                Log.e("EntUserCarRequest", "Intent to rule detail failed: use car rule mode is null!");
            }
        } else if (R.id.use_car_Associate_order == v.getId()) {
            if (applyInfo == null) {
                return;
            }
            // Null related orders become an empty list, so the trip list opens empty. Ids and
            // numbers are collected in two passes over the same list, which keeps index i of both
            // lists on the same order.
            List<EntApplyInfo.RelatedOrder> orders = applyInfo.relatedOrders != null ? applyInfo.relatedOrders : new ArrayList<EntApplyInfo.RelatedOrder>();
            ArrayList<String> orderIds = new ArrayList<>();
            Iterator iterator = orders.iterator();

            while (iterator.hasNext()) {
                EntApplyInfo.RelatedOrder order = (EntApplyInfo.RelatedOrder) iterator.next();
                orderIds.add(String.valueOf(order.orderId));
            }

            ArrayList<String> orderNos = new ArrayList<>();
            iterator = orders.iterator();

            while (iterator.hasNext()) {
                EntApplyInfo.RelatedOrder order = (EntApplyInfo.RelatedOrder) iterator.next();
                orderNos.add(String.valueOf(order.orderNo));
            }

            EntTripListActivity.launch(this, orderIds, orderNos);
        }

    }

    /**
     * Sends the given audit status for applyNo with a null third parameter. Only content that
     * reports success shows the toast, sets RESULT_OK and closes the screen. Unsuccessful content,
     * errors and failures keep the screen open with no toast, because both toast hooks return
     * true.
     */
    private void submitApproval(int auditStatus, String applyNo) {
        if (PatchProxy.proxy(new Object[]{new Integer(auditStatus), applyNo}, this, changeQuickRedirect, false, 16107, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        EntUseCarApprovalRequest approvalRequest = new EntUseCarApprovalRequest();
        approvalRequest.setParams(auditStatus, applyNo, null);
        MapiClient.sendRequest(this, approvalRequest, new MapiCallback<HttpMapiResponse<EntSimpleApplyResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EntSimpleApplyResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 16118, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else {
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        if (httpMapiResponse.getContent().success) {
                            showToast(getString(R.string.confirm_application_submit_successful_title));
                            setResult(-1);
                            finish();
                        }
                    } else {
                        Log.d("EntUserCarRequest", "API error!!");
                    }
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean z, Object obj) {
                return false;
            }

            @Override
            public boolean suppressErrorToast() {
                return true;
            }

            @Override
            public boolean suppressFailureToast() {
                return true;
            }
        });
    }

    /**
     * Asks for confirmation before passing. The right button submits PASS for applyInfo.applyNo;
     * the left button only runs the default handling. The dialog is created on first use, and
     * later calls reshow it only when it is hidden.
     */
    private void showPassConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParams params = DialogParams.oneTitleTwoBtn(getString(R.string.approve_confirm_pass), getText(R.string.cancel), getString((R.string.action_sure)));
        if (passConfirmDialog == null) {
            passConfirmDialog = new CommonAlertDialog().show(this, params, new DialogCallback() {
                public void onLeftButtonClick(int viewId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 16119, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onLeftButtonClick(viewId);
                }

                public void onRightButtonClick(int viewId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 16120, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onRightButtonClick(viewId);
                    submitApproval(AuditStatus.PASS.ordinal(), applyInfo.applyNo);
                }
            });
        } else if (!passConfirmDialog.isShowing()) {
            passConfirmDialog.show();
        }
    }

    /**
     * Shows the approval-rule hint with one acknowledge button. An empty desc is logged but the
     * dialog still opens. Params are built on every call, but only the first call creates the
     * dialog, so later calls reshow the text from that first call.
     */
    private void showApproveRuleDialog(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 16109, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            Log.e("EntUserCarRequest", "showApproveRuleDialog failed: desc is empty");
        }
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(getString(R.string.ent_approve_rule_intro), desc, getString((R.string.action_iknow)));
        if (approveRuleDialog == null) {
            approveRuleDialog = new CommonAlertDialog().show(this, params, new DialogCallback() {
                public void onButtonClick(int viewId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 16121, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onButtonClick(viewId);
                }
            });
        } else if (!approveRuleDialog.isShowing()) {
            approveRuleDialog.show();
        }
    }

    /**
     * Same pattern for the use-count hint: the dialog is created once and keeps the desc it was
     * first given.
     */
    private void showUseCarTimesDialog(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 16110, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            Log.e("EntUserCarRequest", "showUseCarTimesDialog failed: desc is empty");
        }
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(getString(R.string.ent_use_car_time_intro), desc, getString((R.string.action_iknow)));
        if (useCarTimesDialog == null) {
            useCarTimesDialog = new CommonAlertDialog().show(this, params, new DialogCallback() {
                public void onButtonClick(int viewId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 16122, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onButtonClick(viewId);
                }
            });
        } else if (!useCarTimesDialog.isShowing()) {
            useCarTimesDialog.show();
        }
    }

    /**
     * Looks up the car rule by id and company. Ids of 0 or below skip the request and show the
     * no-limit text with the view-rule link hidden. companyId must parse as a long, or
     * Long.valueOf throws before the request is sent.
     */
    private void fetchCarRuleDetail(long ruleId) {
        if (PatchProxy.proxy(new Object[]{new Long(ruleId)}, this, changeQuickRedirect, false, 16111, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ruleId > 0) {
            showLoading(true);
            EntUseCarRuleDetailRequest request = new EntUseCarRuleDetailRequest();
            request.carRuleId = ruleId;
            request.companyId = Long.valueOf(companyId);

            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<EntUseCarRule>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<EntUseCarRule> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 16123, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else {
                        EntUserCarRequestDetailActivity.this.showLoading(false);
                        // With content, the rule is kept in carRule for the view-rule click, and
                        // an empty name leaves the rule field as it was. Null content, like a
                        // failure, falls back to no limit and hides the link.
                        if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                            carRule = httpMapiResponse.getContent();
                            if (!TextUtils.isEmpty(carRule.name)) {
                                useCarRuleValue.setText(carRule.name);
                            }
                            return true;
                        } else {
                            useCarRuleValue.setText(getString(R.string.no_limit));
                            viewRuleText.setVisibility(View.GONE);
                            return false;
                        }
                    }
                }

                @Override
                public boolean onFailure(boolean z, Object obj) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 16124, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    EntUserCarRequestDetailActivity.this.showLoading(false);
                    useCarRuleValue.setText(getString(R.string.no_limit));
                    viewRuleText.setVisibility(View.GONE);
                    return false;
                }

                // Both toast hooks return true, so a failed rule lookup shows only the no-limit
                // fallback.
                @Override
                public boolean suppressErrorToast() {
                    return true;
                }

                @Override
                public boolean suppressFailureToast() {
                    return true;
                }
            });
        } else {
            Log.e("EntUserCarRequest", String.format("fetchUseCarRuleDetail failed ruleid is invalid: %d", Long.valueOf(ruleId)));
            useCarRuleValue.setText(getString(R.string.no_limit));
            viewRuleText.setVisibility(View.GONE);
        }
    }

    /**
     * Code 0 hides operateLayout and any other code shows it. 1 reveals the use count, related
     * orders and the use-car button. 2 shows the action button with the modify label. 3 shows pass
     * and reject instead of the action button. Views not named in a branch keep their previous
     * visibility.
     */
    private void updateBottomButtons(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 16112, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.operateLayout.setVisibility(code == 0 ? View.GONE : View.VISIBLE);
        if (code == 1) {
            this.useCarTimeLayout.setVisibility(View.VISIBLE);
            this.associateOrderDivider.setVisibility(View.VISIBLE);
            this.associateOrderLayout.setVisibility(View.VISIBLE);
            this.approveWaitContainer.setVisibility(View.GONE);
            this.goUseCarLayout.setVisibility(View.VISIBLE);
            this.actionButton.setText(R.string.ent_user_car_approve_process_use_car);
        } else if (code == 2) {
            this.approveWaitContainer.setVisibility(View.GONE);
            this.goUseCarLayout.setVisibility(View.VISIBLE);
            this.actionButton.setText(R.string.send_to_message_send_modify);
        } else if (code == 3) {
            this.approveWaitContainer.setVisibility(View.VISIBLE);
            this.goUseCarLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Lists the approval history records; setData replaces the whole list and redraws the
     * ListView.
     */
    public class HisRuleAdapter extends BaseAdapter {

        private List<HisRuleMode> mData;

        protected LayoutInflater mInflater;

        public HisRuleAdapter() {
            this.mInflater = LayoutInflater.from(context);
        }

        public Object getItem(int position) {
            return this.getHisRule(position);
        }

        public void setData(List<HisRuleMode> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16125, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            mData = data;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16126, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                // A null list counts as empty, so the ListView draws no rows before data arrives.
                return mData != null ? mData.size() : 0;
            }
        }

        public HisRuleMode getHisRule(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16127, new Class[]{Integer.TYPE}, HisRuleMode.class);
            if (result.isSupported) {
                return (HisRuleMode) result.result;
            } else {
                // The ListView asks only for positions below getCount, so mData is non-null
                // whenever this runs.
                return mData.get(position);
            }
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16128, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            } else {
                // A new row is inflated on every call and convertView is not reused. With a null
                // parent, the root layout params of item_approve_info are not applied.
                View view = this.mInflater.inflate(R.layout.item_approve_info, (ViewGroup) null);
                HisRuleMode hisRule = getHisRule(position);

                TextView approve_name = (TextView) view.findViewById(R.id.approve_name);
                TextView approve_status = (TextView) view.findViewById(R.id.approve_status);
                TextView approve_time = (TextView) view.findViewById(R.id.approve_time);
                TextView approve_judgment = (TextView) view.findViewById(R.id.approve_judgment);

                if (hisRule != null) {
                    approve_name.setText(hisRule.auditEmp);
                    approve_status.setText(hisRule.auditStatusDesc);
                    // modifyTime is shown as its String.valueOf text, with no date formatting.
                    approve_time.setText(String.valueOf(hisRule.modifyTime));
                    approve_judgment.setText(String.valueOf(hisRule.remark));
                }

                return view;
            }
        }
    }
}
