/*
 * Lets the user type a value card number and redeem it, either as a card recharge for the order id
 * and mobile passed in the arguments, or, for rechargeType 102, as a phone recharge for the host
 * activity's mobile. Each text change runs updateButtonState, which swaps the button between
 * enabled and disabled backgrounds. A click validates the space-stripped length before choosing
 * submitPhoneRecharge or submitRecharge. Request callbacks are built with this fragment and can
 * raise dialogs through the showAlert, showConfirm and showContinueRecharge methods. A receiver
 * for the phone-charged broadcast lives from onCreateView to onDestroyView.
 */
package com.ixratia.ucar.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.common.network.NetworkUtils;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogBuilder;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogParams;
import com.ixratia.ucar.util.AppUtils;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.RechargeSession;
import com.ixratia.ucar.pilot.request.PhoneChargeRequest;
import com.ixratia.ucar.pilot.request.ValuecardRechargeRequest;

public class ValuecardRechargeFragment extends Fragment implements TextWatcher, View.OnClickListener {

    private final String logTag = "ValuecardRechargeFragment";
    private View rootView;
    /**
     * These defaults are replaced in onCreateView by the argument values, which may be null when a
     * key is absent.
     */
    private String orderId = "0";
    private String mobile = "";
    private String rechargeCategory = "";
    // 102: 手机充值
    int rechargeType;
    private TextView rechargeButton;
    EditText cardNumberInput;
    /**
     * Holds the most recent dialog from showAlertDialog; each new dialog replaces the reference.
     */
    AlertDialog alertDialog = null;

    RechargeSession rechargeSession;
    FragmentResultListener rechargeListener;
    private BroadcastReceiver paymentReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores the listener; none of this class's own methods invoke it.
     */
    public final void setRechargeListener(FragmentResultListener resultListener) {
        rechargeListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myuser_recharge_valuecard_fragment, null);
        // Requires an arguments bundle; a missing rechargeType key yields 0, which takes the
        // non-phone path.
        Bundle arguments = getArguments();
        orderId = arguments.getString("orderId");
        mobile = arguments.getString("mobile");
        rechargeCategory = arguments.getString("type");
        rechargeType = arguments.getInt("rechargeType");
        rechargeButton = (TextView) rootView.findViewById(R.id.recharge_button);
        cardNumberInput = (EditText) rootView.findViewById(R.id.valuecard_num);
        // Field initializers run before the constructor body, so textWatcher already exists here;
        // this call does not register the fragment's own onTextChanged.
        cardNumberInput.addTextChangedListener(textWatcher);
        rechargeButton.setOnClickListener(this);
        rechargeSession = new RechargeSession();

