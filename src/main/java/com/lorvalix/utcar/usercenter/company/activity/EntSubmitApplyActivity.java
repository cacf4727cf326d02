/*
 * Runs the form on which a user creates or edits a car-use application for one company, then
 * submits it. launch and launchEdit start the screen for result 102 with a companyId and, when
 * editing, an existing EntApplyInfo. onCreate checks the id, builds the rows in initViews, and
 * then initData either fills the form or makes a fresh model and loads the use-car rules. Row taps
 * open pickers or other activities, and their results flow through onActivityResult back into the
 * shared applyInfo and selectedRule. Submit runs local checks in verifyApply, then server
 * verification, then submitApply, which returns RESULT_OK and finishes.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.DateTimePickerFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.base.view.IncrementView;
import com.lorvalix.businesscomponent.pay.common.mode.AuditEmp;
import com.lorvalix.utcar.usercenter.company.fragment.BottomSheetDialogFragment;
import com.lorvalix.utcar.usercenter.company.mode.AuditEmpList;
import com.lorvalix.utcar.usercenter.company.mode.AuditStatus;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;
import com.lorvalix.utcar.usercenter.company.mode.EntUseCarRule;
import com.lorvalix.utcar.usercenter.company.request.EntSubmitUseCarApplyRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarRuleRequest;
import com.lorvalix.utcar.usercenter.company.request.EntVerifyApplyRequest;
import com.lorvalix.utcar.usercenter.company.response.EntApplyVerifyResponse;
import com.lorvalix.utcar.usercenter.company.response.EntSimpleApplyResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DateUtils2;
import unnamed.DialogBuilder;
import unnamed.DialogConfig;
import unnamed.DialogButtonListener;
import com.ixratia.ucar.pilot.R;
import unnamed.BookFactory;
import unnamed.IdNamePair;

/**
 * 提交用车申请页面
 *
 */
