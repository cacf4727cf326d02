/*
 * Collects an amount-based invoice request: recipient, phone, title, city and address, plus either
 * one total amount or a count with a per-invoice amount, chosen by a check box. onCreateView binds
 * the views, fills them from the UserDetailEntry passed in through the arguments, and attaches
 * watchers and listeners. The city field opens SelectCityActivity, and the answer comes back in
 * onActivityResult. On submit, onClick checks the fields in a fixed order, loads the values into
 * an InvoiceSubmitter and sends the request with submitCallback. saveInputs copies entries into
 * static fields shared by every instance and stores the city under "city_name".
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.SelectCityActivity;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogHelper;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogParams;
import com.ixratia.ucar.fragment.FragmentResultListener;
import com.ixratia.ucar.navigation.CitySelectNavigator;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.CityEntry;
import com.ixratia.ucar.pilot.model.UserDetailEntry;
import com.ixratia.ucar.pilot.request.BaseRequest;
import com.ixratia.ucar.pilot.request.InvoiceSubmitter;
import com.ixratia.ucar.session.AppSession;
import com.ixratia.ucar.util.AppUtils;
import com.ixratia.ucar.util.ClickUtils;
import com.ixratia.ucar.util.ToastDialog;

import java.util.ArrayList;

/**
 * 个人中心按金额开发票页面
 */
