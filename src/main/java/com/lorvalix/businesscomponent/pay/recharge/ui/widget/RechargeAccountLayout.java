/*
 * Lets the user choose whether a recharge targets the logged-in account's phone number or another
 * number typed in with a country code. setData stores the account and callbacks and starts in
 * current-account mode. Taps on the two option rows swap the selection marks, colours and visible
 * phone area, and taps on the contact icon or the country-code row start pickers for a result.
 * getAccount and isComplete read the typed number back. setCountryCode and setPhoneNumber set the
 * other number from outside, and each one reports the change through onPhoneChanged.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui.widget;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.login.activity.SelectPhoneActivity;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;

import unnamed.ActionCallback;
import unnamed.ClickEventTracker;
import unnamed.GroupSpacingWatcher;
import unnamed.LoginRequiredEvent;
import com.ixratia.ucar.pilot.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 充值账号layout
 */
public class RechargeAccountLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Hook checked at the top of each method: when PatchProxy reports a call as supported, its
     * result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //私有成员变量

    private final String defaultCountryCode = "+86";

    /**
     * Assigned only by setData with a non-null value. Until then selectCurrentAccount leaves the
     * current phone text as it is.
     */
    private Account account;

    private ActionCallback onCurrentSelected;
    private ActionCallback onOtherSelected;
    private ActionCallback onPhoneChanged;

    private ImageView currentIcon;
    private TextView currentText;
    private ImageView otherIcon;
    private TextView otherText;
    private TextView countryCodeView;
    private KeyboardEditText otherPhoneInput;
    private TextView currentPhoneView;
    private RelativeLayout otherPhoneLayout;

    /**
     * True while the logged-in account is the target; in that state getAccount returns "" and
     * isComplete returns true.
     */
    private boolean currentSelected = true;

    private Context mContext;

    public RechargeAccountLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public RechargeAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7514, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.pay_recharge_account_layout, this, true);

        LinearLayout currentLayout = findViewById(R.id.current_account_layout);
        currentLayout.setOnClickListener(this);
        currentIcon = (ImageView) findViewById(R.id.current_iv);
        currentText = (TextView) findViewById(R.id.current_tv);

        LinearLayout otherLayout = findViewById(R.id.other_account_layout);
        otherLayout.setOnClickListener(this);
        otherIcon = (ImageView) findViewById(R.id.other_iv);
        otherText = (TextView) findViewById(R.id.other_tv);

        currentPhoneView = findViewById(R.id.current_phone_number_tv);
        otherPhoneLayout = findViewById(R.id.other_phone_number_layout);

        RelativeLayout countryCodeLayout = findViewById(R.id.country_code_layout);
        countryCodeLayout.setOnClickListener(this);
        countryCodeView = findViewById(R.id.country_code_tv);

        otherPhoneInput = findViewById(R.id.other_phone_number_tv);
        // Attaches GroupSpacingWatcher with groups 3, 4 and 4. Its format callback forwards to
        // onPhoneChanged only when one is set, and that field stays null until setData runs.
        otherPhoneInput.addTextChangedListener(new GroupSpacingWatcher(new int[]{3, 4, 4}, otherPhoneInput, new GroupSpacingWatcher.OnFormatCallback() {
            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7527, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (onPhoneChanged != null) {
                    onPhoneChanged.callback();
                }
            }
        }));

        ImageView contactView = (ImageView) findViewById(R.id.contact_iv);
        contactView.setOnClickListener(this);
    }

    public void setData(Account account, KeyboardEditText.ViewProvider keyboardListener, ActionCallback onCurrentSelected,
                        ActionCallback onOtherSelected, ActionCallback onPhoneChanged) {
        if (PatchProxy.proxy(new Object[]{account, keyboardListener, onCurrentSelected, onOtherSelected, onPhoneChanged}, this, changeQuickRedirect, false, 7515, new Class[]{Account.class, KeyboardEditText.ViewProvider.class, ActionCallback.class, ActionCallback.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a null account, only a LoginRequiredEvent is posted. Nothing is stored, so
        // setCountryCode and setPhoneNumber must not run until a non-null
        // setData has happened.
        if (account == null) {
            EventBus.getDefault().post(new LoginRequiredEvent(getContext()));
            return;
        } else {
            this.account = account;
            this.onCurrentSelected = onCurrentSelected;
            this.onOtherSelected = onOtherSelected;
            this.onPhoneChanged = onPhoneChanged;
            //选择当前账号
            selectCurrentAccount(true);

            // When keyboardListener is null, setKeyboardConfig is skipped for the other-number
            // field.
            if (keyboardListener != null) {
                otherPhoneInput.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardListener);
            }
        }
    }

    public boolean isCurrentSelected() {
        return currentSelected;
    }

    /**
     * Resets the other-number entry to "+86" and empty, then marks the current option selected.
     * needCheck true, as setData passes, skips onCurrentSelected; a tap passes false, so the
     * callback fires. The shown number gets a "+code " prefix only when the country code is
     * non-empty and not "86": code "852" with tel "91234567" reads "+852 912 3456 7".
     */
    public void selectCurrentAccount(boolean needCheck) {
        if (PatchProxy.proxy(new Object[]{new Byte(needCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7516, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        reset();
        currentSelected = true;
        currentIcon.setBackgroundResource(R.drawable.pay_golden_round_selected);
        otherIcon.setBackgroundResource(R.drawable.pay_golden_round_unselected);

        currentText.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
        otherText.setTextColor(mContext.getResources().getColor(R.color.color_8d8274));

        currentPhoneView.setVisibility(View.VISIBLE);
        otherPhoneLayout.setVisibility(View.GONE);

        if (!needCheck && onCurrentSelected != null) {
            onCurrentSelected.callback();
        }

        if (account != null && !TextUtils.isEmpty(account.countryCode) && !"86".equals(account.countryCode)) {
            currentPhoneView.setText("+" + account.countryCode + " " + formatPhone(account.tel));
        } else if (account != null) {
            currentPhoneView.setText(formatPhone(account.tel));
        }
    }

    /**
     * Returns "" for the current account. Otherwise it returns the code and number, without plus
     * or spaces, joined by a dash: "+86" with "138 1234 5678" gives "86-13812345678".
     */
    public String getAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7517, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (currentSelected) {
            return "";
        } else {
            return getOtherAccount();
        }
    }

    private String getOtherAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7518, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return countryCodeView.getText().toString().replace("+", "").replace(" ", "") + "-" + otherPhoneInput.getText().toString().replace(" ", "");
    }

    /**
     * 是否录入完成
     */
    public boolean isComplete() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7519, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isCurrentSelected()) {
            return true;
        }
        // A code that is empty or only "+" counts as incomplete.
        if (TextUtils.isEmpty(countryCodeView.getText().toString().replace("+", ""))) {
            return false;
        }

        // Minimum digit count after spaces are removed: 11 when the shown code is exactly "+86",
        // else 5. For example, "+44" with "207 1234" has 7 digits and passes, while "+86" with
        // "138 1234 567" has 10 and fails.
        int phoneLength = 5;
        if (TextUtils.equals(defaultCountryCode, countryCodeView.getText())) {
            phoneLength = 11;
        }

        if (otherPhoneInput.getText().toString().replace(" ", "").length() >= (phoneLength)) {
            return true;
        }

        return false;
    }

    private void selectOtherAccount() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7520, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // reset runs first, so switching modes always starts the other number from "+86" and an
        // empty field.
        reset();

        currentSelected = false;
        currentIcon.setBackgroundResource(R.drawable.pay_golden_round_unselected);
        otherIcon.setBackgroundResource(R.drawable.pay_golden_round_selected);

        currentText.setTextColor(mContext.getResources().getColor(R.color.color_8d8274));
        otherText.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));

        currentPhoneView.setVisibility(View.GONE);
        otherPhoneLayout.setVisibility(View.VISIBLE);

        // Unlike selectCurrentAccount, this fires the callback on every call. onClick only calls
        // it while the current account is selected.
        if (onOtherSelected != null) {
            onOtherSelected.callback();
        }
    }

    public void setCountryCode(String countryCode) {
        if (PatchProxy.proxy(new Object[]{countryCode}, this, changeQuickRedirect, false, 7521, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null codes are ignored. A missing plus is added, so "44" is shown as "+44",
        // while a code already containing "+" is shown as given.
        if (!TextUtils.isEmpty(countryCode)) {
            if (!countryCode.contains("+")) {
                countryCode = "+" + countryCode;
            }
            countryCodeView.setText(countryCode);

            onPhoneChanged.callback();
        }
    }

    public void setPhoneNumber(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 7522, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        otherPhoneInput.setText(phone);

        // Runs after the text is set, whether or not the text actually changed.
        onPhoneChanged.callback();
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7523, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Restores defaults for the other-number entry only; the selection state and the
        // current-number text are left as they are.
        countryCodeView.setText(defaultCountryCode);
        otherPhoneInput.setText("");
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Runs once, from the static initializer. It builds the static description of onClick from
     * which each click's JoinPoint is made.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory jointPointFactory = new Factory("RechargeAccountLayout.java", RechargeAccountLayout.class);
        onClickJoinPoint = jointPointFactory.makeSJP(
                "method-execution", jointPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargeAccountLayout", "android.view.View", "v", "", "void"), 207);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7524, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point records this view and the clicked child. Tracking sits in finally so that
        // it runs even when a branch throws, such as at the BaseActivity cast.
        JoinPoint jointPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            int id = v.getId();
            // A tap on the option that is already selected does nothing, so reset and the
            // callbacks run only on a real switch.
            if (R.id.current_account_layout == id) {
                //选择当前账号
                if (!isCurrentSelected()) {
                    selectCurrentAccount(false);
                }
            } else if (R.id.other_account_layout == id) {
                //选择其他账号
                if (isCurrentSelected()) {
                    selectOtherAccount();
                }
            } else if (R.id.contact_iv == id) {//选择联系人
                Intent intent = new Intent();
                intent.setClass(mContext, ContactsSelectActivity.class);
                // mContext must be a BaseActivity. The picker result returns to that activity's
                // onActivityResult with request code 1001 here, and 1000 for the country-code
                // picker.
                intent.putExtra("title", mContext.getString(R.string.pay_recharge_select_contact));
                ((BaseActivity) mContext).startActivityForResult(intent, 1001);
            } else if (R.id.country_code_layout == id) {//选择国家编码
                Intent intent = new Intent();
                intent.setClass(mContext, SelectPhoneActivity.class);
                ((BaseActivity) mContext).startActivityForResult(intent, 1000);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(jointPoint);
        }
    }

    /**
     * Strips spaces, then splits 4 to 7 characters as 3 plus the rest ("1234567" gives "123
     * 4567"). It splits 8 or more as 3, 4 and the rest ("13812345678" gives "138 1234 5678"), and
     * returns 3 or fewer unchanged. content must not be null.
     */
    private String formatPhone(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 7525, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        content = content.replace(" ", "");
        String formatResult = content;
        if (content.length() > 3) {
            if (content.length() >= 4 && content.length() <= 7) {
                formatResult = String.format("%s %s", content.substring(0, 3), content.substring(3, content.length()));
            } else if (content.length() >= 7) {
                formatResult = String.format("%s %s %s", content.substring(0, 3), content.substring(3, 7), content.substring(7, content.length()));
            } else {
                formatResult = "";
            }
        }
        return formatResult;
    }
}
