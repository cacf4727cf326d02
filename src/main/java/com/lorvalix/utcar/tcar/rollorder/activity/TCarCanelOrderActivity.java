/*
 * Lets the user cancel a ride order by picking a reason from a list loaded from the server, typing
 * a remark, or both. onCreate sets the layout and title, then initViews builds the list header and
 * footer before initData attaches the adapter, starts the reason request and wires the remark
 * watcher. The confirm button is enabled only while a reason index is set or the trimmed remark is
 * non-empty; setSelectedIndex and remarkWatcher share this rule through selectedIndex. Confirming
 * sends the order id, the chosen reason and the sanitized remark, and a successful reply returns
 * RESULT_OK and closes the screen. Each method declared directly on the activity first lets
 * PatchProxy claim the call and skips its body when the proxy reports it as supported.
 */
package com.lorvalix.utcar.tcar.rollorder.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarCancelOrderRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarCancelReasonRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarCancelReasonResponse;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarReasonInfo;

import java.util.List;

import unnamed.CancelReasonAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ClickEventTracker;

/**
 * <p>订单取消Activity</p>
 */
public class TCarCanelOrderActivity extends BaseActivity implements View.OnClickListener {

    private LayoutInflater mInflater;
    private ListView listView;
    private TextView titleText;
    private EditText remarkEdit;
    private TextView confirmButton;
    private CancelReasonAdapter reasonAdapter;

