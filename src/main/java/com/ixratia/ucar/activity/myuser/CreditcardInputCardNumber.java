/*
 * Collects a bank or credit card number, either typed into a custom-keyboard field or returned
 * from a camera scan, and sends it to a bind request once the digits reach the minimum count.
 * onCreate reads the order, amount, mobile, recharge type and bind source from the launching
 * intent. Bind source 2 switches the screen to a recharge layout that shows the amount, a
 * supported-banks link and a longer length limit. Helper classes in another package (watcher,
 * camera receiver, bind callback, dialog callback) read the private state through the static
 * accessors at the bottom. The broadcast receiver and EventBus subscription taken in onCreate are
 * released in onDestroy.
 */
package com.ixratia.ucar.activity.myuser;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.ChooesBankFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.KeyboardEditText;

import unnamed.CameraOpenTask;
import unnamed.CardCameraReceiver;
import unnamed.CardDialogCallback;
import unnamed.CardNextCallback;
import unnamed.CardNumberWatcher;
import unnamed.ActivityCloseEvent;
import unnamed.ActivityFinishEvent;
import unnamed.Analytics;
import unnamed.CreditcardBindTask;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.KeyboardManager;

public class CreditcardInputCardNumber extends BaseActivity implements View.OnClickListener {

	private TextView next;
	private KeyboardEditText cardNumberEdit;
	private RelativeLayout cameraLayout;

	private Intent createCreditcard;

	private AlertDialog myDialog = null;

	private String orderId;

	/**
	 * onCreate overwrites this empty default with the "payAmount" extra whenever an intent is
	 * present.
	 */
	private String payAmount = "";
	private String mobile;

	/**
	 * When the extra is missing, onCreate stores -1 here rather than keeping 0.
	 */
	private int rechargeType = 0;
	private int bindSource;

	private int maxLength;
	private int minLength;

	private View gapView;
	private TextView supportText;
	private LinearLayout moneyLayout;
	private TextView balanceText;

	/**
	 * Broadcasts carrying this action reach CardCameraReceiver while the activity is alive.
	 */
	private final String cameraAction = "com.ixratia.ucar.activity.myuser.ACTION_START_CAMERA";
	private BroadcastReceiver cameraReceiver;