public class EntSubmitApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every guard in this class. Each method first passes its arguments, this static
     * field, a numeric id and its signature to PatchProxy.proxy. When the result reports
     * isSupported, the method returns at once, using result.result as its return value where it
     * has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "companyId" extra. initData, loadUseCarRules and onClick pass it to
     * Long.parseLong, so it must be a numeric string. onCreate only rejects a null or empty value.
     */
    private String companyId;
    /**
     * The single form model. Every picker callback writes into it, verifyApply reads it, and the
     * same object is sent to the server. It stays null until initData, which always leaves it
     * non-null.
     */
    private EntApplyInfo applyInfo;

    /**
     * The row TextViews below hold the value TextView (item_desc) returned by setupItemView, not
     * the row roots, so writing to them changes only the value shown in each row.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView ruleView;
    private TextView serviceTypeView;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView approvalDescView;
    private TextView approvalManView;
    /**
     * Shows the myuser_feedback_words50 string formatted with the current remark length.
     */
    private TextView wordsLeftView;
    private EditText remarkEdit;
    /**
     * verifyApply reads the use count from this view at submit time, so the model keeps no live
     * copy of it while the user edits.
     */
    private IncrementView countView;
    private Button submitButton;

    /**
     * Starts a new application. No entApplyInfo extra is set, so onCreate reads null and initData
     * builds an empty model. The caller receives the result under request code 102.
     */
    public static void launch(Activity activity,String companyId){
        if (PatchProxy.proxy(new Object[]{activity, companyId}, null,
                changeQuickRedirect, true, 16038, new Class[]{Activity.class, String.class},
                void.class).isSupported) {
            return;
        }
        Intent i = new Intent(activity, EntSubmitApplyActivity.class);
        i.putExtra("companyId",companyId);
        activity.startActivityForResult(i,102);
    }

    /**
     * 用户修改用车申请
     */
    public static void launchEdit(Activity activity,String companyId, EntApplyInfo applyInfo){
        // Starts the edit flow with the existing application as a Parcelable extra, which onCreate
        // reads back with getParcelableExtra. It uses the same request code 102 as launch, so the
        // caller cannot tell the two flows apart by code.
        if (PatchProxy.proxy(new Object[]{activity, companyId, applyInfo}, null,
                changeQuickRedirect, true, 16039,
                new Class[]{Activity.class, String.class, EntApplyInfo.class}, void.class)
                .isSupported) {
            return;
        }
        Intent i = new Intent(activity, EntSubmitApplyActivity.class);
        i.putExtra("entApplyInfo",applyInfo);
        i.putExtra("companyId",companyId);
        activity.startActivityForResult(i, 102);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 16040, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // setContentView has to run before initViews, because every findViewById there resolves
        // against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_use_car_apply);
        companyId = getIntent().getStringExtra("companyId");
        // Without a company id the screen closes before any view is set up. setResult is never
        // called, so the caller gets Android's default RESULT_CANCELED.
        if(TextUtils.isEmpty(companyId)){
            Log.e("EntSubmitApply","companyId cannot be empty");
            finish();
            return;
        }
        // Null when the screen was started through launch. initData uses this to choose between
        // edit mode and create mode.
        applyInfo = getIntent().getParcelableExtra("entApplyInfo");
        // initViews has to run before initData, because fillForm and the rule callback write into
        // the TextViews that initViews assigns.
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                16041, new Class[0], void.class).isSupported) {
            return;
        }
        // Each included row layout contains item_title and item_desc. setupItemView sets the title
        // and keeps the desc view as the field that later shows the chosen value.
        View rule = findViewById(R.id.inc_rule);
        ruleView = setupItemView(rule,getString(R.string.car_rules));

        View startTime = findViewById(R.id.inc_start_time);
        startTimeView = setupItemView(startTime,getString(R.string.more_no_disturb_star_time));

        View endTime = findViewById(R.id.inc_end_time);
        endTimeView = setupItemView(endTime,getString(R.string.dead_line));

        View serviceType = findViewById(R.id.inc_service_type);
        serviceTypeView = setupItemView(serviceType,getString(R.string.dispatch_order_detail_dialog_service_type));

        View startAddress = findViewById(R.id.inc_start_address);
        startAddressView = setupItemView(startAddress,getString(R.string.up_address));

        View endAddress = findViewById(R.id.inc_end_address);
        endAddressView = setupItemView(endAddress,getString(R.string.off_address));

        approvalDescView = (TextView) findViewById(R.id.tv_approval_desc);
        approvalManView = (TextView) findViewById(R.id.tv_approval_man);
        remarkEdit = findViewById(R.id.edit_remark);
        wordsLeftView = findViewById(R.id.tv_words_left);
        countView = findViewById(R.id.increment_view);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Starts the counter at 0 with the same format string that afterTextChanged uses, so the
        // first display matches later updates.
        String message = String.format(getString(R.string.myuser_feedback_words50), 0);
        wordsLeftView.setText(message);
        // The approval text stays grey until showApprovers switches it to color_333333 once
        // approvers exist.
        approvalDescView.setTextColor(getResources().getColor(R.color.color_999999));
        // The approver line stays hidden until a non-empty approver list arrives through
        // showApprovers or applyAuditEmps.
        approvalManView.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                16042, new Class[0], void.class).isSupported) {
            return;
        }
        // The approval title and the approval desc both reach the same onClick branch. The item
        // rows get their listener in setupItemView instead.
        findViewById(R.id.tv_approval_title).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        approvalDescView.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit and formats the current length into the counter. For
                // example, a 12-character remark formats myuser_feedback_words50 with 12.
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false,
                        16065, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                String message = String.format(getString(R.string.myuser_feedback_words50), editable.length());
                wordsLeftView.setText(message);
            }
        });
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        16066, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Sets RESULT_CANCELED explicitly, so the caller's request 102 sees a cancel and
                // not a submit.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Sets the row title, shows the choose placeholder in the value view, and registers the
     * activity as click listener on the whole row root. This lets onClick branch on the root ids
     * (inc_rule, inc_start_time and so on). The value view is returned so the caller can keep it
     * as a field.
     */
    private TextView setupItemView(View root,String title){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root, title}, this, changeQuickRedirect, false,
                16043, new Class[]{View.class, String.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView titleView = (TextView) root.findViewById(R.id.item_title);
        TextView descView = (TextView) root.findViewById(R.id.item_desc);
        titleView.setText(title);
        setTextOrPlaceholder(descView,"");
        root.setOnClickListener(this);
        return descView;
    }

    private void initData(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                16044, new Class[0], void.class).isSupported) {
            return;
        }
        initTitle(R.string.invoice_paper_qua_submit);
        // In edit mode the given model fills the form. Otherwise a fresh model gets the parsed
        // company id and an initial use count.
        if(applyInfo!=null){
            fillForm(applyInfo);
        }else{
            applyInfo = new EntApplyInfo();
            applyInfo.companyId = Long.parseLong(companyId);
            // The minimum is set before the count is read into maxUseCount, so the stored starting
            // value comes from the view after the limit applies.
            countView.setMin(1);
            applyInfo.maxUseCount = countView.getCount();
        }
        // Runs in both modes. Its callback may show the matching rule name and set selectedRule,
        // or mark the rule as no_limit when the server has none.
        loadUseCarRules();
    }

    private void fillForm(EntApplyInfo info){
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false,
                16045, new Class[]{EntApplyInfo.class}, void.class).isSupported) {
            return;
        }
        // The rows show the times exactly as stored in the incoming model. Only after that is the
        // model's copy converted by the two assignments at the end.
        setTextOrPlaceholder(startTimeView,info.beginTime);
        setTextOrPlaceholder(endTimeView,info.endTime);
        setTextOrPlaceholder(serviceTypeView,getServiceTypeName(info.serviceType));
        setTextOrPlaceholder(startAddressView,joinAddress(info.boardPosition,info.boardPositionDetail));
        setTextOrPlaceholder(endAddressView,joinAddress(info.offPosition,info.offPositionDetail));
        countView.setCount(info.maxUseCount);
        // Rebuilds applyInfo.auditEmpIds from the stored approver list, so the edit flow starts
        // with the same ids the user sees named.
        showApprovers(info.entCarUseAuditInfoList,info.auditType);
        remarkEdit.setText(info.remark);
        //时间格式需要统一转一下
        info.beginTime = DateUtils2.convertDateFormat(info.beginTime,"yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd HH:mm");
        info.endTime = DateUtils2.convertDateFormat(info.endTime,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd HH:mm");
    }

    /**
     * Looks the id up in the default list that buildServiceTypes returns for a null rule, with
     * entries 14 (now_use_car) and 13 (waittitle_yuyue). For example, 13 gives the waittitle_yuyue
     * text. Any other id returns "", which setTextOrPlaceholder turns into the placeholder.
     */
    private String getServiceTypeName(int serviceType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceType}, this, changeQuickRedirect, false,
                16046, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<IdNamePair> serviceTypes = buildServiceTypes((EntUseCarRule) null);
        if(!serviceTypes.isEmpty()){
            for(IdNamePair idNamePair:serviceTypes){
                if(idNamePair.id == serviceType){
                    return idNamePair.name;
                }
            }
        }
        return "";
    }

    /**
     * Requests the company's rules by entity id. The answer updates the rule row and selectedRule
     * only inside the success callback, so rule-dependent UI stays as it is until the response
     * arrives.
     */
    private void loadUseCarRules(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                16047, new Class[0], void.class).isSupported) {
            return;
        }
        EntUseCarRuleRequest request = new EntUseCarRuleRequest();
        request.setEntId(Long.parseLong(companyId));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<List<EntUseCarRule>>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<List<EntUseCarRule>> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        16068, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content changes nothing. The rule row then keeps
                // whatever it showed before.
                if (response != null && response.getContent() != null) {
                    List<EntUseCarRule> ruleList = response.getContent();
                    if (ruleList != null && !ruleList.isEmpty()) {
                        // A carRuleId of -1 is left alone here. verifyApply later blocks
                        // submission with the ent_use_car_rule message until another rule is
                        // chosen.
                        if (applyInfo.carRuleId != null && applyInfo.carRuleId == -1) {
                            //规则为-1时不处理
                        } else {
                            // Only a rule whose id equals the current carRuleId is shown and
                            // stored. If none matches, the rule row and selectedRule stay
                            // unchanged.
                            for (EntUseCarRule rule : ruleList) {
                                if (rule.id.equals(applyInfo.carRuleId)) {
                                    setTextOrPlaceholder(ruleView, rule.name);
                                    selectedRule = rule;
                                    break;
                                }
                            }
                        }
                    } else {
                        //需要把carRuleId清空
                        applyInfo.carRuleId = null;
                        setTextOrPlaceholder(ruleView, getString(R.string.no_limit));
                        Log.d("EntSubmitApply", "No rules found, set No Limit");
                    }
                }
                // Every path through this callback returns false.
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean isRetryable() {
                return true;
            }
        });
    }

    /**
     * Used by fillForm for stored approvers. The id list is reset first, and an empty or null list
     * shows the placeholder and hides the names line. auditType 0 shows single_approval, and any
     * other value shows multi_approval. Names are joined with "、" and the trailing separator is
     * removed, so ["A", "B"] becomes "A、B". An entry with an empty auditEmpId still adds its name
     * but no id, so the id list can be shorter than the names shown.
     */
    private void showApprovers(List<EntApplyInfo.EmpInfo> empInfoList,int auditType){
        if (PatchProxy.proxy(new Object[]{empInfoList, new Integer(auditType)}, this,
                changeQuickRedirect, false, 16048, new Class[]{List.class, Integer.TYPE},
                void.class).isSupported) {
            return;
        }
        applyInfo.auditEmpIds = new ArrayList<>();
        if (empInfoList == null || empInfoList.isEmpty()) {
            setTextOrPlaceholder(approvalDescView, "");
            approvalManView.setText("");
            approvalManView.setVisibility(View.GONE);
            return;
        }
        if(auditType ==0){
            approvalDescView.setText(R.string.single_approval);
        }else{
            approvalDescView.setText(R.string.multi_approval);
        }
        StringBuilder auditEmpNames = new StringBuilder();
        for(EntApplyInfo.EmpInfo empInfo : empInfoList){
            auditEmpNames.append(empInfo.auditEmpName).append("、");
            if(!TextUtils.isEmpty(empInfo.auditEmpId)){
                applyInfo.auditEmpIds.add(Long.parseLong(empInfo.auditEmpId));
            }
        }
        // Safe because the empty case returned above, so at least one separator was appended.
        auditEmpNames.deleteCharAt(auditEmpNames.length()-1);
        approvalDescView.setTextColor(getResources().getColor(R.color.color_333333));
        approvalManView.setVisibility(View.VISIBLE);
        approvalManView.setText(getString(R.string.s1_dot_s2,getString(R.string.approval_man),auditEmpNames
                .toString()));
    }

    /**
     * Handles the approver result of request 100. It resets the ids and returns early on any null
     * or empty list. Otherwise it stores the result's auditType into the model and shows
     * single_approval or multi_approval. joinAuditEmpNames replaces the ids as a side effect while
     * it builds the names.
     */
    private void applyAuditEmps(AuditEmpList empList) {
        if (PatchProxy.proxy(new Object[]{empList}, this, changeQuickRedirect,
                false, 16049, new Class[]{AuditEmpList.class}, void.class).isSupported) {
            return;
        }
        applyInfo.auditEmpIds = new ArrayList<>();
        if (empList == null || empList.getAuditEmpList() == null || empList.getAuditEmpList().isEmpty()) {
            setTextOrPlaceholder(approvalDescView, "");
            approvalManView.setText("");
            approvalManView.setVisibility(View.GONE);
            return;
        }
        applyInfo.auditType = empList.auditType;
        if (empList.auditType == 0) {
            setTextOrPlaceholder(approvalDescView, getString(R.string.single_approval));
        } else {
            setTextOrPlaceholder(approvalDescView, getString(R.string.multi_approval));
        }
        String auditEmpNames = joinAuditEmpNames(empList.getAuditEmpList());
        approvalManView.setVisibility(View.VISIBLE);
        approvalManView.setText(getString(R.string.s1_dot_s2, getString(R.string.approval_man), auditEmpNames));
    }

    /**
     * Builds the "、"-joined names and, in the same pass, a new id list from each member id in list
     * order, which replaces applyInfo.auditEmpIds. The caller has already ruled out an empty list,
     * so deleting the last character removes only the final separator.
     */
    private String joinAuditEmpNames(ArrayList<AuditEmp> auditEmpList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{auditEmpList}, this, changeQuickRedirect,
                false, 16050, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder auditEmpNames = new StringBuilder();
        List<Long> empIds = new ArrayList<>();
        for (AuditEmp empInfo : auditEmpList) {
            auditEmpNames.append(empInfo.getName()).append("、");
            empIds.add((long) empInfo.getMemberId());
        }
        applyInfo.auditEmpIds = empIds;
        auditEmpNames.deleteCharAt(auditEmpNames.length()-1);
        return auditEmpNames.toString();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                16051, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Rows are matched by view id. The submit button is matched by reference, because it is
        // the only view checked that way.
        int id = view.getId();
        if(id == R.id.inc_rule){
            // The rule picker opens only while carRuleId is non-null. The result comes back as
            // request 101 and goes to onRuleSelected.
            if(applyInfo.carRuleId!=null){
                Intent intent = new Intent(this,EntUserCarRuleSelectActivity.class);
                try {
                    // A non-numeric company id is caught here, so the picker just does not open.
                    intent.putExtra("companyId", Long.parseLong(companyId));
                    startActivityForResult(intent,101);
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }else if(id == R.id.inc_start_time){
            // Tag 0 marks the start-time picker and tag 1 the end-time picker, and
            // timePickerListener branches on that tag. The picker is seeded by parsing the stored
            // time with the "yyyy-MM-dd HH:mm:ss" pattern.
            DateTimePickerFragment.show(getSupportFragmentManager(), 0).setOnDateTimeSetListener(timePickerListener)
                    .setStartTime(DateUtils2.parseToMillis(applyInfo.beginTime,"yyyy-MM-dd HH:mm:ss"));
        }else if(id == R.id.inc_end_time){
            DateTimePickerFragment.show(getSupportFragmentManager(), 1).setOnDateTimeSetListener(timePickerListener)
                    .setStartTime(DateUtils2.parseToMillis(applyInfo.endTime,"yyyy-MM-dd HH:mm:ss"));
        }else if(id == R.id.inc_service_type){
            //先根据已经选择了的用车规则来展示Service Type
            List<IdNamePair> serviceTypes = buildServiceTypes(selectedRule);
            BottomSheetDialogFragment.show(getSupportFragmentManager(),getString(R.string.ent_service_type),serviceTypes,new BottomSheetDialogFragment.CompanySelectListener(){
                @Override
                public void onCompanySelected(IdNamePair value) {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false,
                            16070, new Class[]{IdNamePair.class}, void.class).isSupported) {
                        return;
                    }
                    // Only serviceType and the row text change. The choice is offered from the
                    // filtered list, so it can only be 14 or 13.
                    int selected = value.id;
                    Log.d("EntSubmitApply","Selected serviceType:"+selected);
                    applyInfo.serviceType = selected;
                    setTextOrPlaceholder(serviceTypeView,value.name);
                }
            });
        }else if(id == R.id.inc_start_address){
            //上车地址
            Intent intent = new Intent();
            // The helper is called with the empty intent before startActivityForResult runs, and
            // its return value becomes the request code. onActivityResult treats code 10160 as the
            // boarding address and 10161 as the drop-off address.
            startActivityForResult(intent, BookFactory.startUpAddressActivity(this,
                    intent));
        }else if(id == R.id.inc_end_address){
            //下车地址
            Intent intent = new Intent();
            startActivityForResult(intent, BookFactory.startDownAddressActivity(this,
                    intent));
        }else if(id == R.id.tv_approval_title || id == R.id.tv_approval_desc){
            Intent intent = new Intent(this,EntSelectApproveActivity.class);
            intent.putExtra("companyId",companyId);
            // Earlier approver ids are passed as a long[] under "auditEmpIds". The extra is left
            // out when there are none.
            if(applyInfo.auditEmpIds!=null && !applyInfo.auditEmpIds.isEmpty()){
                Bundle bundle = new Bundle();
                bundle.putLongArray("auditEmpIds",toLongArray(applyInfo.auditEmpIds));
                intent.putExtras(bundle);
            }
            startActivityForResult(intent,100);
        }else if(view == submitButton){
            //提交前校验，地址可达性由服务端验证
            verifyApply(applyInfo);
        }
    }

    /**
     * Unboxes each Long into a primitive array of the same size and order. A null element would
     * throw during unboxing, so callers pass only lists of real ids.
     */
    private long[] toLongArray(List<Long> idList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{idList}, this, changeQuickRedirect, false,
                16052, new Class[]{List.class}, long[].class);
        if (result.isSupported) {
            return (long[]) result.result;
        }
        long[] array = new long[idList.size()];
        for(int i=0;i<idList.size();i++){
            array[i] = idList.get(i);
        }
        return array;
    }

    /**
     * The current rule. It is set by the rule load or by onRuleSelected, and null means no rule.
     * The service-type picker filters by it, and the rule dialog's right button opens its detail
     * page.
     */
    private EntUseCarRule selectedRule;

    /**
     * Created on the first showRuleDialog call and kept. Later calls only call show() on this same
     * instance.
     */
    private AlertDialog ruleDialog;
    private void showRuleDialog(String message){
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false,
                16054, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty message logs and shows no dialog.
        if(TextUtils.isEmpty(message)){
            Log.e("EntSubmitApply", "message desc is empty");
            return;
        }
        DialogConfig dialogConfig = DialogConfig.noTitleOneDescTwoBtn(message, getString(R.string.action_iknow),getString
                (R.string.check_use_car_rule));
        if(ruleDialog == null){
            ruleDialog = new DialogBuilder().show(EntSubmitApplyActivity.this, dialogConfig, new DialogButtonListener() {
                @Override
                public void onRightButtonClick(int whichButton) {
                    if (PatchProxy.proxy(new Object[]{new Integer(whichButton)}, this,
                            changeQuickRedirect, false, 16072, new Class[]{Integer.TYPE},
                            void.class).isSupported) {
                        return;
                    }
                    // Opens the rule detail page with selectedRule as a Parcelable when one
                    // exists, and dismisses the dialog in either case.
                    if(selectedRule!=null){
                        Intent intent = new Intent(EntSubmitApplyActivity.this,EntRuleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("entUseCarRule",selectedRule);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Log.d("EntSubmitApply","No rule!!!");
                    }
                    if(ruleDialog!=null){
                        ruleDialog.dismiss();
                    }
                }
            });
        }else{
            ruleDialog.show();
        }
    }

    //开始时间早于当前时间即视为失效
    private boolean isTimeExpired(String time){
        // Expired means the parsed instant is strictly before now. An instant exactly equal to
        // System.currentTimeMillis() counts as still valid. For example, a 10:00:00 start checked
        // at 10:05 is expired.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 16055,
                new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long ms = DateUtils2.parseToMillis(time,"yyyy-MM-dd HH:mm:ss");
        return !(ms >= System.currentTimeMillis());
    }

    private void verifyApply(EntApplyInfo info){
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false,
                16056, new Class[]{EntApplyInfo.class}, void.class).isSupported) {
            return;
        }
        // The current count and remark are copied into the model before the checks, so both the
        // checks and the request see what is on screen.
        info.maxUseCount = countView.getCount();
        info.remark = remarkEdit.getText().toString();
        String errMsg = null;
        // The checks run in a fixed order and only the first failure is reported. For example,
        // with both the start time and the boarding address empty, only ent_order_start_time
        // appears. The two time checks show their own toast and return at once.
        if(info.carRuleId != null && info.carRuleId == -1){
            //用车规则不能为-1
            errMsg = getString(R.string.ent_use_car_rule);
        }else if(info.beginTime == null || info.beginTime.isEmpty()){
            errMsg = getString(R.string.ent_order_start_time);
        }else if(info.endTime == null || info.endTime.isEmpty()){
            errMsg = getString(R.string.ent_order_end_time);
        }else if(isTimeExpired(info.beginTime)){
            showToast(getString(R.string.start_time_greater_then_now));
            return;
        }else if(info.endTime.compareTo(info.beginTime)<0){
            showToast(getString(R.string.dead_line_greater_then_start_time));
            return;
        }else if(info.serviceType == 0){
            errMsg = getString(R.string.ent_service_type);
        }else if(info.boardPositionDetail == null || info.boardPositionDetail.isEmpty()){
            errMsg = getString(R.string.up_address);
        }else if(info.offPositionDetail == null || info.offPositionDetail.isEmpty()){
            errMsg = getString(R.string.off_address);
        }else if(info.maxUseCount<=0){
            errMsg = getString(R.string.use_car_count);
        }else if(info.auditEmpIds==null || info.auditEmpIds.isEmpty()){
            errMsg = getString(R.string.approval_man);
        }
        if(errMsg!=null){
            // The toast text is s1_include_s2 formatted with the myuser_edit_info_email_hint
            // string and the label of the first failing field.
            showToast(getString(R.string.s1_include_s2,getString(R.string.myuser_edit_info_email_hint),errMsg));
            return;
        }
        //对上车地址和下车地址的可达性验证
        EntVerifyApplyRequest request = new EntVerifyApplyRequest();
        // The whole model is sent, and submitApply is reached only from this callback.
        request.setParams(info);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EntApplyVerifyResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EntApplyVerifyResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        16073, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    EntApplyVerifyResponse verifyResponse = response.getContent();
                    // Code 0 goes on to submit. Code 1 with checkResult "100", "010" or "110"
                    // opens the rule dialog with the address error, and any other code-1 result
                    // toasts the server message if there is one. Code 2 toasts the server message.
                    // Any other code does nothing.
                    if (verifyResponse.code == 0) {
                        //校验通过
                        submitApply(info);
                    } else if (verifyResponse.code == 1) {
                        if ("100".equals(verifyResponse.re.checkResult)
                                || "010".equals(verifyResponse.re.checkResult)
                                || "110".equals(verifyResponse.re.checkResult)) {
                            //上下车地址不可达，自拟msg
                            showRuleDialog(getString(R.string.ent_apply_error_address));
                        }else{
                            if (!TextUtils.isEmpty(verifyResponse.msg)) {
                                showToast(verifyResponse.msg);
                            }
                        }
                    } else if (verifyResponse.code == 2) {
                        //直接展示服务端返回的信息
                        if (!TextUtils.isEmpty(verifyResponse.msg)) {
                            showToast(verifyResponse.msg);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean isRetryable() {
                return true;
            }
        });
    }

    /**
     * Sets auditStatus to the ordinal of AuditStatus.WAITING before sending, so the enum's
     * declaration order decides the number sent.
     */
    private void submitApply(EntApplyInfo info){
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false,
                16057, new Class[]{EntApplyInfo.class}, void.class).isSupported) {
            return;
        }
        EntSubmitUseCarApplyRequest request = new EntSubmitUseCarApplyRequest();
        info.auditStatus = AuditStatus.WAITING.ordinal();
        request.setMyApplyInfo(info);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EntSimpleApplyResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<EntSimpleApplyResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        16074, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    EntSimpleApplyResponse response1 = response.getContent();
                    // Only a non-empty applyNo counts as success: the screen toasts, returns
                    // RESULT_OK to the caller's request 102 and finishes. An empty applyNo only
                    // logs, and the user stays on the form.
                    if (response1.applyNo == null || response1.applyNo.isEmpty()) {
                        Log.d("EntSubmitCarApply", "Empty apply No");
                    } else {
                        showToast(getString(R.string.submit_apply_success));
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean isRetryable() {
                return true;
            }
        });
    }

    /**
     * super runs first. After that only RESULT_OK results with a non-null intent are handled, so
     * cancelled pickers leave the form untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data},
                this, changeQuickRedirect, false, 16058,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        if(data == null){
            Log.d("EntSubmitApply","Intent data cannot be empty");
            return;
        }
        switch (requestCode){
            // The approver picker result arrives as the "auditObject" Parcelable.
            case 100:
                AuditEmpList empList = data.getParcelableExtra("auditObject");
                applyAuditEmps(empList);
                break;
            case 101:
                // A null "selectedRule" is a valid answer and means no limit, handled in
                // onRuleSelected.
                EntUseCarRule rule = data.getParcelableExtra("selectedRule");
                onRuleSelected(rule);
                break;
            // The boarding and drop-off address codes, as returned by the BookFactory helpers used
            // in onClick.
            case 10160:
                onLocationSelected(data,false);
                break;
            case 10161:
                onLocationSelected(data,true);
                break;
        }
    }

    /**
     * A null rule shows no_limit, clears carRuleId and keeps the service type. A real rule stores
     * its id and name, then filters its service types. With no allowed types the service type is
     * reset to 0 and the placeholder is shown. With exactly one, it is chosen automatically. With
     * two, the user's current choice stays. For example, a rule allowing "13" and "15" filters to
     * just 13, which is selected.
     */
    private void onRuleSelected(EntUseCarRule rule){
        if (PatchProxy.proxy(new Object[]{rule}, this, changeQuickRedirect, false,
                16059, new Class[]{EntUseCarRule.class}, void.class).isSupported) {
            return;
        }
        selectedRule = rule;
        applyInfo.carRuleId = 0L;
        if(rule==null){
            //无限制：规则设为null，服务类型先不变
            applyInfo.carRuleId = null;
            setTextOrPlaceholder(ruleView, getString(R.string.no_limit));
        }else{
            //根据规则修改服务类型
            applyInfo.carRuleId = rule.id;
            setTextOrPlaceholder(ruleView, rule.name);
            List<IdNamePair> serviceTypes = buildServiceTypes(selectedRule);
            if (serviceTypes.isEmpty()) {
                applyInfo.serviceType = 0;
                applyInfo.serviceTypeDesc = "";
                setTextOrPlaceholder(serviceTypeView, applyInfo.serviceTypeDesc);
            } else {
                if (serviceTypes.size() == 1) {
                    applyInfo.serviceType = serviceTypes.get(0).id;
                    applyInfo.serviceTypeDesc = serviceTypes.get(0).name;
                    setTextOrPlaceholder(serviceTypeView, applyInfo.serviceTypeDesc);
                }
            }
        }
    }

    /**
     * Reads the picked location and its city. A missing city_info returns with the form unchanged.
     * The end flag picks which set of model fields and which row are filled: the off* fields when
     * true, the board* fields when false.
     */
    private void onLocationSelected(Intent data,boolean end){
        if (PatchProxy.proxy(new Object[]{data, new Byte(end ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16060, new Class[]{Intent.class, Boolean.TYPE},
                void.class).isSupported) {
            return;
        }
        NormalLocation selNormalLocation = (NormalLocation) data.getSerializableExtra("location_select");
        BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
        if(cityInfo==null){
            return;
        }
        if(end){
            applyInfo.endCityId = cityInfo.cityId;
            applyInfo.offLat = selNormalLocation.lat;
            applyInfo.offLon = selNormalLocation.lng;
            applyInfo.offPosition = selNormalLocation.name;
            applyInfo.offPositionDetail = selNormalLocation.address;
            setTextOrPlaceholder(endAddressView,joinAddress(applyInfo.offPosition,applyInfo.offPositionDetail));
        }else{
            applyInfo.startCityId = cityInfo.cityId;
            applyInfo.boardLat = selNormalLocation.lat;
            applyInfo.boardLon = selNormalLocation.lng;
            applyInfo.boardPosition = selNormalLocation.name;
            applyInfo.boardPositionDetail = selNormalLocation.address;
            setTextOrPlaceholder(startAddressView,joinAddress(applyInfo.boardPosition,applyInfo.boardPositionDetail));
        }
    }

    /**
     * Used for both boarding and drop-off addresses despite the parameter name. An empty detail
     * returns the position alone, so ("Station", "") gives "Station", while ("Station", "Exit B")
     * gives "Station\nExit B".
     */
    private String joinAddress(String boardPosition,String detail){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{boardPosition, detail}, this, changeQuickRedirect,
                false, 16061, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(detail)) {
            return boardPosition;
        }
        return boardPosition + "\n" + detail;
    }

    /**
     * With a rule that lists service types, only ids "14" and "13" are kept, in the rule's order,
     * with the id parsed to int. Other ids are dropped, so the list can be empty. For example,
     * ["13", "15"] yields one pair with id 13. A null rule or an empty list gives the defaults 14
     * then 13.
     */
    private List<IdNamePair> buildServiceTypes(EntUseCarRule rule){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rule}, this, changeQuickRedirect, false, 16062,
                new Class[]{EntUseCarRule.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<IdNamePair> serviceTypes = new ArrayList<>();
        if(rule!=null && rule.serviceTypeIdNameVos!=null && !rule.serviceTypeIdNameVos.isEmpty()){
            for(EntUseCarRule.IdNameVo idNameVo:rule.serviceTypeIdNameVos){
                if("14".equals(idNameVo.id)||"13".equals(idNameVo.id)){
                    IdNamePair pair = new IdNamePair();
                    pair.name = idNameVo.name;//实时或者预约
                    pair.id = Integer.parseInt(idNameVo.id);
                    serviceTypes.add(pair);
                }
            }
        }else{
            //默认返回实时和预约
            IdNamePair pair1 = new IdNamePair();
            pair1.name = getString(R.string.now_use_car);
            pair1.id = 14;
            IdNamePair pair2 = new IdNamePair();
            pair2.name = getString(R.string.waittitle_yuyue);
            pair2.id = 13;
            serviceTypes.add(pair1);
            serviceTypes.add(pair2);
        }
        return serviceTypes;
    }

    /**
     * Every row value passes through here. Null or empty text shows the myuser_edit_info_choose
     * placeholder in color_999999, and real text uses color_333333.
     */
    private void setTextOrPlaceholder(TextView view,String text){
        if (PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false,
                16063, new Class[]{TextView.class, String.class}, void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(text)){
            view.setText(getString(R.string.myuser_edit_info_choose));
            view.setTextColor(getResources().getColor(R.color.color_999999));
        }else{
            view.setText(text);
            view.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * A single listener serves both pickers. Each pick is formatted twice: "yyyy.MM.dd HH:mm" for
     * display and "yyyy-MM-dd HH:mm:ss" for the model, the pattern that isTimeExpired and the
     * picker seeding in onClick parse.
     */
    private final DateTimePickerFragment.OnDateTimeSetListener timePickerListener
            = new DateTimePickerFragment.OnDateTimeSetListener() {
        @Override
        public void onDateTimeSet(long millis, int tag) {
            if (PatchProxy.proxy(new Object[]{new Long(millis), new Integer(tag)}, this,
                    changeQuickRedirect, false, 16069, new Class[]{Long.TYPE, Integer.TYPE},
                    void.class).isSupported) {
                return;
            }
            String time = DateUtils2.formatMillis(millis, "yyyy.MM.dd HH:mm");
            String time1 = DateUtils2.formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
            // Tag 0 sets the start time. Any other tag is treated as the end time.
            if(tag == 0){
                setTextOrPlaceholder(startTimeView,time);
                applyInfo.beginTime = time1;
            }else {
                setTextOrPlaceholder(endTimeView,time);
                applyInfo.endTime = time1;
            }
        }
    };
}
