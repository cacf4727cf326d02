/*
 * Lets the user edit a passenger's name, phone number with country code, leave-car message and
 * SMS-notify choice, then returns the edited PassengerInfo under "select_passenger". onCreate
 * fills the fields from the "passenger_info" extra, which is kept in passengerManager, and then
 * loads page 1 of the history list. Two pickers send their results back through onActivityResult:
 * the contacts picker (request 10164) and the country-code picker (request 10147). Each result
 * rewrites the manager's passenger or country and then re-applies the phone length filter and the
 * SMS checkbox. The public static accessors give the listener and callback objects built with this
 * activity access to its private views and flags.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.login.SelectPhoneActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import unnamed.AppConfig;
import unnamed.ClickGuard;
import unnamed.CountryInfo;
import unnamed.CreditConfig;
import unnamed.NameFocusListener;
import unnamed.NameTextWatcher;
import unnamed.PassengerCache;
import unnamed.PassengerHistoryAdapter;
import unnamed.PassengerInfo;
import unnamed.PassengerManager;
import unnamed.PassengerModel;
import unnamed.PhoneFocusListener;
import unnamed.PhoneTextWatcher;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryRefreshListener;
import unnamed.ReloadHistoryCallback;
import unnamed.LoadMoreCallback;
import unnamed.StringUtils;

public class ChangePassengerActivity extends BaseActivity implements View.OnClickListener {

	/*************** View ***************/
	private EditText passengerNameEt;
	private EditText phoneNumberEt;
	private ImageView phoneDelIv;
	private ImageView nameDelIv;
	private TextView phoneListTv;
	private EditText leaveCarMessageEt;
	private ImageView messageNotifyCheck;
	private PullToRefreshSwapeListView historyListView;
	private TextView noHistoryContract;
	
	/*************** data ***************/
	public PassengerModel passengerModel;
	private PassengerManager passengerManager;
	private PassengerHistoryAdapter historyAdapter;
	/**
	 * Set back to 1 by reloadHistory; loadNextPage works out its page from the adapter count
	 * instead of reading this field.
	 */
	private int pageIndex = 1;
	/**
	 * This flag and the two below are only set and read through the static accessors; both loaded
	 * flags start as true.
	 */
	private boolean refreshing;
	private boolean contactsLoaded = true;
	private boolean historyLoaded = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_passenger_activity);
		initTitle(getString(R.string.flight_change_passenger3));
		passengerManager = new PassengerManager(context);

		ImageView backImg = (ImageView) findViewById(R.id.back_title);
		backImg.setVisibility(View.VISIBLE);
        backImg.setImageResource(R.drawable.btn_x);
        backImg.setOnClickListener(this);

		TextView textBtn = (TextView) findViewById(R.id.text_btn);
		textBtn.setText(getString(R.string.action_complete));
		textBtn.setVisibility(View.VISIBLE);
		textBtn.setOnClickListener(this);

		noHistoryContract = (TextView) findViewById(R.id.no_history_contract);

		passengerNameEt = (EditText) findViewById(R.id.passenger_name_et);
		// If the shared config has no hint yet, it is initialised and asked to load one, and the
		// field is read again; if it is still empty, the resource string is used.
		CreditConfig config = CreditConfig.CreditConfigHolder.getInstance();
		if (TextUtils.isEmpty(config.passengerHint)) {
			config.init();
			config.loadHint();
			
		}
		String hint = config.passengerHint;
		if (TextUtils.isEmpty(hint)) {
			hint = getResources().getString(R.string.flight_input_passenger_hint);
		}
		passengerNameEt.setHint(hint);

		phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
		phoneDelIv = (ImageView) findViewById(R.id.phone_del);
		nameDelIv = (ImageView) findViewById(R.id.name_del);
		leaveCarMessageEt = (EditText) findViewById(R.id.leave_car_message);
		messageNotifyCheck = (ImageView) findViewById(R.id.message_notify_check);

		findViewById(R.id.goto_contact_layout).setOnClickListener(this);
		findViewById(R.id.message_notify_check_layout).setOnClickListener(this);

		phoneListTv = (TextView) findViewById(R.id.phone_list);
		phoneListTv.setOnClickListener(this);
		phoneDelIv.setOnClickListener(this);
		nameDelIv.setOnClickListener(this);

		phoneNumberEt.addTextChangedListener(new PhoneTextWatcher(this));
		passengerNameEt.addTextChangedListener(new NameTextWatcher(this));
		passengerNameEt.setOnFocusChangeListener(new NameFocusListener(this));
		phoneNumberEt.setOnFocusChangeListener(new PhoneFocusListener(this));

		historyListView = (PullToRefreshSwapeListView) findViewById(R.id.history_contract);
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		historyListView.refreshListener = new HistoryRefreshListener(this);
		historyAdapter = new PassengerHistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);

		PassengerInfo passenger = (PassengerInfo) getIntent().getSerializableExtra("passenger_info");
		// The fields below are filled only when the manager holds a passenger after this call.
		passengerManager.setPassenger(passenger);
				
		if (passengerManager.passenger != null) {
			// The literal text "null" is treated the same as an empty name.
			if (!TextUtils.isEmpty(passengerManager.passenger.name) && !passengerManager.passenger.name.equals("null")) {
				passengerNameEt.setText(passengerManager.passenger.name);
				passengerNameEt.setSelection(passengerNameEt.getText().toString().length());
			}
			// A missing country code falls back to "86"; applyCountryCode also sets the country's
			// smsFlag from the configured country list.
			if (!TextUtils.isEmpty(passengerManager.passenger.countryCode)) {
				applyCountryCode(passengerManager.passenger.countryCode);
			}
			else {
				applyCountryCode("86");
			}
			// The filter is set before setText because EditText runs its filters on setText, so a
			// stored phone longer than the default limit would be cut otherwise.
			applyPhoneLengthFilter(passengerManager.country.countryCode, passengerManager.passenger.phone);
			
			phoneNumberEt.setText(passengerManager.passenger.phone);
			phoneListTv.setText("+" + passengerManager.country.countryCode);
			if (passengerManager.passenger.messageNotify.equals("1")) {
				messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_selected);
			} else if (passengerManager.passenger.messageNotify.equals("0")) {
				messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_unselected);
			}
			// Copied into the manager's own smsFlag so the notify toggle in onClick can check it.
			passengerManager.smsFlag = passengerManager.country.smsFlag;
			
			if (!TextUtils.isEmpty(passengerManager.passenger.leaveCarMessage)) {
				leaveCarMessageEt.setText(passengerManager.passenger.leaveCarMessage);
			}
			
			// The country's SMS support makes the final choice here, overriding the checkbox state
			// set above: smsFlag 0 turns notify off, and any other value turns it on.
			if (passengerManager.smsFlag == 0) {
				passengerManager.passenger.messageNotify = "0";
				messageNotifyCheck
						.setBackgroundResource(R.drawable.passenger_msg_unselected);
				
			} else {
				passengerManager.passenger.messageNotify = "1";
				messageNotifyCheck
						.setBackgroundResource(R.drawable.passenger_msg_selected);
			}
		}
		// Runs whether or not a passenger was passed in.
		reloadHistory();
	}

	/**
	 * Starts over from page 1 and registers ReloadHistoryCallback on the manager for that load.
	 */
	private void reloadHistory() {
		pageIndex = 1;
		passengerManager.loadPage(pageIndex);
		passengerManager.setCallback(new ReloadHistoryCallback(this));
	}

	/**
	 * Scans the history rows for the first one whose name, country code and phone equal the
	 * current input, selects it in the adapter and returns true; an empty or null adapter gives
	 * false.
	 */
	private boolean selectExistingPassenger() {
		boolean selectExistingPassenger = false;
		if (historyAdapter != null && historyAdapter.getCount() > 0) {
			for (int i = 0; i < historyAdapter.getCount(); i++) {
				// The raw field text is compared, untrimmed and without cleanText, so "Tom " does
				// not match a history entry "Tom".
				String newHisPersonName = emptyIfNull(((PassengerInfo) historyAdapter.getItem(i)).name);
				String newHisPersonCountryCode = emptyIfNull(((PassengerInfo) historyAdapter.getItem(i)).countryCode);
				String newHisPersonPhone = emptyIfNull(((PassengerInfo) historyAdapter.getItem(i)).phone);
				String personName = emptyIfNull(passengerNameEt.getText().toString());
				String personCountryCode = emptyIfNull(passengerManager.country != null ? passengerManager.country.countryCode : "");
				String personPhone = emptyIfNull(phoneNumberEt.getText().toString());

				if (newHisPersonName.equals(personName) && newHisPersonCountryCode.equals(personCountryCode)
						&& newHisPersonPhone.equals(personPhone)) {
					selectExistingPassenger = true;
					historyAdapter.setSelectedPosition(i);
					break;
				}
			}
		}

		return selectExistingPassenger;
	}

	/**
	 * Maps both null and "" to "", so a null history field matches an empty input field.
	 */
	private static String emptyIfNull(String s) {
		return TextUtils.isEmpty(s) ? "" : s;
	}

	/**
	 * Replaces all filters on the phone field. A code other than "86" gets a limit of 30; "86"
	 * gets 11, or the phone's own length if that is longer. For example, a 13-character phone
	 * gives 13, and a null or 9-character phone gives 11.
	 */
	private void applyPhoneLengthFilter(String countryCode, String phone) {
		if (!"86".equals(countryCode)) {
			phoneNumberEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		} else {
			int phoneLen = !TextUtils.isEmpty(phone) ? phone.length() : 0;
			if (phoneLen > 11) {
				phoneNumberEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(phoneLen) });
			} else {
				phoneNumberEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			}
		}
	}

	/**
	 * Updates only the manager's country (code and smsFlag); the callers update phoneListTv and
	 * the manager's smsFlag themselves. A code not found in the config gets smsFlag 0.
	 */
	private void applyCountryCode(String countryCode) {
		CountryInfo info = AppConfig.AppConfigHolder.getInstance().countryCodes.findByCode(countryCode);
		passengerManager.country.countryCode = countryCode;
		if (info != null) {
			passengerManager.country.smsFlag = info.smsFlag;
		} else {
			passengerManager.country.smsFlag = 0;
		}
	}

	/**
	 * Moves the cursor to the end of whichever of the two fields has focus; if neither has focus,
	 * nothing changes.
	 */
	private void moveCursorToEnd() {
		if (passengerNameEt.hasFocus()) {
			passengerNameEt.setSelection(passengerNameEt.getText().toString().length());

		} else if (phoneNumberEt.hasFocus()) {
			phoneNumberEt.setSelection(phoneNumberEt.getText().toString().length());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10164
				&& resultCode == RESULT_OK) {
			// 从通讯录中选取联系人
			passengerManager.setPassenger((PassengerInfo) data.getSerializableExtra("passenger_info"));
			passengerNameEt.setText(passengerManager.passenger.name);
			// Only a contact with code "86" resets the country; any other code leaves the
			// previously chosen country and its label in place.
			if ("86".equals(passengerManager.passenger.countryCode)) {
				phoneListTv.setText("+86");
				applyCountryCode("86");
			}
			// The filter goes before setText so that the contact's number is not cut by the old
			// limit.
			applyPhoneLengthFilter(passengerManager.country.countryCode, passengerManager.passenger.phone);
			phoneNumberEt.setText(passengerManager.passenger.phone);
			moveCursorToEnd();
			passengerManager.smsFlag = passengerManager.country.smsFlag;
			// Same rule as in onCreate: the new country's smsFlag forces the notify state.
			if (passengerManager.smsFlag == 0) {
				passengerManager.passenger.messageNotify = "0";
				messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_unselected);
			} else {
				passengerManager.passenger.messageNotify = "1";
				messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_selected);
			}
		} else if (resultCode == RESULT_OK
				&& requestCode == 10147) {
			// 选择国家区号
			CountryInfo mCountryItem = (CountryInfo) data.getSerializableExtra("country");
			// A null item is ignored, and an empty code falls back to "86" while still taking the
			// item's smsFlag.
			if (mCountryItem != null) {
				if (!TextUtils.isEmpty(mCountryItem.countryCode)) {
					passengerManager.country.countryCode = mCountryItem.countryCode;
				} else {
					passengerManager.country.countryCode = "86";
				}
				passengerManager.country.smsFlag = mCountryItem.smsFlag;
				phoneListTv.setText("+" + passengerManager.country.countryCode);
				// If the changed code now matches a history row, that row is selected; otherwise
				// -1 clears any selection.
				if (!selectExistingPassenger()) {
					historyAdapter.setSelectedPosition(-1);
				}
				// The length is taken from the trimmed text currently in the field, not from the
				// stored passenger.
				applyPhoneLengthFilter(passengerManager.country.countryCode, phoneNumberEt.getText().toString().trim());
				// 根据选择的区号有无短信功能决定是否离开车前短信通知
				if (mCountryItem.smsFlag == 0) {
					// Warns that the chosen region has no SMS support before turning notify off.
					showToast(getString(R.string.send_msg_tip));
					passengerManager.passenger.messageNotify = "0";
					messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_unselected);
					
				} else {
					passengerManager.passenger.messageNotify = "1";
					messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_selected);
				}
				passengerManager.smsFlag = mCountryItem.smsFlag;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated clicks are dropped before any branch runs.
		if (ClickGuard.isFastClick()) {
			return;
		}

		Intent intent = null;
		switch (v.getId()) {
		case R.id.back_title:
			// 关闭
			hideInputMethod();
			finish();
			break;
		// Validation order is name, then phone, then, for "86" only, an untrimmed length of
		// exactly 11; for example "138 0000" is 8 characters and fails.
		case R.id.text_btn:
			// 完成
			if (TextUtils.isEmpty(passengerNameEt.getText().toString().trim())) {

				showToast(getString(R.string.flight_input_passenger_hint));
			} else if (TextUtils.isEmpty(phoneNumberEt.getText().toString().trim())) {

				showToast(getString(R.string.flight_input_contacts_hint));
			} else if ("86".equals(passengerManager.country.countryCode)
					&& phoneNumberEt.getText().length() != 11) {

				showToast(getString(R.string.flight_input_phone_error));
			} else {
				// cleanText is applied to the name and the message, but the phone is stored
				// exactly as typed.
				passengerManager.passenger.name = StringUtils.cleanText(passengerNameEt.getText().toString());
				passengerManager.passenger.phone = phoneNumberEt.getText().toString();
				passengerManager.passenger.countryCode = passengerManager.country.countryCode;
				passengerManager.passenger.leaveCarMessage = StringUtils.cleanText(leaveCarMessageEt.getText().toString());
				
				// The passenger is cached under "key_contacts" before the result is set and the
				// screen closes.
				PassengerCache.save("key_contacts", passengerManager.passenger);
				Intent data = new Intent();
				data.putExtra("select_passenger", passengerManager.passenger);
				setResult(RESULT_OK, data);
				hideInputMethod();
				finish();
			}
			break;
		case R.id.goto_contact_layout:
			// 打开通讯录
			intent = new Intent(context, ContactsSelectActivity.class);
			startActivityForResult(intent,
					10164);
			break;
		case R.id.phone_list:
			// 打开区号列表
			intent = new Intent(context, SelectPhoneActivity.class);
			startActivityForResult(intent,
					10147);
			break;
		// Toggles only when smsFlag is 1; a messageNotify other than "1" or "0" is left as it is.
		case R.id.message_notify_check_layout:
			// 离开车前短信通知
			if (passengerManager.smsFlag == 1) {
				if (passengerManager.passenger.messageNotify.equals("1")) {
					passengerManager.passenger.messageNotify = "0";
					messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_unselected);
					
				} else if (passengerManager.passenger.messageNotify.equals("0")) {
					passengerManager.passenger.messageNotify = "1";
					messageNotifyCheck.setBackgroundResource(R.drawable.passenger_msg_selected);
				}
			} else {
				showToast(getString(R.string.send_msg_tip));
			}
			break;
		case R.id.phone_del:
			// setText(null) empties the field.
			phoneNumberEt.setText(null);
			break;
		case R.id.name_del:
			passengerNameEt.setText(null);
			break;
		default:
			break;
		}

	}

	/**
	 * This accessor and those below let the separate listener and callback classes reach private
	 * members.
	 */
	public static EditText getPhoneNumberEt(ChangePassengerActivity thisActivity) {
		return thisActivity.phoneNumberEt;
	}

	public static void setCountryCode(ChangePassengerActivity thisActivity, String countryCode) {
		thisActivity.applyCountryCode(countryCode);
	}

	public static void setPhoneLengthFilter(ChangePassengerActivity thisActivity, String countryCode, String phone) {
		thisActivity.applyPhoneLengthFilter(countryCode, phone);
	}

	/**
	 * The setters return the value they were given.
	 */
	public static boolean setHistoryLoaded(ChangePassengerActivity thisActivity, boolean loaded) {
		thisActivity.historyLoaded = loaded;
		return loaded;
	}

	public static PassengerManager getPassengerManager(ChangePassengerActivity thisActivity) {
		return thisActivity.passengerManager;
	}

	public static boolean setContactsLoaded(ChangePassengerActivity thisActivity, boolean loaded) {
		thisActivity.contactsLoaded = loaded;
		return loaded;
	}

	public static boolean isHistoryLoaded(ChangePassengerActivity thisActivity) {
		return thisActivity.historyLoaded;
	}

	public static boolean setRefreshing(ChangePassengerActivity thisActivity, boolean refreshing) {
		thisActivity.refreshing = refreshing;
		return refreshing;
	}

	public static boolean trySelectExistingPassenger(ChangePassengerActivity thisActivity) {
		return thisActivity.selectExistingPassenger();
	}

	public static PassengerHistoryAdapter getHistoryAdapter(ChangePassengerActivity thisActivity) {
		return thisActivity.historyAdapter;
	}

	public static EditText getPassengerNameEt(ChangePassengerActivity thisActivity) {
		return thisActivity.passengerNameEt;
	}

	public static boolean isContactsLoaded(ChangePassengerActivity thisActivity) {
		return thisActivity.contactsLoaded;
	}

	public static TextView getPhoneListTv(ChangePassengerActivity thisActivity) {
		return thisActivity.phoneListTv;
	}

	public static void placeCursorAtEnd(ChangePassengerActivity thisActivity) {
		thisActivity.moveCursorToEnd();
	}

	public static PullToRefreshSwapeListView getHistoryListView(ChangePassengerActivity thisActivity) {
		return thisActivity.historyListView;
	}

	public static ImageView getMessageNotifyCheck(ChangePassengerActivity thisActivity) {
		return thisActivity.messageNotifyCheck;
	}

	public static boolean isRefreshing(ChangePassengerActivity thisActivity) {
		return thisActivity.refreshing;
	}

	/**
	 * For example, 30 loaded rows request page 3, while 20 rows give 20/15+1 = 2 and so ask for
	 * page 2 again.
	 */
	public static void loadNextPage(ChangePassengerActivity thisActivity) {
		// 每页15条，按已加载条数计算下一页
		thisActivity.passengerManager.loadPage(thisActivity.historyAdapter.getCount() / 15 + 1);
		thisActivity.passengerManager.setCallback(new LoadMoreCallback(thisActivity));
	}

	public static TextView getNoHistoryContract(ChangePassengerActivity thisActivity) {
		return thisActivity.noHistoryContract;
	}

	/**
	 * Reloads from page 1 only when no history rows are loaded.
	 */
	public static void reloadHistoryIfEmpty(ChangePassengerActivity thisActivity) {
		if (thisActivity.historyAdapter.getCount() == 0) {
			thisActivity.reloadHistory();
		}
	}

	/**
	 * The delete icon shows only while the field has focus and contains text; this also applies to
	 * the name version below.
	 */
	public static void setPhoneDelVisible(ChangePassengerActivity thisActivity, boolean hasFocus, int length) {
		if (hasFocus && length > 0) {
			thisActivity.phoneDelIv.setVisibility(View.VISIBLE);
		} else {
			thisActivity.phoneDelIv.setVisibility(View.GONE);
		}
	}

	public static void setNameDelVisible(ChangePassengerActivity thisActivity, boolean hasFocus, int length) {
		if (hasFocus && length > 0) {
			thisActivity.nameDelIv.setVisibility(View.VISIBLE);
		} else {
			thisActivity.nameDelIv.setVisibility(View.GONE);
		}
	}

}
