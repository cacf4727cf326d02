/*
 * Shows the bank cards passed in the launching intent, lets the user pick one and accept the
 * quick-pay agreement, then sends a payment request for the order and amount it was given.
 * onCreate copies the intent extras into fields, sizes the swipe list to fit every row, and
 * subscribes to EventBus close events. onClick handles the back, add-card, confirm and agreement
 * taps. The static selectedIndex holds the chosen row, and validateSelection gates the confirm tap
 * on that row and on the checkbox. The public static helpers take the activity as a parameter, so
 * code outside the class can read its fields or start its requests.
 */
package com.ixratia.ucar.activity.myuser.pay;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.CreditcardInputCardNumber;
import com.ixratia.ucar.activity.myuser.MyUserRechargeForOthersDetail;
import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.BankCardAdapter;
import unnamed.FastPayCheckedListener;
import unnamed.BankCardItemClickListener;
import unnamed.PayCallback;
import unnamed.ConfirmDialogListener;
import unnamed.CardBindCallback;
import unnamed.BankCard;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ActivityCloseEvent;
import unnamed.PayRequest;
import unnamed.CardBindRequest;
import unnamed.ImageViewUtils;

public class BankCardListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Pixel height of one card row, taken from a dimension resource in onCreate and multiplied by
     * the row count to size the list.
     */
    public static int itemHeight = 0; // item高度
    ImageView backButton;
    public ImageView shareButton;
    TextView fastPayTip;
    TextView confirmButton;
    CheckBox fastPayCheckBox;
    public SwipeLayout bankSwipeLayout; // 银行卡列表
    public BankCardAdapter adapter; // 银行卡适配器
    public ArrayList<BankCard> bankCards; // 银行卡
    public AlertDialog myDialog = null; // 对话框
    /**
     * -1 means no card is chosen. It is static and so shared by all instances, which is why
     * onCreate resets it and a choice left by an earlier instance does not carry over.
     */
    public static int selectedIndex=-1; // 选中银行卡
    private String orderId, payAmount, mobile; // 订单号、支付金额、用户手机
    private int rechargeType; // 充值类型
    TextView balanceText; // 充值金额

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard_list_layout);
        initTitle(R.string.myuser_recharge_bankcard);
        // 获取尺寸
        itemHeight = getResources().getDimensionPixelSize(R.dimen.dd_dimen_150px);
        // 获取传递过来的对应的参数
        rechargeType = getIntent().getIntExtra("rechargeType", -1);
        // orderId may be absent, in which case the confirm tap sends 0 as the order id.
        orderId = getIntent().getStringExtra("orderId");
        payAmount = getIntent().getStringExtra("payAmount");
        mobile = getIntent().getStringExtra("mobile");
        // The launching intent must carry the "list" extra, because its size is read straight
        // after this.
        bankCards = (ArrayList<BankCard>) getIntent().getSerializableExtra("list");
        selectedIndex = -1;
        // 添加“添加银行卡”按钮事件监听
        shareButton = (ImageView) findViewById(R.id.share_title);
        // The add-card button is made visible and clickable only while fewer than 5 cards are
        // bound. For example, 4 cards show it, while at 5 its layout state is left untouched.
        if (bankCards.size() < 5) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
            // 设置资源
            shareButton.setImageResource(R.drawable.icon_add);
        }
        // 添加返回按钮事件监听器
        backButton = (ImageView)findViewById(R.id.back_title);
		backButton.setOnClickListener(this);
		// 设置APP快捷支付协议
        fastPayTip = (TextView) findViewById(R.id.fastpay_tip);
        // Wraps the layout's existing agreement text in 《》 and an underline, so it reads as a
        // link.
        fastPayTip.setText(Html.fromHtml("<u>"+"《"+fastPayTip.getText()+"》"+"</u>"));
        // 添加“APP快捷支付协议”按钮事件监听
        fastPayTip.setOnClickListener(this);
        // 添加普通按钮“确认”事件监听
		fastPayCheckBox = (CheckBox) findViewById(R.id.checkbox_fastpay);
		fastPayCheckBox.setOnCheckedChangeListener(new FastPayCheckedListener(this));
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		// 银行卡List
        bankSwipeLayout = (SwipeLayout) findViewById(R.id.bank_swipe_layout);
		balanceText = (TextView) findViewById(R.id.balance); // 充值金额
		// 为滑动列表添加单击事件监听器
		bankSwipeLayout.setOnItemClickListener(new BankCardItemClickListener(this));
        // The amount string is shown exactly as received, after the currency symbol, with no
        // formatting.
        balanceText.setText(getString(R.string.rmb_fuhao) + payAmount); // 充值金额
        // 设置银行卡适配器
        adapter = new BankCardAdapter(this, bankCards);
        bankSwipeLayout.setAdapter(adapter);
        ViewGroup.LayoutParams params = bankSwipeLayout.getLayoutParams();
        // 设置滑动表的尺寸
        params.height = itemHeight * adapter.getCount();
        bankSwipeLayout.setLayoutParams(params);
        // 绑定事件总线
        EventBus.getDefault().register(this);
	}

	/**
	 * 收到关闭事件时结束页面
	 * @param event 关闭活动
	 */
	public void onEventMainThread(ActivityCloseEvent event) {
	     finish();
	}

	/**
	 * 注销事件总线
	 */
	@Override
	protected void onDestroy(){
		 // Pairs the register call in onCreate, so the bus stops holding this activity once it is
		 // destroyed.
		 EventBus.getDefault().unregister(this);
		 super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
		    // 返回键
			onBackPressed();
			break;
		case R.id.share_title:
		    addBankCard(); // 绑定银行卡
			break;
        case R.id.confirm_button:
        	// Passing true makes a failed check show a toast that explains what is missing.
        	if (validateSelection(true)) {
                // 根据银行卡类型选择支付方式
                int payMent = 5;
                // The payment code is 5 by default, and a selected card with cardType 1 switches
                // it to 8.
                if (bankCards.get(selectedIndex).cardType == 1) {
                    payMent = 8;
                }
        		PayRequest request = new PayRequest(this);
        		// payAmount and orderId are parsed here, so a non-numeric value throws
        		// NumberFormatException. A missing orderId takes the else branch, which sends 0
        		// instead.
        		if(orderId != null){
        			request.setParams(payMent, Double.valueOf(payAmount), Long.valueOf(orderId), mobile, bankCards.get(selectedIndex).cardId);
        		}else{
        			request.setParams(payMent, Double.valueOf(payAmount), Long.valueOf(0), mobile, bankCards.get(selectedIndex).cardId);
        		}
        		// The callback receives both the activity and the request it answers.
        		request.execute(new PayCallback(this, request));
        	}
			break;
        case R.id.fastpay_tip:
            // Opens the agreement page in the web activity, using a URL built from the app's web
            // domain.
            Intent intent = new Intent(context, MyuserShareActivity.class);
            intent.putExtra("forwardurl", PilotApp.getWebDomain()
                    + "/html5/quick_pay_rule.html");
            intent.putExtra("title", context.getString(R.string.fast_payment_protocol));
            startActivity(intent);
            break;
        default:
            break;
		}
	}

	/**
	 * 绑定银行卡
	 */
	private void addBankCard() {
        // Forwards the payment context to card entry with bindSource 2. The order id goes out
        // under the key "order_id", unlike the "orderId" key this screen reads.
        Intent intent = new Intent(this, CreditcardInputCardNumber.class);
        intent.putExtra("rechargeType", rechargeType);
        intent.putExtra("order_id", orderId);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("mobile", mobile);
        intent.putExtra("bindSource", 2);
        startActivity(intent);
	}
	/**
	 * 对选中的银行卡发起请求
	 */
    public static void showCardActionDialog(BankCardListActivity activity, final int index) {
        CardBindRequest request = new CardBindRequest(activity.context);
        request.setParams(String.valueOf(activity.bankCards.get(index).cardId), activity.bankCards.get(index).cardType, activity.bankCards.get(index).bankCode, 2);

        request.execute(new CardBindCallback(activity, request, index));
    }

    /**
     * 显示对话框
     * @param cardNumber 对话框内容
     */
    public final void showConfirmDialog(String cardNumber) {
		// 设置对话框
		DialogParams option = DialogParams.create(cardNumber, getResources().getString(R.string.action_sure));
		// 创建建造者对象
		DialogBuilder builder = new DialogBuilder();
		// The built dialog is kept in the public myDialog field.
		myDialog = builder.build(context, option, new ConfirmDialogListener(this));
	}

	/**
	 * Checks the selection before the checkbox, so only the first problem is reported. Every
	 * branch also resets the confirm button's background. For example, index 2 with the box
	 * unchecked shows the protocol toast when asked, gets the disabled background and returns
	 * false.
	 */
	private boolean validateSelection(boolean showErrorInfo) {
		boolean isValid = false;
		if (selectedIndex < 0) {
			if (showErrorInfo) {
				showToast(getString(R.string.please_select_bankcard));
			}
			ImageViewUtils.setBackground(confirmButton, getResources().getDrawable(R.drawable.myuser_button_disabled));
		} else if (!fastPayCheckBox.isChecked()) {
			if (showErrorInfo) {
				showToast(getString(R.string.please_mark_fastpay_protocol));
			}
			ImageViewUtils.setBackground(confirmButton, getResources().getDrawable(R.drawable.myuser_button_disabled));
		} else {
			ImageViewUtils.setBackground(confirmButton, getResources().getDrawable(R.drawable.yellow_button_selector));
			isValid = true;
		}
		return isValid;
	}

	/**
	 * A silent check: it returns the same result without toasts, but still updates the button
	 * background.
	 */
	public static boolean isPayable(BankCardListActivity activity) {
		return activity.validateSelection(false);
	}

	public static String getPayAmount(BankCardListActivity activity) {
		return activity.payAmount;
	}

	public static int getRechargeType(BankCardListActivity activity) {
		return activity.rechargeType;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recolours the confirm button without toasts each time the screen comes back to the
		// front.
		validateSelection(false);
	}

	/**
	 * 跳转充值明细
	 * @param activity 当前页面
	 */
	public static void openRechargeForOthersDetail(BankCardListActivity activity) {
		// Opens the recharge-for-others detail screen with type "MyUserHome".
		Intent intent=new Intent(activity.context,MyUserRechargeForOthersDetail.class);
		intent.putExtra("type", "MyUserHome");
		activity.startActivity(intent);
	}
}
