/*
 * An Android activity that collects the extra card details that a bank, described by the BankInfo
 * passed in the launching intent, asks for, and then either binds the card or pays with it.
 * onCreate reads the intent extras and makes visible only the input rows whose codes appear in
 * bankInfo.requiredItems. Every edit re-runs the validation chain checkRequiredFields →
 * checkAllFields, which only restyles the confirm and verify-code buttons. Clicks send a
 * verification-code request, a bind request (bindSource 1) or a pay request (bindSource 2), each
 * with a callback object that holds this activity. Static accessors expose its private state to
 * those callbacks and pickers, and EventHub events can close it.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.CreditcardTipFragment;
import com.ixratia.ucar.fragment.IdTypeSpinnerWheelFragment;
import com.ixratia.ucar.fragment.YearSpinnerWheelFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.KeyboardEditText;

import java.util.ArrayList;
import java.util.Date;

import unnamed.UserNameTouchListener;
import unnamed.PayCallback;
import unnamed.ConfirmDialogCallback;
import unnamed.FastPayCheckedListener;
import unnamed.ChooseTermCallback;
import unnamed.TermTipCallback;
import unnamed.CvvTipCallback;
import unnamed.IdTypeCallback;
import unnamed.VerifyCodeCallback;
import unnamed.IdTypeLoadCallback;
import unnamed.BindCardCallback2;
import unnamed.FragmentCallback;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ActivityFinishEvent;
import unnamed.ActivityCloseEvent;
import unnamed.BankInfo;
import unnamed.CardParams;
import unnamed.IdType;
import unnamed.BankLogoResolver;
import unnamed.VerifyCodeRequest;
import unnamed.BindCardRequest;
import unnamed.IdTypeRequest;
import unnamed.PayRequest;
import unnamed.ClickGuard;
import unnamed.KeyboardManager;
import unnamed.CardHelper;
import unnamed.CardTextUtils;
import unnamed.Logger2;
import unnamed.EventHub;

/**
 * Listens to its own input fields as a TextWatcher and handles every clickable view in one onClick
 * switch, dispatching on the view id.
 */