    /**
     * Stays empty until initData replaces it with the "orderId" intent extra, which is null when
     * the extra is absent.
     */
    private String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the redirect reports the call as supported, the whole body is skipped, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10694, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcar_activity_cancelorder_reasons);
        initTitle(R.string.cancel_reason);
        initViews();
    }

    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10695, new Class[0], void.class).isSupported) {
            return;
        }
        // The inflater must exist before initHeaderView and initFooterView inflate their layouts.
        mInflater = LayoutInflater.from(context);
        listView = (ListView) findViewById(R.id.list);

        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        // Header and footer are added before initData calls setAdapter, which older Android
        // ListViews require. initFooterView must also run before initData, because initData reads
        // remarkEdit and confirmButton.
        initHeaderView();
        initFooterView();

        initData();
    }

    private void initData(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10696, new Class[0], void.class).isSupported) {
            return;
        }
        orderId = getIntent().getStringExtra("orderId");

        reasonAdapter = new CancelReasonAdapter(context);
        listView.setAdapter(reasonAdapter);

        // 从网络加载
        loadCancelReasons();

        // The reason request is asynchronous, so the list is still empty at this point; -1 means
        // no reason is chosen, and because the remark starts empty this disables confirm.
        setSelectedIndex(-1);
        // The watcher is attached only after the initial button state is set, so it reacts only to
        // later edits.
        remarkEdit.addTextChangedListener(remarkWatcher);
    }

    // 初始化头部
    private void initHeaderView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10697, new Class[0], void.class).isSupported) {
            return;
        }
        View header = mInflater.inflate(R.layout.tcar_cancelorder_reason_header, null);

        titleText = (TextView) header.findViewById(R.id.reason_title);

        // Passing false for isSelectable keeps the title header from acting as a selectable row.
        listView.addHeaderView(header, null, false);
    }

    // 初始化脚部
    private void initFooterView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10698, new Class[0], void.class).isSupported) {
            return;
        }
        View footer = mInflater.inflate(R.layout.tcar_cancelorder_reason_footer, null);
        remarkEdit = (EditText) footer.findViewById(R.id.edit);
        confirmButton = (TextView) footer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        listView.addFooterView(footer);
    }

    // 显示取消原因列表
    private void showReasons(String title, List<TCarReasonInfo> list) {
        if (PatchProxy.proxy(new Object[]{title, list}, this, changeQuickRedirect, false, 10699, new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }
        // Called only from the reason request's success callback, with the title and list taken
        // from the response content.
        titleText.setText(title);
        reasonAdapter.setData(list);
    }

    // 加载取消原因列表
    private void loadCancelReasons(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10700, new Class[0], void.class).isSupported) {
            return;
        }
        TCarCancelReasonRequest findCancelReasonBiz = new TCarCancelReasonRequest();
        // Only a reply whose content is non-null reaches showReasons; any other reply leaves the
        // title and list as initData left them.
        MapiClient.send(this, findCancelReasonBiz, new MapiCallback<HttpMapiResponse<TCarCancelReasonResponse>>() {

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onError(boolean success, Object errorInfo) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<TCarCancelReasonResponse> response) {
                if (response != null && response.getContent() != null) {
                    showReasons(response.getContent().getTitle(), response.getContent().getDescList());
                }
                return false;
            }
        });
    }

    // 取消订单
    private void cancelOrder(String orderId, String name, String code, String remark){
        if (PatchProxy.proxy(new Object[]{orderId, name, code, remark}, this, changeQuickRedirect, false, 10701, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        TCarCancelOrderRequest biz = new TCarCancelOrderRequest();
        biz.setOrderId(orderId);
        // name goes to desc and code goes to descId, which is why onClick passes the reason text
        // before the reason id.
        biz.setDesc(name);
        biz.setDescId(code);
        biz.setRemark(remark);

        MapiClient.send(TCarCanelOrderActivity.this, biz, new MapiCallback<HttpMapiResponse<Object>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }

            @Override
            public boolean onError(boolean success, Object errorInfo) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                // On a non-null reply the activity shows the success toast, records the custom
                // event, sets RESULT_OK for the caller and finishes; a null reply leaves the
                // screen open.
                if (null != response) {
                    showToast(getString(R.string.wait_cancel_success), true);
                    TalkingDataAppCpa.onCustEvent9();
                    setResult(RESULT_OK);
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * -1 means no reason is chosen; remarkWatcher reads this field to decide the confirm state.
     */
    int selectedIndex;// 选中的index

    public void setSelectedIndex(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10702, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // With -1 the button can only be turned off, and only when the trimmed remark is empty; a
        // remark such as "late" leaves the current state unchanged. Any other index enables the
        // button without checking the remark.
        if (position == -1) {
            if (TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
                confirmButton.setEnabled(false);
            }
        } else {
            confirmButton.setEnabled(true);
        }

        selectedIndex = position;
    }

    // 监听备注输入，是否确认状态
    TextWatcher remarkWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count,
                                  int after) {
            // Example: typing "  " trims to empty, so with selectedIndex at -1 the button turns
            // off; typing "x", or having any index set, turns it on.
            if (TextUtils.isEmpty(s.toString().trim()) && selectedIndex == -1) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10703, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The join point is built before the try so the finally block can hand it to the click
        // tracker even if cancelOrder throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            int i = view.getId();
            if (i == R.id.confirm_button) {
                String reasonId = "";
                String reasonDesc = "";

                // The checked position is range-checked against getCount. When nothing valid is
                // checked, an empty id and an empty description are sent, and only the remark
                // carries the reason.
                if (reasonAdapter.getCheckedPosition() >= 0 && reasonAdapter.getCheckedPosition() < reasonAdapter.getCount()){
                    reasonId = reasonAdapter.getReasonItem(reasonAdapter.getCheckedPosition()).reasonId;
                    reasonDesc = reasonAdapter.getReasonItem(reasonAdapter.getCheckedPosition()).reasonDesc;
                }
                String remark = StringUtils2.sanitize(remarkEdit.getText().toString());
                cancelOrder(orderId, reasonDesc, reasonId, remark);

            } else if (i == R.id.back_title) {
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Describes the execution of onClick for the join point; initJoinPoints sets it once while the
     * class is initialized.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Static initializers run in source order, so the null initializer of ajc$tjp_0 runs first
        // and the value assigned here survives. Moving this block above that field would reset it
        // to null.
        initJoinPoints();
    }

    // 初始化 onClick 的切面连接点
    private static void initJoinPoints() {

        // Because this is a static method, the proxy receives no instance and true as its static
        // flag.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10704, new Class[0], void.class).isSupported) {
            return;
        }
        Factory factory = new Factory("TCarCanelOrderActivity.java", TCarCanelOrderActivity.class);
        // The signature names onClick with a View parameter and a void return, matching the method
        // in which the join point is created.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.rollorder.activity.TCarCanelOrderActivity", "android.view.View", "v", "", "void"), 196);
    }
}