        // 充值成功后广播
        paymentReceiver = new PhoneChargedReceiver2(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.ucar.recharge.phonecharged");
        // Registered on the activity, so onDestroyView must unregister this same receiver object.
        getActivity().registerReceiver(paymentReceiver, filter);
        // Sets the initial background; with an empty input this is the disabled drawable.
        updateButtonState();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (paymentReceiver != null) {
            getActivity().unregisterReceiver(paymentReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Changes only the background; the click listener stays attached, so onClick's own validation
     * is what blocks bad input.
     */
    final void updateButtonState() {
        if (cardNumberInput != null) {
            String cid = cardNumberInput.getText().toString();
            if (rechargeType == 102 &&
                    getActivity() instanceof MobileProvider) {
                String phone = ((MobileProvider) getActivity()).getMobile();
                Boolean isPhone;
                if (phone != null) {
                    // Example: an 11-character mobile passes and a 10-character one fails, after
                    // which the button looks disabled whatever is typed.
                    isPhone = phone.length() == 11;
                } else {
                    isPhone = false;
                }

                // This length counts spaces, unlike onClick. Example: "1234 5678 9012" has 14
                // characters, so the button looks enabled; stripped, it has 12 digits, which
                // onClick accepts.
                if (isPhone && cid.length() >= 14) {
                    rechargeButton.setBackgroundResource(R.drawable.yellow_button_selector);
                } else {
                    rechargeButton.setBackgroundResource(R.drawable.myuser_button_disabled);
                }
            } else {
                if (cid.length() >= 14) {
                    rechargeButton.setBackgroundResource(R.drawable.yellow_button_selector);
                } else {
                    rechargeButton.setBackgroundResource(R.drawable.myuser_button_disabled);
                }
            }
        }
    }

    public interface MobileProvider {

        String getMobile();
    }

    TextWatcher extraTextWatcher = new ExtraTextWatcher(ValuecardRechargeFragment.this);

    TextWatcher textWatcher = new CardNumberTextWatcher(ValuecardRechargeFragment.this);

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only this callback does work; the before and after callbacks are empty.
        updateButtonState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_button:
                //判断卡号是否有效
                String input = cardNumberInput.getText().toString();
                Boolean isValuecardNumValid = false;

                if (TextUtils.isEmpty(input)) {
                    ((BaseActivity) getActivity()).showMessage(getString(R.string.please_input_card_pwd_tip));
                    isValuecardNumValid = false;
                } else {
                    String cardNum = input.replace(" ", "");
                    // Inclusive range after removing spaces: 12 to 20 characters pass, while 11 or
                    // 21 show the length tip.
                    if (cardNum.length() >= 12 && cardNum.length() <= 20) {
                        isValuecardNumValid = true;
                    } else {
                        ((BaseActivity) getActivity()).showMessage(getString(R.string.please_input_card_length_tip));
                        isValuecardNumValid = false;
                    }
                }

                if (isValuecardNumValid) {
                    hideKeyboard();
                    // Type 102 sends only the host's mobile through PhoneChargeRequest; the card
                    // number is used only by submitRecharge.
                    if (rechargeType == 102) {
                        submitPhoneRecharge();
                    } else {
                        submitRecharge();
                    }
                }
                break;
            default:
                break;
        }
    }

    final void submitRecharge() {
        hideKeyboard();
        // Without a network no request is sent, and the user sees an error message instead.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            String telePhone = AppUtils.getString("key_server_phone", "10101111");
            // String.replace swaps every '%' in the tip for the stored service phone, or for the
            // built-in default when none is saved.
            String message = getString(R.string.error_network_tip).replace("%", telePhone);
            ((BaseActivity) getActivity()).showMessage(message);
        } else {
            if (rechargeType == 102 &&
                    getActivity() instanceof MobileProvider) {
                // For type 102 with a MobileProvider host, the host's mobile replaces the one from
                // the arguments.
                mobile = ((MobileProvider) getActivity()).getMobile();
            }

            // Spaces are stripped here as well, matching the length check in onClick.
            String cardPwd = cardNumberInput.getText().toString().replaceAll(" ", "");
            String orderidStr = orderId;
            String mobileStr = mobile;
            ValuecardRechargeRequest request = new ValuecardRechargeRequest(getActivity());
            Log.d(logTag, "orderId " + orderidStr + " mobile " + mobileStr);
            request.setParams(cardPwd, orderidStr, mobileStr);

            // The callback is given both this fragment and the request, so it can reach each of
            // them.
            request.start(new RechargeResultCallback2(ValuecardRechargeFragment.this, request));
        }
    }

    /**
     * 显示提示
     */
    public final void showAlert(String content) {
        showAlertDialog(content, getResources().getString(R.string.action_iknow), false);
    }

    /**
     * Only this variant passes true for refreshOrderList to the dialog callback.
     */
    public final void showConfirm(String content) {
        showAlertDialog(content,
                getResources().getString(R.string.action_sure), true);
    }

    public final void showContinueRecharge(String content) {
        showAlertDialog(content,
                getResources().getString(R.string.myuser_continue_recharge), false);
    }

    /**
     * 显示dialog
     */
    private void showAlertDialog(String content, String okBtn, final boolean refreshOrderList) {
        AlertDialogParams params = AlertDialogParams.create(content, okBtn);
        alertDialog = new AlertDialogBuilder().show(getActivity(), params, new DialogConfirmCallback(ValuecardRechargeFragment.this, refreshOrderList));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the view that currently has focus in the activity.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    final void submitPhoneRecharge() {
        // Does nothing unless the type is 102 and the host supplies a mobile.
        if (rechargeType == 102 &&
                getActivity() instanceof MobileProvider) {
            String phone = ((MobileProvider) getActivity()).getMobile();
            PhoneChargeRequest request = new PhoneChargeRequest(getActivity());
            request.setMobile(phone);
            // Sets the request's showLoading flag before starting it.
            request.showLoading = true;
            request.start(new PhoneChargeResultCallback(ValuecardRechargeFragment.this, request));
        }
    }
}
