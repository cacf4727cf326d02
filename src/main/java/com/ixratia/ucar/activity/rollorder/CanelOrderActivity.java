/*
 * Screen for cancelling an order with a reason. onCreate builds a list with a header holding the
 * reason title and a footer holding a free-text field and the confirm button. It reads the order
 * id and two flags from the intent, then requests the reason list through OrderRequest2 with a
 * CancelOrderCallback. setReasons fills the title and the adapter when the reasons arrive.
 * updateConfirmState turns the confirm button on or off from the selected index and the typed
 * text. onClick either closes the screen or submits the cancellation with the selected reason id
 * and the sanitized text. onClick is wrapped with an AspectJ join point whose after-advice runs in
 * a finally block.
 */
package com.ixratia.ucar.activity.rollorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.CancelOrderCallback;
import unnamed.CancelOrderSubmitCallback;
import unnamed.ReasonTextWatcher;
import unnamed.ReasonAdapter;
import unnamed.TraceAspect;
import unnamed.RequestConstants;
import unnamed.OrderRequest2;
import unnamed.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 
 * 取消订单输入原因
 * 
 */
public class CanelOrderActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;

    private LayoutInflater mInflater;

    private ReasonAdapter reasonAdapter;

    private TextView reasonTitleView;

    private EditText reasonEditText;

    private Button confirmButton;

    private boolean fromWaitResult = false;

    /**
     * Read from the intent in onCreate, defaulting to false. It is public so other classes can
     * read it directly.
     */
    public boolean fromGuangshao;

    /**
     * getStringExtra returns null when the extra is absent, so this can become null despite the
     * empty-string start value.
     */
    private String orderId = "";
    /**
     * -1 means no reason is selected, and this is the value set when the screen starts.
     */
    public int selectedIndex;

    /**
     * The watcher gets this activity so text changes can feed back into the confirm state.
     */
    TextWatcher reasonTextWatcher = new ReasonTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelorder_reasons);
        initTitle(R.string.cancel_reason);
        mInflater = LayoutInflater.from(context);
        listView = (ListView) findViewById(R.id.list);

        ImageView backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        View header = mInflater.inflate(R.layout.cancelorder_reason_header, null);
        reasonTitleView = (TextView) header.findViewById(R.id.reason_title);
        // The header and footer are added before setAdapter, which older Android versions require.
        listView.addHeaderView(header);

        View footer = mInflater.inflate(R.layout.cancelorder_reason_footer, null);
        reasonEditText = (EditText) footer.findViewById(R.id.edit);
        confirmButton = (Button) footer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        listView.addFooterView(footer);

        orderId = getIntent().getStringExtra("orderId");
        fromGuangshao = getIntent().getBooleanExtra("fromGuangshao", false);
        fromWaitResult = getIntent().getBooleanExtra("fromWaitResult", false);

        reasonAdapter = new ReasonAdapter(context);
        listView.setAdapter(reasonAdapter);

        OrderRequest2 orderRequest2 = new OrderRequest2(this);
        CancelOrderCallback callback = new CancelOrderCallback(this, orderRequest2);
        // 请求取消原因列表
        orderRequest2.showLoading = true;
        orderRequest2.cancelable = true;
        orderRequest2.url = orderRequest2.cancelReasonUrl;
        // The shared params map is cleared first so only the orderId is sent with the reason-list
        // request.
        orderRequest2.params.clear();
        orderRequest2.params.put("orderId", orderId);
        orderRequest2.requestType = RequestConstants.RequestType.CANCEL_REASONS;
        orderRequest2.send(callback);

        // Starts with nothing selected. With the field empty, this greys out and disables the
        // confirm button.
        updateConfirmState(-1);
        // 给输入在输入框输入字符添加监听
        reasonEditText.addTextChangedListener(reasonTextWatcher);
    }

    /**
     * With -1 and empty text the button is disabled and greyed. With -1 and some text its state is
     * left unchanged. With any index of 0 or more it is enabled with the normal selector. In every
     * case the index is stored.
     */
    public final void updateConfirmState(int selectedIndex) {
        if (selectedIndex == -1) {
            // 设置“确认”按钮的状态
            String content = reasonEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                // 设置现在的“确认”按钮状态
                confirmButton.setClickable(false);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.store_location_city_d));
            }
        } else {
            // 设置现在的“确认”按钮状态
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.login_button_selector);
        }

        // 记录现在选中的取消原因序号
        this.selectedIndex = selectedIndex;
    }

    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Builds the static description of onClick once per class, for the join point created on
        // each click.
        Factory joinPointFactory = new Factory("CanelOrderActivity.java", CanelOrderActivity.class);
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.rollorder.CanelOrderActivity", "android.view.View", "v", "", "void"), 253);
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for every click, carrying this activity and the clicked view.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back_title:
                    this.finish();
                    break;
                case R.id.confirm_button:
                    OrderRequest2 orderRequest2 = new OrderRequest2(this);
                    CancelOrderSubmitCallback callback = new CancelOrderSubmitCallback(this);
                    String reasonId = "";
                    // A selectedPosition outside 0 to count - 1, such as -1 for no selection,
                    // leaves reasonId empty so only the typed text is sent.
                    if (reasonAdapter.selectedPosition >= 0 && reasonAdapter.selectedPosition < reasonAdapter.getCount()) {
                        reasonId = reasonAdapter.getReason(reasonAdapter.selectedPosition).id;
                    }

                    // The free text is passed through StringUtils.sanitize before it is submitted.
                    String reasonText = StringUtils.sanitize(reasonEditText.getText().toString());
                    orderRequest2.cancelOrder(callback, this.orderId, reasonText, reasonId);
                    break;
                default:
                    break;
            }
        } finally {
            // In finally, so the after-advice runs even when a case throws.
            TraceAspect.aspectOf();
            TraceAspect.afterMethod(joinPoint);
        }
    }

    /**
     * Replaces the adapter's whole reason list, not appending to it, and notifyDataSetChanged
     * redraws the rows.
     */
    public static void setReasons(CanelOrderActivity activity, String reasonTitle, ArrayList reasons) {
        activity.reasonTitleView.setText(reasonTitle);
        activity.reasonAdapter.reasons = reasons;
        activity.reasonAdapter.notifyDataSetChanged();
    }

    public static boolean isFromWaitResult(CanelOrderActivity activity) {
        return activity.fromWaitResult;
    }

    public static Button getConfirmButton(CanelOrderActivity activity) {
        return activity.confirmButton;
    }
}