public class MoneyInvoiceFragment extends Fragment implements
        View.OnClickListener {

    private static String TAG = "MoneyInvoiceFragment";

    /**
     * Static, so these values are shared by every instance and outlive the fragment. Only
     * saveInputs writes them, and in this class only cityName is read back, when onCreateView
     * looks up the stored city.
     */
    public static String invoiceTitle = "";
    public static String cityName = "";
    public static String detailedAddress = "";
    public static String invoiceCount = "";
    public static String eachInvoiceMoney = "";
    public static String invoiceMoney = "";

    EditText titleEdit = null;
    EditText receiptsEdit = null;
    EditText phoneEdit = null;
    EditText addressEdit = null;
    EditText moneyEdit = null;

    /**
     * Its text is sent as an invoice argument in both submit modes.
     */
    private TextView contentHint = null;

    private TextView amountText;

    private View rootView = null;
    public FragmentManager fragmentManager;
    TextView submitButton = null;
    TextView cityNameView = null;
    CheckBox switchCheckBox = null;
    RelativeLayout moneyLayout = null;
    LinearLayout moreDetailLayout = null;
    /**
     * Read with its first character dropped, both in the limit check and in the single-amount
     * submit.
     */
    TextView totalMoneyText = null;
    TextView invoiceCountView = null;
    EditText eachMoneyEdit = null;

    private LinearLayout illustrationLayout = null;

    Context context = null;

    /**
     * Starts as an empty CityEntry and is replaced only by a city from SelectCityActivity whose
     * code differs from the current one.
     */
    private CityEntry selectedCity = new CityEntry();

    private InvoiceSubmitter invoiceSubmitter = null;

    /**
     * Filled by buildInvoiceCountOptions in onCreateView, so it always holds 1 to 10.
     */
    ArrayList<Integer> invoiceCountOptions = null;
    String[] spinnerItems = new String[0];
    /**
     * Passed to invoiceSubmitter.request when a submission passes every check in onClick.
     */
    BaseRequest.ResponseListener submitCallback = new InvoiceSubmitCallback(this);
    /**
     * Null until it is set by the constructor or restored from the arguments in onCreate.
     * onCreateView replaces null with an empty entry, so the amount check in onClick can read
     * invoiceAmount.
     */
    public UserDetailEntry userDetail;

    /**
     * The framework recreates fragments through a no-argument constructor. In that case userDetail
     * comes back from the arguments in onCreate.
     */
    public MoneyInvoiceFragment() {
        super();
    }

    /**
     * Also stores the entry in the arguments Bundle under "UserDetailEntry", because the field set
     * here is lost when the system recreates the fragment, while the arguments survive.
     */
    MoneyInvoiceFragment(UserDetailEntry userDetailEntry) {
        super();
        this.userDetail = userDetailEntry;
        Bundle args = new Bundle();
        args.putSerializable("UserDetailEntry", userDetailEntry);
        setArguments(args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from the arguments only when the field is still empty, which is the case after
        // recreation through the no-argument constructor.
        if (null == userDetail && null != getArguments()) {
            userDetail = (UserDetailEntry) getArguments().getSerializable("UserDetailEntry");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_money_invoice_layout, container, false);
        // The application context is used later for toasts, the submitter and the city Intent, so
        // it is only available after this point.
        context = this.getActivity().getApplicationContext();
        titleEdit = (EditText) rootView.findViewById(R.id.myuser_invoice_title_text);
        receiptsEdit = (EditText) rootView
                .findViewById(R.id.invoice_receipts_edit);
        phoneEdit = (EditText) rootView.findViewById(R.id.invoice_phone_number);
        contentHint = (TextView) rootView
                .findViewById(R.id.myuser_invoice_content_hint);
        addressEdit = (EditText) rootView
                .findViewById(R.id.invoice_detailed_address_edit);
        moneyEdit = (EditText) rootView.findViewById(R.id.invoice_money_number);
        cityNameView = (TextView) rootView.findViewById(R.id.city_name);
        cityNameView.setOnClickListener(this);
        submitButton = (TextView) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        switchCheckBox = (CheckBox) rootView.findViewById(R.id.switchSelecor);
        moneyLayout = (RelativeLayout) rootView
                .findViewById(R.id.invoice_money_layout);
        moreDetailLayout = (LinearLayout) rootView
                .findViewById(R.id.more_invoice_detail);
        totalMoneyText = (TextView) rootView
                .findViewById(R.id.total_invoice_money_number);
        invoiceCountView = (TextView) rootView
                .findViewById(R.id.how_much_invoices);
        // TYPE_NULL blocks keyboard input, so the count is not typed into this view.
        invoiceCountView.setInputType(InputType.TYPE_NULL);
        eachMoneyEdit = (EditText) rootView
                .findViewById(R.id.each_invoice_money);
        illustrationLayout = (LinearLayout) rootView
                .findViewById(R.id.invoice_ill_layout);
        invoiceSubmitter = new InvoiceSubmitter(context);
        fragmentManager = this.getActivity().getSupportFragmentManager();
        {
            // Casting to int drops any fraction: an invoiceAmount of 199.9 shows as 199, and with
            // no entry the view shows 0.
            int amountNum = 0;
            if (null != userDetail) {
                amountNum = (int) userDetail.invoiceAmount;
            }
            amountText = (TextView) rootView
                    .findViewById(R.id.invoice_amount_number);
            amountText.setText("" + amountNum);
        }
        invoiceCountOptions = buildInvoiceCountOptions();

        if (null != userDetail) {
            titleEdit.setText(userDetail.invoiceTitle);
            receiptsEdit.setText(userDetail.receiptsName);
            phoneEdit.setText(userDetail.phoneNumber);
            addressEdit.setText(userDetail.detailedAddress);

            // Adds one TextView per illustration string to invoice_illustration. setTextSize unit
            // 0 is pixels, so the text is 24 px with 36 px side padding and 18 px top padding.
            if (null != userDetail.illustrations && userDetail.illustrations.size() > 0) {
                int size = userDetail.illustrations.size();
                for (int i = 0; i < size; i++) {
                    String illustration = userDetail.illustrations.get(i);
                    LinearLayout illLayout = (LinearLayout) rootView
                            .findViewById(R.id.invoice_illustration);
                    TextView illText = new TextView(rootView.getContext());
                    illText.setText(illustration + "");
                    illText.setTextSize(0, 24);
                    illText.setTextColor(getResources().getColor(
                            R.color.myuser_text_black_trans_54));
                    illText.setPadding(36, 18, 36, 0);
                    illLayout.addView(illText);
                }
            }
        } else {
            // Replaces a missing entry with an empty one, so later reads such as invoiceAmount
            // during submit do not hit null.
            userDetail = new UserDetailEntry();
        }

        // With no city chosen yet the view shows the placeholder string. onClick treats that same
        // text as an empty city.
        if (TextUtils.isEmpty(selectedCity.name)) {
            cityNameView.setText(getString(R.string.invoice_detailed_address));
        } else {
            cityNameView.setText(selectedCity.name);
        }

        // A non-empty city that saveInputs stored under "city_name" overrides whatever was set
        // just above.
        if (!TextUtils.isEmpty(AppUtils.getString("city_name", cityName))) {
            cityNameView.setText(AppUtils.getString("city_name", cityName));
        }

        switchCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this));
        moneyEdit.addTextChangedListener(new MoneyWatcher(this));
        invoiceCountView.addTextChangedListener(new InvoiceCountWatcher(this));
        invoiceCountView.setOnClickListener(new InvoiceCountClickListener(this));
        eachMoneyEdit.addTextChangedListener(new EachMoneyWatcher(this));
        titleEdit.addTextChangedListener(new TitleWatcher(this));
        receiptsEdit.addTextChangedListener(new ReceiptsWatcher(this));
        phoneEdit.addTextChangedListener(new PhoneWatcher(this));
        cityNameView.addTextChangedListener(new CityWatcher(this));
        addressEdit.addTextChangedListener(new AddressWatcher(this));
        illustrationLayout.setOnClickListener(new IllustrationClickListener(this));
        return rootView;
    }

    /**
     * 隐藏软键盘
     */
    static void hideSoftInput(MoneyInvoiceFragment fragment) {
        // Hides the keyboard only when there is a focused view attached to a window and the input
        // service is present; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = fragment.getActivity().getCurrentFocus();
        if (focusView != null && focusView.getWindowToken() != null && imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * context is assigned in onCreateView, so this must be called after the view is created.
     */
    public final void showToast(String text) {
        ToastDialog toast = ToastDialog.make(context);
        toast.setText(text);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 10171 is matched again in onActivityResult. Because
            // startActivityForResult is called on the fragment, the result is routed back to this
            // fragment.
            case R.id.city_name:
                CitySelectNavigator.prepare(context, "");
                Intent intent = new Intent(context, SelectCityActivity.class);
                startActivityForResult(intent, 10171);
                break;
            case R.id.submit:// 提交按钮
                // 判断点击的是否频繁，防止重复提交
                if (!ClickUtils.isFastDoubleClick()) {
                    // Checks run in this order, and the first failure sets canSubmit to false with
                    // its toast: title, recipient, phone, phone length, city, address, the amount
                    // rules of the active mode, and finally the total against the allowed amount.
                    boolean canSubmit = true;
                    if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                        showToast(getString(R.string.please_input_invoice_title));
                        canSubmit = false;
                    } else if (TextUtils.isEmpty(receiptsEdit.getText().toString()
                            .trim())) {
                        showToast(getString(R.string.please_input_invoice_receipts));
                        canSubmit = false;
                    } else if (TextUtils.isEmpty(phoneEdit.getText().toString()
                            .trim())) {
                        showToast(getString(R.string.please_input_invoice_phonenum));
                        canSubmit = false;
                    } else if (phoneEdit.getText().toString().length() != 11) {
                        showToast(getString(R.string.please_input_invoice_phonenum_correct));
                        canSubmit = false;
                    } else if (TextUtils.isEmpty(cityNameView.getText().toString()
                            .trim())
                            || cityNameView
                            .getText()
                            .toString()
                            .trim()
                            .equals(getString(R.string.invoice_detailed_address))) {
                        // Reached when the city view is blank or still shows the placeholder set
                        // in onCreateView.
                        showToast(getString(R.string.please_input_invoice_city));
                        canSubmit = false;
                    } else if (TextUtils.isEmpty(addressEdit.getText().toString()
                            .trim())) {
                        showToast(getString(R.string.please_input_invoice_address));
                        canSubmit = false;
                    } else if ((!switchCheckBox.isChecked() && moneyLayout
                            .getVisibility() == View.VISIBLE)
                            && TextUtils.isEmpty(moneyEdit.getText().toString()
                            .trim())) {
                        // Single-amount mode means the box is unchecked and moneyLayout is
                        // visible; in this branch its amount field is empty.
                        showToast(getString(R.string.invoice_money_hint));
                        canSubmit = false;
                    } else if ((!switchCheckBox.isChecked() && moneyLayout
                            .getVisibility() == View.VISIBLE)
                            && moneyEdit.getText().toString().length() == 1
                            && Integer
                            .parseInt(moneyEdit.getText().toString()) <= 0) {
                        // Only a one-character amount is parsed at this point, so "0" is rejected
                        // here while longer entries skip this check.
                        showToast("发票金额必须大于0");
                        canSubmit = false;
                    } else if ((switchCheckBox.isChecked() && moreDetailLayout
                            .getVisibility() == View.VISIBLE)
                            && (TextUtils.isEmpty(invoiceCountView.getText()
                            .toString().trim()) || TextUtils
                            .isEmpty(eachMoneyEdit.getText().toString()
                                    .trim()))) {
                        // Multi-invoice mode means the box is checked and moreDetailLayout is
                        // visible; in this branch the count or the per-invoice amount is missing.
                        showToast(getString(R.string.invoice_money_hint));
                        canSubmit = false;
                    } else if ((switchCheckBox.isChecked() && moreDetailLayout
                            .getVisibility() == View.VISIBLE)
                            && eachMoneyEdit.getText().toString().length() == 1
                            && Integer.parseInt(eachMoneyEdit.getText()
                            .toString()) <= 0) {
                        showToast("发票金额必须大于0");
                        canSubmit = false;
                    } else if (Integer.parseInt(totalMoneyText.getText()
                            .toString().substring(1)) > userDetail.invoiceAmount) {
                        // The total text loses its first character, is parsed as an int and is
                        // compared with invoiceAmount. For example, a one-character prefix
                        // followed by 300 against an allowed 200.0 shows 200 in the toast. It then
                        // clears the total and the amount field of the active mode.
                        showToast("您最高可开发票金额:" + (int) userDetail.invoiceAmount);
                        if (!switchCheckBox.isChecked()
                                && moneyLayout.getVisibility() == View.VISIBLE) {
                            moneyEdit.setText("");
                            totalMoneyText.setText("");
                        }
                        if (switchCheckBox.isChecked()
                                && moreDetailLayout.getVisibility() == View.VISIBLE) {
                            eachMoneyEdit.setText("");
                            totalMoneyText.setText("");
                        }
                        canSubmit = false;
                    }
                    if (canSubmit) {
                        if (!switchCheckBox.isChecked()
                                && moneyLayout.getVisibility() == View.VISIBLE) {
                            // The total is read again from totalMoneyText without its first
                            // character. In this mode the per-invoice amount and the count are
                            // fixed at 1.0 and 1.
                            double moneyNum = Double.parseDouble(totalMoneyText
                                    .getText().toString().substring(1).trim());
                            invoiceSubmitter.setInvoiceInfo(receiptsEdit.getText()
                                            .toString().trim(), // 收件人
                                    phoneEdit.getText().toString().trim(), // 联系电话
                                    contentHint.getText().toString().trim(),
                                    titleEdit.getText().toString().trim(), // 发票抬头
                                    addressEdit.getText().toString().trim(), // 收件地址
                                    Double.valueOf(Double
                                            .parseDouble(new StringBuilder(String
                                                    .valueOf(moneyNum)).toString())), // 发票金额
                                    cityNameView.getText().toString().trim(), // 城市名
                                    Double.valueOf(Double
                                            .parseDouble(new StringBuilder(String
                                                    .valueOf(1.0)).toString())), // 默认为1
                                    Integer.valueOf(Integer
                                            .parseInt(new StringBuilder(String
                                                    .valueOf(1)).toString())),// 默认为1
                                    1, false,
                                    null
                            );

                        } else if (switchCheckBox.isChecked()
                                && moreDetailLayout.getVisibility() == View.VISIBLE) {
                            // In multi-invoice mode the amount argument is fixed at 1.0, and the
                            // real values are the per-invoice amount and the count, parsed from
                            // their fields.
                            invoiceSubmitter.setInvoiceInfo(
                                    receiptsEdit.getText().toString().trim(), // 收件人
                                    phoneEdit.getText().toString().trim(), // 联系电话
                                    contentHint.getText().toString().trim(),
                                    titleEdit.getText().toString().trim(), // 发票抬头
                                    addressEdit.getText().toString().trim(), // 收件地址
                                    Double.valueOf(Double
                                            .parseDouble(new StringBuilder(String
                                                    .valueOf(1.0)).toString())), // 发票金额, 默认为1
                                    cityNameView.getText().toString().trim(), // 城市名
                                    Double.valueOf(Double
                                            .parseDouble(eachMoneyEdit.getText()
                                                    .toString().trim())), // 每张发票的金额
                                    Integer.valueOf(Integer
                                            .parseInt(invoiceCountView.getText()
                                                    .toString().trim())),// 开票数量
                                    1, false,
                                    null
                            );

                        }
                        // Both modes send through the same submitter, and the response goes to
                        // submitCallback.
                        invoiceSubmitter
                                .request(submitCallback);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only successful results are handled, so a cancelled city selection leaves the current
        // city unchanged.
        if (resultCode == FragmentActivity.RESULT_OK) {
            switch (requestCode) {
                case 10171:
                    // The chosen city arrives as a serializable extra under "select_city".
                    CityEntry cityEntry = (CityEntry) data
                            .getSerializableExtra("select_city");

                    // Picking the city that is already selected, matched by code, changes nothing.
                    // Otherwise the view shows the new name, or the placeholder when the name is
                    // empty.
                    if (!cityEntry.code.equals(selectedCity.code)) {
                        selectedCity = cityEntry;

                        if (TextUtils.isEmpty(selectedCity.name)) {
                            cityNameView
                                    .setText(getString(R.string.invoice_detailed_address));
                        } else {
                            cityNameView.setText(selectedCity.name);
                        }
                    }

                    break;
                default:

                    break;
            }
        }
    }

    /**
     * 保存当前输入的开票信息
     */
    static void saveInputs(MoneyInvoiceFragment fragment) {
        // Only the fields of the active mode are saved. Each static value is overwritten only by
        // non-empty input, so clearing a field keeps the value saved earlier.
        if (fragment.switchCheckBox.isChecked()
                && fragment.moreDetailLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(fragment.invoiceCountView.getText().toString().trim())) {
                invoiceCount = fragment.invoiceCountView.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(fragment.eachMoneyEdit.getText().toString().trim())) {
                eachInvoiceMoney = fragment.eachMoneyEdit.getText().toString().trim();
            }
        } else if (!fragment.switchCheckBox.isChecked()
                && fragment.moneyLayout.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(fragment.moneyEdit.getText().toString().trim())) {
            invoiceMoney = fragment.moneyEdit.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
            invoiceTitle = fragment.titleEdit.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(fragment.cityNameView.getText().toString().trim())) {
            cityName = fragment.cityNameView.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(fragment.addressEdit.getText().toString().trim())) {
            detailedAddress = fragment.addressEdit.getText().toString().trim();
        }
        // The city is stored even when unchanged, so the next onCreateView shows it. If no city
        // was chosen, the placeholder text itself is stored and shown again.
        AppUtils.putString("city_name", cityName);
    }

    /**
     * 弹出只有确定按钮的提示框
     */
    static void showAlertDialog(MoneyInvoiceFragment fragment, String message) {
        // The dialog has a single confirm button labelled action_sure; what happens on confirm is
        // handled by AlertConfirmListener.
        AlertDialogParams params = AlertDialogParams.create(message,
                fragment.getString(R.string.action_sure));
        new AlertDialogHelper().show(fragment.getActivity(), params,
                new AlertConfirmListener(fragment));
    }

    private static ArrayList<Integer> buildInvoiceCountOptions() {
        ArrayList<Integer> result = new ArrayList<Integer>();
        // max always ends as 11. A session value of 10 becomes 11 and is kept, and any other value
        // is replaced by 11, so the list is always 1 to 10.
        int max = AppSession.getInstance().getMaxInvoiceCount();
        max = max + 1;
        if (max == 11) {

        } else {
            max = 11;
        }

        for (int i = 1; i < max; i++) {
            result.add(i);
        }
        return result;
    }

    /**
     * 展示fragment
     */
    public final void showFragment(String tag, Bundle bundle,
                                   FragmentResultListener listener) {
        try {
            Fragment fragment = null;
            // Skips the transaction while the activity is finishing. Any exception inside the
            // block is swallowed, so no panel is shown.
            if (!this.getActivity().isFinishing()) {

                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
                // An existing fragment under the same tag is removed first, so only one copy is
                // shown. The back stack entry lets Back pop the transaction.
                Fragment odialog = fragmentManager.findFragmentByTag(tag);
                if (odialog != null) {
                    ft.remove(odialog);
                }
                ft.addToBackStack(null);
                FragmentActivity activity = this.getActivity();
                // Only the "pieces_invoice_choose_spinner" tag creates a fragment. Any other tag
                // leaves fragment null, and nothing is committed.
                if (tag.equals("pieces_invoice_choose_spinner")) {
                    fragment = new InvoicePiecesFragment(context, bundle,
                            activity);
                    if (null != listener) {
                        ((InvoicePiecesFragment) fragment)
                                .setResultListener(listener);
                    }
                }
                if (null != fragment) {
                    // commitAllowingStateLoss lets the commit go through even after the state was
                    // saved, but then the change is not kept if the state is restored.
                    ft.replace(R.id.base_extra_layout, fragment, tag)
                            .commitAllowingStateLoss();

                }
            }
        } catch (Exception e) {// 出现异常时取消弹出

        }
    }
}