public class MyUserCreateCreditcard extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	private TextView confirmButton;
	private ImageView bankLogo;
	private TextView bankNameText;
	private TextView bankNumberText;
	/**
	 * Read from the intent in onCreate; its requiredItems list decides which rows are shown and
	 * which fields validation demands.
	 */
	private BankInfo bankInfo;
	/**
	 * Full card number from the intent; only its last four digits are displayed, but the whole
	 * value goes into every request.
	 */
	private String cardNumber = "";
	/**
	 * Starts as an empty IdType, so selectedIdType.typeCode can be read before the user has picked
	 * an ID type.
	 */
	private IdType selectedIdType = new IdType();
	private TextView chooseTermText;
	/**
	 * Defaults to the current time; validation looks at whether chooseTermText is empty, not at
	 * this value, so month and year are built from it as it stands.
	 */
	private Date expireDate = new Date();
	/**
	 * Public and filled from outside this class; an empty list makes the ID-type tip trigger a
	 * reload instead of opening the picker.
	 */
	public ArrayList<IdType> idTypeList = new ArrayList<IdType>();
	private KeyboardEditText identificationEdit;
	private EditText identificationOtherEdit;
	private EditText userNameEdit;
	private KeyboardEditText securityCodeEdit;
	private KeyboardEditText phoneNumEdit;
	private KeyboardEditText verifyCodeEdit;
	/**
	 * Set only by showConfirmDialog and exposed through getMyDialog; it stays null until a dialog
	 * has been shown.
	 */
	private AlertDialog myDialog = null;
	private RelativeLayout chooseTermAsk;
	private RelativeLayout securityCodeAsk;
	private RelativeLayout idTypeTipLayout;
	private TextView idTypeText;
	/**
	 * Initialised in onCreate from the identification string resource and replaceable through
	 * setIdentificationHint.
	 */
	private String identificationHint;
	private TextView linkText;
	private TextView linkBackText;
	private String source;

	private RelativeLayout chooseTermLayout;
	public FragmentManager fragmentManager;
	private CardHelper cardHelper;
	private View cvvCutoff;
	private RelativeLayout ccvLayout;
	private RelativeLayout userNameLayout;
	private View identificationCutoff;
	private LinearLayout identificationLayout;
	private RelativeLayout phoneLayout;
	private View verifyCodeCutoff;
	private RelativeLayout verifyCodeLayout;
	private Button getVerifyCodeButton;
	private View termGap;
	/**
	 * Overwritten in onCreate by the "order_id" extra, which may be null; the pay path turns null
	 * into 0.
	 */
	private String orderId = "";
	/**
	 * Defaults to -1 when the extra is missing and is exposed only through getRechargeType.
	 */
	private int rechargeType;
	private String payAmount;
	private LinearLayout amountLayout;
	private TextView balanceText;
	private View amountGap;
	private View nameGap;
	private View phoneGap;
	/**
	 * 1 sends a bind request on confirm and 2 sends a pay request; with any other value, confirm
	 * validates but sends nothing. Value 2 also shows the amount and fast-pay rows.
	 */
	private int bindSource;
	private RelativeLayout fastPaymentLayout;
	private CheckBox fastPayCheckBox;
	private TextView fastPayTip;
	private LinearLayout zhifuLinkLayout;
	/**
	 * Copied from bankInfo.cardType. It is sent as the verify-code "type", and for payments, value
	 * 1 adds CVV and expiry.
	 */
	private int cardType;
	/**
	 * Empty until setToken stores a value; sent unchanged with bind and pay requests.
	 */
	private String token = "";
	/**
	 * Same lifecycle as token: empty until setRecordId is called, then sent with bind and pay
	 * requests.
	 */
	private String recordId = "";
	private String mobile;
	private ScrollView scrollView;
	private View substrate;

	/**
	 * Static setters and getters from here down give other classes access to private fields. Each
	 * setter returns the value it stored.
	 */
	public static IdType setSelectedIdType(MyUserCreateCreditcard activity, IdType idType) {
		activity.selectedIdType = idType;
		return idType;
	}

	public static String setIdentificationHint(MyUserCreateCreditcard activity, String hint) {
		activity.identificationHint = hint;
		return hint;
	}

	public static Date setExpireDate(MyUserCreateCreditcard activity, Date date) {
		activity.expireDate = date;
		return date;
	}

	/**
	 * Runs the full validation without toasts, so callers get only the boolean that onTextChanged
	 * uses to style the confirm button.
	 */
	public static boolean canConfirm(MyUserCreateCreditcard activity) {
		return activity.checkAllFields(false);
	}

	public static TextView getConfirmButton(MyUserCreateCreditcard activity) {
		return activity.confirmButton;
	}

	public static String setToken(MyUserCreateCreditcard activity, String token) {
		activity.token = token;
		return token;
	}

	public static TextView getChooseTermText(MyUserCreateCreditcard activity) {
		return activity.chooseTermText;
	}

	public static String setRecordId(MyUserCreateCreditcard activity, String recordId) {
		activity.recordId = recordId;
		return recordId;
	}

	public static Date getExpireDate(MyUserCreateCreditcard activity) {
		return activity.expireDate;
	}

	public static TextView getIdTypeText(MyUserCreateCreditcard activity) {
		return activity.idTypeText;
	}

	public static IdType getSelectedIdType(MyUserCreateCreditcard activity) {
		return activity.selectedIdType;
	}

	public static EditText getIdentificationOtherEdit(MyUserCreateCreditcard activity) {
		return activity.identificationOtherEdit;
	}

	public static KeyboardEditText getIdentificationEdit(MyUserCreateCreditcard activity) {
		return activity.identificationEdit;
	}

	public static String getIdentificationHint(MyUserCreateCreditcard activity) {
		return activity.identificationHint;
	}

	public static KeyboardEditText getVerifyCodeEdit(MyUserCreateCreditcard activity) {
		return activity.verifyCodeEdit;
	}

	public static Button getVerifyCodeButton(MyUserCreateCreditcard activity) {
		return activity.getVerifyCodeButton;
	}

	public static CardHelper getCardHelper(MyUserCreateCreditcard activity) {
		return activity.cardHelper;
	}

	public static String getOrderId(MyUserCreateCreditcard activity) {
		return activity.orderId;
	}

	public static int getRechargeType(MyUserCreateCreditcard activity) {
		return activity.rechargeType;
	}

	public static int getCardType(MyUserCreateCreditcard activity) {
		return activity.cardType;
	}

	public static String getPayAmount(MyUserCreateCreditcard activity) {
		return activity.payAmount;
	}

	public static AlertDialog getMyDialog(MyUserCreateCreditcard activity) {
		return activity.myDialog;
	}

	// 跳转到充值详情页
	public static void startRechargeDetail(MyUserCreateCreditcard activity) {
		// The "type" extra is the fixed string MyUserHome; no order or amount data is passed on.
		Intent intent = new Intent(activity.context, MyUserRechargeForOthersDetail.class);
		intent.putExtra("type", "MyUserHome");
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode slides the window, not resizing it, so the soft keyboard does not reflow the
		// form.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.myuser_createcreditcard_layout);
		initTitle(R.string.myuser_createcred_title_2);
		// 银行卡归属信息
		orderId = getIntent().getStringExtra("order_id");
		// Integer extras fall back to -1, which matches none of the values compared later.
		rechargeType = getIntent().getIntExtra("rechargeType", -1);
		payAmount = getIntent().getStringExtra("payAmount");
		mobile = getIntent().getStringExtra("mobile");
		bankInfo = (BankInfo) getIntent().getSerializableExtra("bankinfo");
		cardNumber = getIntent().getStringExtra("cardNumber");
		source = getIntent().getStringExtra("source");
		bindSource = getIntent().getIntExtra("bindSource", -1); 
		// cardType is read before the later null check of bankInfo, so this line needs the
		// "bankinfo" extra to be present.
		cardType = bankInfo.cardType;
		
		// Payment binding shows the amount row as the currency symbol followed by the raw
		// payAmount string.
		if (bindSource == 2) {
			amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
			amountGap = findViewById(R.id.amount_gap);
			balanceText = (TextView) findViewById(R.id.balance);
			amountLayout.setVisibility(View.VISIBLE);
			amountGap.setVisibility(View.VISIBLE);
			balanceText.setText(getString(R.string.rmb_fuhao) + payAmount);
			
			// The second initTitle call replaces the title set a few lines earlier, so a type-2
			// card in payment mode gets title 3.
			if (cardType == 2) {
				initTitle(R.string.myuser_createcred_title_3);
			}
		}
		
		// 证件类型列表信息
		loadIdTypes();
		// 头部布局
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		substrate = (View) findViewById(R.id.substrate);
		bankLogo = (ImageView) findViewById(R.id.bank_logo);
		bankNameText = (TextView) findViewById(R.id.bank_name);
		bankNumberText = (TextView) findViewById(R.id.bank_number);
		if (bankInfo != null) {
			bankNameText.setText(bankInfo.bankName);
			BankLogoResolver resolver = new BankLogoResolver(context);
			bankLogo.setImageDrawable(getResources().getDrawable(
					resolver.getLogoResId(bankInfo.bankName, bankInfo.bankAbbr)));
		}
		// Only numbers longer than four characters are shortened. For example, a 16-digit number
		// shows substring(12), its last four digits; shorter values leave the view's layout text
		// in place.
		if (cardNumber != null && cardNumber.length() > 4) {
			bankNumberText.setText(
					cardNumber.substring(cardNumber.length() - 4));
		}

		fragmentManager = getSupportFragmentManager();
		// 下边可能要显示的布局
		chooseTermLayout = (RelativeLayout) findViewById(R.id.choose_term_layout);
		cvvCutoff = (View) findViewById(R.id.cvv_cutoff);
		ccvLayout = (RelativeLayout) findViewById(R.id.ccv_layout);
		userNameLayout = (RelativeLayout) findViewById(R.id.user_name_layout);
		identificationCutoff = (View) findViewById(R.id.idenntification_cutoff);
		identificationLayout = (LinearLayout) findViewById(R.id.identification_layout);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		verifyCodeCutoff = (View) findViewById(R.id.verifycode_cutoff);
		verifyCodeLayout = (RelativeLayout) findViewById(R.id.verifycode_layout);
		termGap = findViewById(R.id.term_gap);
		nameGap = findViewById(R.id.name_gap);
		phoneGap = findViewById(R.id.phone_gap);

		// A null list skips every optional row, so all of them keep their layout visibility. Codes
		// are matched with contains, so their order and any duplicates do not matter.
		if (bankInfo.requiredItems != null) {
			// 判断是否有持卡人姓名，const int 1 ：姓名|2 ：身份证|3 ：手机|4
			// ：有效期(格式MMYY)|5 : CVV;
			if (bankInfo.requiredItems.contains(1) || bankInfo.requiredItems.contains(2)) {
				// 包含姓名，则显示姓名和分割线
				if (bankInfo.requiredItems.contains(1)) {
					nameGap.setVisibility(View.VISIBLE);
					userNameLayout.setVisibility(View.VISIBLE);
				}
				// 包含身份证号，则显示身份证号和分割线
				if (bankInfo.requiredItems.contains(2)) {
					nameGap.setVisibility(View.VISIBLE);
					identificationLayout.setVisibility(View.VISIBLE);
				}
				// 如果都包含，则显示中间分割线
				if (bankInfo.requiredItems.contains(1) && bankInfo.requiredItems.contains(2)) {
					// The divider appears only when both name and ID rows are visible, so a single
					// row has no stray line.
					identificationCutoff.setVisibility(View.VISIBLE);
				}
			}

			// 判断是否包含有效期和CVV，有则显示布局
			if (bankInfo.requiredItems.contains(4) || bankInfo.requiredItems.contains(5)) {
				if (bankInfo.requiredItems.contains(4)) {
					termGap.setVisibility(View.VISIBLE);
					chooseTermLayout.setVisibility(View.VISIBLE);
				}
				if (bankInfo.requiredItems.contains(5)) {
					termGap.setVisibility(View.VISIBLE);
					ccvLayout.setVisibility(View.VISIBLE);
				}
				if (bankInfo.requiredItems.contains(4) && bankInfo.requiredItems.contains(5)) {
					cvvCutoff.setVisibility(View.VISIBLE);
				}
			}
			// 判断是否包含手机号和验证码，有则显示布局
			if (bankInfo.requiredItems.contains(3)) {
				phoneLayout.setVisibility(View.VISIBLE);
				verifyCodeCutoff.setVisibility(View.VISIBLE);
				verifyCodeLayout.setVisibility(View.VISIBLE);
				phoneGap.setVisibility(View.VISIBLE);
			}
		}

		chooseTermText = (TextView) findViewById(R.id.choose_term);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		if (bindSource==2) {
			confirmButton.setText(getString(R.string.action_sure));
		}
		// 无需额外填写信息时，确认按钮直接可用
		if (bankInfo.requiredItems == null || bankInfo.requiredItems.size() == 0) {
			// No field will ever fail validation here, so the button is styled as active right
			// away, before any text change fires.
			confirmButton
					.setBackgroundResource(R.drawable.yellow_button_selector);
		}
		linkText = (TextView) findViewById(R.id.link);
		linkBackText = (TextView) findViewById(R.id.linkback);

		securityCodeEdit = (KeyboardEditText) findViewById(R.id.security_code);
		// The flag passed to setNumberXLayout is true only for the ID field; the CVV, phone and
		// code fields pass false.
		securityCodeEdit.setNumberXLayout(false);
		
		identificationEdit = (KeyboardEditText) findViewById(R.id.identification);
		identificationEdit.setNumberXLayout(true);		
		
		identificationOtherEdit = (EditText) findViewById(R.id.identification_other);
		identificationOtherEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		// The name field gets its own touch handler from UserNameTouchListener, bound to this
		// activity.
		userNameEdit.setOnTouchListener(new UserNameTouchListener(this));
		userNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		phoneNumEdit = (KeyboardEditText) findViewById(R.id.phone_num);
		phoneNumEdit.setNumberXLayout(false);
		chooseTermAsk = (RelativeLayout) findViewById(R.id.choose_term_ask);
		securityCodeAsk = (RelativeLayout) findViewById(R.id.security_code_ask);
		verifyCodeEdit = (KeyboardEditText) findViewById(R.id.verifycode);
		verifyCodeEdit.setNumberXLayout(false);
		// Hands the scroll view to the verify-code field, which is the only KeyboardEditText given
		// one here.
		verifyCodeEdit.scrollView = scrollView;
		getVerifyCodeButton = (Button) findViewById(R.id.get_verifycode);
		idTypeTipLayout = (RelativeLayout) findViewById(R.id.id_type_tip);
		idTypeTipLayout.setOnClickListener(this);
		idTypeText = (TextView) findViewById(R.id.id_type_text);
		ImageView titleBack = (ImageView) findViewById(R.id.back_title);
		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(this);

		// All seven inputs share this watcher, including chooseTermText, so setting an expiry from
		// the picker also re-checks the form.
		securityCodeEdit.addTextChangedListener(this);
		userNameEdit.addTextChangedListener(this);
		identificationEdit.addTextChangedListener(this);
		chooseTermText.addTextChangedListener(this);
		phoneNumEdit.addTextChangedListener(this);
		verifyCodeEdit.addTextChangedListener(this);
		identificationOtherEdit.addTextChangedListener(this);
		
		// 支付绑卡才显示
		fastPaymentLayout = (RelativeLayout) findViewById(R.id.fast_payment_layout);
		fastPayCheckBox = (CheckBox) findViewById(R.id.checkbox_fastpay);
		fastPayTip = (TextView) findViewById(R.id.fastpay_tip);
		zhifuLinkLayout = (LinearLayout) findViewById(R.id.zhifuLink_layout);
		// In payment mode the fast-pay agreement row replaces the general link row, and its
		// checkbox becomes a condition in checkAllFields.
		if (bindSource == 2) {
			fastPaymentLayout.setVisibility(View.VISIBLE);
			zhifuLinkLayout.setVisibility(View.GONE);
			// Wraps the tip's existing layout text in angle quotes and underlines it through
			// Html.fromHtml so it reads as a link.
			fastPayTip.setText(Html.fromHtml("<u>《"+fastPayTip.getText()+"》</u>"));
			fastPayTip.setOnClickListener(this);
			fastPayCheckBox.setOnCheckedChangeListener(new FastPayCheckedListener(this));
		} else {
			zhifuLinkLayout.setVisibility(View.VISIBLE);
			fastPaymentLayout.setVisibility(View.GONE);
		}
		// 事件
		chooseTermAsk.setOnClickListener(this);
		securityCodeAsk.setOnClickListener(this);
		chooseTermLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		linkText.setText(getString(R.string.myuser_createcredhome_link));
		linkBackText.setText(Html.fromHtml("<u>《"
				+ getString(R.string.myuser_pay_rule) + "》</u>"));
		linkBackText.setOnClickListener(this);

		cardHelper = new CardHelper(context);

		getVerifyCodeButton.setOnClickListener(this);

		identificationHint = getString(R.string.identification);

		// Must stay paired with the unregister call in onDestroy so the event methods below stop
		// receiving events after the activity is gone.
		EventHub.getInstance().register(this);
	}
	
	@Override
	public void onBackPressed() {
		// The first back press only hides the custom keyboard; a later press sets RESULT_CANCELED
		// and closes the activity.
		if(KeyboardManager.getInstance().isShowing()){
			KeyboardManager.getInstance().hide();
		}else{
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		EventHub.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the background changes; the confirm click still runs checkAllFields(true) itself
		// and shows a toast for the first missing field.
		if (checkAllFields(false)) {
			confirmButton
					.setBackgroundResource(R.drawable.yellow_button_selector);
		} else {
			confirmButton
					.setBackgroundResource(R.drawable.myuser_button_disabled);
		}

		// The verify-code button looks active from eight phone characters on, but clicking it only
		// requires the phone to be non-empty, through checkRequiredFields.
		if (phoneNumEdit.getText().length() >= 8) {
			getVerifyCodeButton
					.setBackgroundResource(R.drawable.yellow_button_selector);
		} else {
			getVerifyCodeButton
					.setBackgroundResource(R.drawable.myuser_button_disabled);
		}
	}

	@Override
	public void onClick(View v) {
		// When ClickGuard reports a fast click, the whole click is dropped, including back and the
		// link rows.
		if (ClickGuard.isFastClick()) { return;}
		
		// Any open custom keyboard is closed before handling the click, so pickers and dialogs are
		// not covered by it.
		if (KeyboardManager.getInstance().isShowing()) {
			KeyboardManager.getInstance().hide();
		}
		
		switch (v.getId()) {
		case R.id.back_title:
			onBackPressed();
			break;
		case R.id.linkback:
			Intent intent = new Intent(context, MyuserShareActivity.class);
			intent.putExtra("forwardurl", PilotApp.getWebDomain() + "/html5/pay_rule.html");
			intent.putExtra("title", context.getString(R.string.myuser_pay_rule));
			startActivity(intent);
			break;
		case R.id.confirm_button:
			// With showHint true, validation stops at the first missing item and shows a single
			// toast for it.
			hideInputMethod();
			// 判断输入项是否都已输入
			if (checkAllFields(true)) {
				// Name and ID number pass through CardTextUtils.encode here, while the pay branch
				// sends them unencoded.
				if (bindSource == 1) {
					BindCardRequest bindCardRequest = new BindCardRequest(this);
					CardParams bindParams = new CardParams();
					bindParams.bankAbbr = bankInfo.bankAbbr;
					bindParams.cardName = CardTextUtils.encode(userNameEdit
							.getText().toString());
					bindParams.cardNo = cardNumber;
					bindParams.cvv2 = securityCodeEdit
							.getText().toString();
					bindParams.identityCard = CardTextUtils.encode(getIdentificationNumber());
					bindParams.cardMobile = phoneNumEdit.getText()
							.toString();

					// Date months run from 0 to 11, so 1 is added and single digits are
					// zero-padded: index 2 becomes "03", and index 11 becomes "12".
					int month = expireDate.getMonth() + 1;
					if (month > 9) {
						bindParams.month = String.valueOf(month);
					} else {
						bindParams.month = "0" + String.valueOf(month);
					}
					// getYear counts from 1900, so a three-digit result such as 127 gives
					// characters 1 and 2, "27". The same two-digit year is built in the pay and
					// verify-code paths.
					bindParams.year = ("" + expireDate.getYear()).substring(1,
							3);
					bindParams.verifyCode = verifyCodeEdit
							.getText().toString();
					// token and recordId are whatever the setters last stored, or "" if they were
					// never called.
					bindParams.token = token;
					bindParams.recordId = recordId;
					bindParams.identityType = selectedIdType.typeCode;
					String bindOrderId = orderId;
					// The request sends only the keys put below; the identity type stored in
					// bindParams is not among them.
					bindCardRequest.params.put("bankAbbr", bindParams.bankAbbr);
					bindCardRequest.params.put("cardName", bindParams.cardName);
					bindCardRequest.params.put("cardNo", bindParams.cardNo);
					bindCardRequest.params.put("cvv2", bindParams.cvv2);
					bindCardRequest.params.put("identityCard", bindParams.identityCard);
					bindCardRequest.params.put("cardMobile", bindParams.cardMobile);
					bindCardRequest.params.put("month", bindParams.month);
					bindCardRequest.params.put("year", bindParams.year);
					bindCardRequest.params.put("verifycode", bindParams.verifyCode);
					bindCardRequest.params.put("token", bindParams.token);
					bindCardRequest.params.put("recordId", bindParams.recordId);
					bindCardRequest.params.put("orderId", bindOrderId);
					bindCardRequest.execute(new BindCardCallback2(this));
				} else if (bindSource == 2) {
					PayRequest payRequest = new PayRequest(this);
					String  bankAbbr= bankInfo.bankAbbr;
					String cardName = userNameEdit
							.getText().toString();
					String cardNo = cardNumber;
					String identityType = selectedIdType.typeCode;
					String identityCard = getIdentificationNumber();
					String cardMobile = phoneNumEdit
							.getText().toString();
					String verificationCode = verifyCodeEdit
							.getText().toString();
					String token = this.token;
					String recordId = this.recordId;
					Long orderId = this.orderId == null ? 0L : Long.valueOf(this.orderId);
					// A type-1 card pays with method code 8 and adds month, year and CVV after
					// setPayParams; any other card uses code 5 without them.
					if (bindSource == 2 && cardType == 1) {
						String cvv = securityCodeEdit.getText().toString();

						int month = expireDate.getMonth() + 1;
						String expireMonth = "";
						if (month > 9) {
							expireMonth = String.valueOf(month);
						} else {
							expireMonth = "0" + String.valueOf(month);
						}
						String expireYear = 	("" + expireDate.getYear()).substring(1,3);
						payRequest.setPayParams(8, Double.valueOf(payAmount), orderId, mobile, bankAbbr, cardName,
								cardNo, identityType, identityCard,cardMobile,verificationCode,token,recordId);
						payRequest.params.put("month", expireMonth);
						payRequest.params.put("year", expireYear);
						payRequest.params.put("cvv2", cvv);
					} else {
						payRequest.setPayParams(5, Double.valueOf(payAmount), orderId, mobile, bankAbbr, cardName,
								cardNo, identityType, identityCard,cardMobile,verificationCode,token,recordId);
					}
					// The callback also receives the request object, as in the verify-code path.
					payRequest.execute(new PayCallback(this, payRequest));
			
				}
			}

			break;
		case R.id.choose_term_layout: {
			hideKeyboard(v);
			showSelectFragment(YearSpinnerWheelFragment.class, null,
					new ChooseTermCallback(this));
			break;
		}
		case R.id.choose_term_ask: {
			hideKeyboard(v);
			Bundle bundle = new Bundle();
			bundle.putString("tag", "term_tip");
			showTipFragment(CreditcardTipFragment.class, bundle,
					new TermTipCallback(this));
			break;
		}
		case R.id.security_code_ask: {
			hideKeyboard(v);
			Bundle bundle = new Bundle();
			bundle.putString("tag", "cv2_tip");
			showTipFragment(CreditcardTipFragment.class, bundle,
					new CvvTipCallback(this));
			break;
		}
		case R.id.id_type_tip:
			hideKeyboard(v);
			// With no ID types loaded yet, the tap only starts another load; the user must tap
			// again once the list has arrived.
			if (idTypeList != null && idTypeList.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("idTypeList", idTypeList);
				showSelectFragment(IdTypeSpinnerWheelFragment.class, bundle,
						new IdTypeCallback(this));
			} else {
				// Reuses the same request and callback that onCreate starts.
				loadIdTypes();
			}
			break;
		case R.id.get_verifycode:
			// Unlike confirm, this checks only name, ID, expiry, CVV and phone; the code itself
			// and the fast-pay checkbox are not needed yet.
			if (checkRequiredFields(true)) {
				hideKeyboard(v);
				int month = expireDate.getMonth() + 1;
				String expireMonth = "";
				if (month > 9) {
					expireMonth = String.valueOf(month);
				} else {
					expireMonth = "0" + String.valueOf(month);
				}
				String expireYear = ("" + expireDate.getYear()).substring(1,
						3);
				String idType = selectedIdType != null ? selectedIdType.typeCode
						: null;

				VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(
						context);
				// In bind mode the field payAmount is overwritten with "1" before being sent as
				// "money", and it keeps that value afterwards.
				if (bindSource == 1) {
					payAmount = "1";
				}
				String  bankAbbr= bankInfo.bankAbbr;
				String cardName = userNameEdit
						.getText().toString();
				String cardNo = cardNumber;
				String cvv = securityCodeEdit
						.getText().toString();
				String identityCard = getIdentificationNumber();
				String cardMobile = phoneNumEdit
						.getText().toString();
				// type is cardType as a string, e.g. 1 becomes "1", which decides below whether
				// CVV and expiry are added.
				String type = cardType + "";
				String amount = payAmount;
				// Name, card number, ID number, phone and CVV are masked in the log; the other
				// fields are written as plain text, together with the calling stack.
				if (VerifyCodeRequest.logEnabled) {
					Logger2.log("CardVerifycodeOperate", Log.getStackTraceString(new Throwable()));
					Logger2.log("CardVerifycodeOperate",
							"bankAbbr " + bankAbbr + " cardName ***"
									+ " cardNo ***" + " cvv2 ***"
									+ " identityCard ***"
									+ " cardMobile ***" + " month "
									+ expireMonth + " year " + expireYear
									+ " type " + type + " money " + amount
									+ " identityType " + idType);
				}
				
				verifyCodeRequest.params.put("bankAbbr", bankAbbr);
				verifyCodeRequest.params.put("cardName", cardName);
				verifyCodeRequest.params.put("cardNo", cardNo);
				verifyCodeRequest.params.put("identityCard", identityCard);
				verifyCodeRequest.params.put("cardMobile", cardMobile);
				verifyCodeRequest.params.put("type", type);
				verifyCodeRequest.params.put("money", amount);
				verifyCodeRequest.params.put("identityType", idType);
				// 类型为 1 时需要上传 CVV 和有效期
				if (type.equals("1")) {
					// For other types these three keys are left out of the request.
					verifyCodeRequest.params.put("cvv2", cvv);
					verifyCodeRequest.params.put("month", expireMonth);
					verifyCodeRequest.params.put("year", expireYear);
				}
				// The request is handed to its own callback as well as executed.
				verifyCodeRequest.execute(new VerifyCodeCallback(this,
						verifyCodeRequest));
			}
			break;
		case R.id.fastpay_tip:
			Intent intentFastPay = new Intent(context, MyuserShareActivity.class);
			intentFastPay.putExtra("forwardurl", PilotApp.getWebDomain() + "/html5/quick_pay_rule.html");
			intentFastPay.putExtra("title", context.getString(R.string.fast_payment_protocol));
			startActivity(intentFastPay);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks name (1), ID (2), expiry (4), CVV (5) and phone (3), in that order, and reports only
	 * the first one missing. For example, with items {1,3}, a filled name and an empty phone, it
	 * returns false with the phone toast. A null list always passes.
	 */
	private boolean checkRequiredFields(boolean showHint) {
		boolean allFilled = false;

		// Only emptiness is tested here; no length or format rules apply to any field.
		if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(1) && TextUtils.isEmpty(
				userNameEdit.getText())) {
			if (showHint) {
				showToast(getString(R.string.myuser_createcred_user_name_hint));
			}
		} else if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(2) && (getIdentificationNumber() == null
				|| (getIdentificationNumber() != null && getIdentificationNumber().length() <= 0))) {
			if (showHint) {
				showToast(getString(R.string.myuser_createcred_identifier_tip));
			}
		} else if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(4)
				&& TextUtils.isEmpty(chooseTermText.getText())) {
			if (showHint) {
				showToast(getString(R.string.myuser_createcred_choose_term_hint));
			}
		} else if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(5) && TextUtils.isEmpty(
				securityCodeEdit.getText())) {
			if (showHint) {
				showToast(getString(R.string.myuser_createcred_cvv_hint));
			}
		} else if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(3) && TextUtils.isEmpty(
				phoneNumEdit.getText())) {
			if (showHint) {
				showToast(getString(R.string.myuser_createcred_phone_num_hint));
			}
		} else {
			// Reached only when no required item is empty, including the case where requiredItems
			// is null or empty.
			allFilled = true;
		}

		return allFilled;
	}

	/**
	 * Adds two checks after checkRequiredFields: a non-empty verification code when phone (3) is
	 * required, and the checked fast-pay box when bindSource is 2. A toast is shown only for the
	 * first failure, and only when showHint is true.
	 */
	private boolean checkAllFields(boolean showHint) {
		boolean allFilled = false;

		// If the required fields fail, their toast has already been shown and the later checks are
		// skipped.
		if (checkRequiredFields(showHint)) {
			if (bankInfo.requiredItems != null && bankInfo.requiredItems.contains(3) && TextUtils.isEmpty(
					verifyCodeEdit.getText())) {
				if (showHint) {
					showToast(getString(R.string.input_verifycode_hint));
				}
			} else if (bindSource == 2 && !fastPayCheckBox.isChecked()) {
				if (showHint) {
					showToast(getString(R.string.please_mark_fastpay_protocol));
				}
			} else
				allFilled = true;
		}

		return allFilled;
	}

	/**
	 * Starts an asynchronous ID-type request; IdTypeLoadCallback receives both this activity and
	 * the request.
	 */
	private void loadIdTypes() {
		IdTypeRequest idTypeRequest = new IdTypeRequest(this);
		idTypeRequest.execute(new IdTypeLoadCallback(this,
				idTypeRequest));
	}

	/**
	 * Both event types simply finish this activity, and they arrive only while it is registered
	 * with EventHub.
	 */
	public void onEventMainThread(ActivityCloseEvent event) {
		finish();
	}
	
	public void onEventMainThread(ActivityFinishEvent event) {
		finish();
	}

	// 对话框
	public final void showConfirmDialog(String message) {
		// The dialog has a single button labelled with the action_sure string.
		DialogParams params = DialogParams.create(message,
				getResources().getString(R.string.action_sure));
		// Keeps the shown dialog so that getMyDialog can return it later.
		myDialog = new DialogBuilder().show(context, params,
				new ConfirmDialogCallback(this));
	}
	
	private void showSelectFragment(Class<? extends Fragment> fragmentClass,
			Bundle bundle, FragmentCallback callback) {
		// Pickers and tips share the base_extra_layout container; tips differ only by the extra
		// argument 4 passed to showFragment.
		showFragment(R.id.base_extra_layout, fragmentClass, bundle, callback);
	}

	private void showTipFragment(Class<? extends Fragment> fragmentClass,
			Bundle bundle, FragmentCallback callback) {
		showFragment(R.id.base_extra_layout, fragmentClass, bundle, callback,
				4);
	}
	
	private void hideKeyboard(View cursorView) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view is used only for its window token, so any view attached to this window works.
		manager.hideSoftInputFromWindow(cursorView.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

	/**
	 * Reads from whichever ID field is in use: the keyboard field while it is VISIBLE, otherwise
	 * the plain EditText, even if that field is hidden too.
	 */
	private String getIdentificationNumber() {
		if (identificationEdit.getVisibility() == View.VISIBLE) {
			return identificationEdit.getText().toString();
		} else {
			return identificationOtherEdit.getText().toString();
		}
	}
}