	public static int defaultCode = -1;
	/**
	 * Read by other classes through getCardText.
	 */
	private String cardText = "";
	/**
	 * Built when the object is constructed, before any view exists, and attached to the card field
	 * in onCreate.
	 */
	TextWatcher textWatcher = new CardNumberWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_creditcard_input_cardnumber_layout);

		cardNumberEdit = (KeyboardEditText) findViewById(R.id.credit_num);
		cardNumberEdit.addTextChangedListener(textWatcher);
		cardNumberEdit.setNumberXLayout(false);
		cameraLayout = (RelativeLayout) findViewById(R.id.camera);
		cameraLayout.setOnClickListener(this);
		next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(this);
		ImageView backBtn = (ImageView) findViewById(R.id.back_title);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		moneyLayout = (LinearLayout) findViewById(R.id.money_layout);
		balanceText = (TextView) findViewById(R.id.balance);
		gapView = findViewById(R.id.gap_view);
		supportText = (TextView) findViewById(R.id.support_tv);
		Intent mIntent = getIntent();
		if (mIntent != null) {
			orderId = mIntent.getStringExtra("order_id");
			payAmount = mIntent.getStringExtra("payAmount");
			mobile = mIntent.getStringExtra("mobile");
			rechargeType = mIntent.getIntExtra("rechargeType", -1);
			bindSource = mIntent.getIntExtra("bindSource", -1);
		}
		// Bind source 2 is the recharge case: it changes the title and hint, shows the amount
		// after the currency sign, and reveals the supported-banks link.
		if (bindSource == 2) {
			initTitle(R.string.myuser_recharge_bankcard);
			cardNumberEdit.setHint(getString(R.string.myuser_createcred_banknum_tip));
			balanceText.setText(getString(R.string.rmb_fuhao) + payAmount);
			moneyLayout.setVisibility(View.VISIBLE);
			gapView.setVisibility(View.VISIBLE);
			supportText.setVisibility(View.VISIBLE);
			// The label is wrapped in <u> so it renders underlined; its clicks are handled in
			// onClick under support_tv.
			supportText.setText(Html.fromHtml("<u>" + getString(R.string.myuser_createcred_check_support_banks)
					+ "</u>"));
			supportText.setOnClickListener(this);
			// maxLength counts the raw field text, spaces included; minLength counts the digits
			// that getCardNumber sends.
			maxLength = 24;
			minLength = 16;
		} else {
			initTitle(R.string.myuser_createcred_title);
			// The default binding accepts two fewer raw characters, while the 16-digit minimum
			// stays the same.
			maxLength = 22;
			minLength = 16;
		}
		// setFilters replaces the field's filter array, so this length cap is the only filter left
		// on it.
		cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// Built once here and handed out through getCreateCreditcardIntent.
		createCreditcard = new Intent(this, MyUserCreateCreditcard.class);
		registerCameraReceiver();
		// Registered only after every view is bound, so the close and finish handlers cannot run
		// against an unbuilt screen.
		EventBus.getDefault().register(this);
	}

	private void registerCameraReceiver() {
		cameraReceiver = new CardCameraReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(cameraAction);
		registerReceiver(cameraReceiver, filter);
	}

	/**
	 * Restyles the Next button and also reports whether the number is long enough. For example,
	 * "6222 0212 3456 7890" strips to 16 digits and enables the button, while one digit fewer
	 * gives 15, which is below minLength, so the button greys out.
	 */
	private boolean refreshNextButton() {
		boolean result = true;
		// Guards getCardNumber below, which calls toString on this text.
		if (cardNumberEdit.getText() == null) {
			next.setBackgroundResource(R.drawable.myuser_button_disabled);
			result = false;
		} else {
			if (getCardNumber().length() < minLength) {
				next.setBackgroundResource(R.drawable.myuser_button_disabled);
				result = false;
			} else {
				next.setBackgroundResource(R.drawable.yellow_button_selector);
			}
		}
		return result;
	}

	private String getCardNumber() {
		// Only spaces are removed, so the minLength check and the bind request both work on the
		// digits.
		return cardNumberEdit.getText().toString().replace(" ", "");
	}

	public void onEventMainThread(ActivityCloseEvent event) {
		finish();
	}

	public void onEventMainThread(ActivityFinishEvent event) {
		finish();
	}

	@Override
	public void onDestroy() {
		if (cameraReceiver != null) {
			unregisterReceiver(cameraReceiver);
		}
		// Unregistered before super.onDestroy so no event reaches a finishing activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every tap first dismisses the custom keyboard, so the keyboard does not stay over
		// whatever the click opens.
		if (KeyboardManager.getInstance().isShowing()) {
			KeyboardManager.getInstance().hide();
		}
		switch (v.getId()) {
		case R.id.back_title:
			// Calls the base back handling directly, because the keyboard was already hidden
			// above.
			super.onBackPressed();
			break;
		case R.id.next:
			// The number is checked again when Next is tapped; if it is too short, the button only
			// greys out and nothing is sent.
			if (refreshNextButton()) {
				Analytics.onEvent(context, "XYK_bk_qd");
				CreditcardBindTask bindTask = new CreditcardBindTask(this);
				// The request carries the space-free digits plus bindSource, and the callback
				// receives the task so it can read the result.
				bindTask.setParams(getCardNumber(), bindSource);
				bindTask.send(new CardNextCallback(this, bindTask));
			}

			break;
		case R.id.camera:
			showToast(getString(R.string.myuser_camera_loading));
			// The camera is opened on a new thread, after a loading toast is shown.
			new Thread(new CameraOpenTask(this)).start();
			break;
		case R.id.support_tv:
			Bundle bankListBundle = new Bundle();
			bankListBundle.putBoolean("isSupportBankList", true);
			bankListBundle.putInt("support_list_type", 3);
			// Opens the bank list fragment in support mode with list type 3.
			showFragment(R.id.base_extra_layout, ChooesBankFragment.class, bankListBundle, null, 0);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A scan result fills the field only when it comes back with RESULT_OK and a non-empty
		// number under the "caradNumber" key.
		case 10198:
			if (resultCode == RESULT_OK) {
				String cardNumber = data.getStringExtra("caradNumber");
				if (cardNumber.length() > 0) {
					cardNumberEdit.setText(data.getStringExtra("caradNumber"));
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes the custom keyboard; leaving the screen takes a second
		// press.
		if (KeyboardManager.getInstance().isShowing()) {
			KeyboardManager.getInstance().hide();
		} else {
			super.onBackPressed();
		}
	}

	public static KeyboardEditText getCardNumberEdit(CreditcardInputCardNumber c) {
		return c.cardNumberEdit;
	}

	/**
	 * A dialog is built only for a non-empty title; otherwise myDialog keeps whatever it held
	 * before.
	 */
	public static void showDialog(CreditcardInputCardNumber c, String title, String content) {
		DialogParams params = DialogParams.create(title, content);

		if (title.length() > 0) {
			c.myDialog = new DialogBuilder().createDialog(c.context, params, new CardDialogCallback(c));
		}
	}

	public static int getMaxLength(CreditcardInputCardNumber c) {
		return c.maxLength;
	}

	/**
	 * Besides answering, this also updates the Next button's background.
	 */
	public static boolean isNextEnabled(CreditcardInputCardNumber c) {
		return c.refreshNextButton();
	}

	public static String getCardText(CreditcardInputCardNumber c) {
		return c.cardText;
	}

	public static String getOrderId(CreditcardInputCardNumber c) {
		return c.orderId;
	}

	public static String getMobile(CreditcardInputCardNumber c) {
		return c.mobile;
	}

	public static String getPayAmount(CreditcardInputCardNumber c) {
		return c.payAmount;
	}

	public static int getRechargeType(CreditcardInputCardNumber c) {
		return c.rechargeType;
	}

	public static int getBindSource(CreditcardInputCardNumber c) {
		return c.bindSource;
	}

	public static Intent getCreateCreditcardIntent(CreditcardInputCardNumber c) {
		return c.createCreditcard;
	}

	public static String readCardNumber(CreditcardInputCardNumber c) {
		return c.getCardNumber();
	}

	public static AlertDialog getMyDialog(CreditcardInputCardNumber c) {
		return c.myDialog;
	}

}
