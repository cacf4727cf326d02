/*
 * Lets the user type a number on the custom KeyboardUtil ID_KEYBOARD and passes it, along with
 * clicks, to a lazily created AccountBindOtherPresenter, which uses this fragment as its
 * PhoneBindView. onCreateView inflates the layout, wires the listeners and keyboard, and only then
 * hands the arguments to the presenter. The TextWatcher methods share lastText: afterTextChanged
 * records the text that was accepted and sets the submit button state, and onTextChanged reverts
 * any addition that StringUtils2.isValidInput rejects. Most methods first let PatchProxy supply a
 * replacement result and return it when isSupported is true.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.AccountBindOtherPresenter;
import unnamed.ClickUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PhoneBindView;
import unnamed.StringUtils2;
import unnamed.ClickEventTracker;

public class AccountBindOtherFragment extends BaseFragment implements TextWatcher, View.OnClickListener, PhoneBindView<AccountBindOtherPresenter> {
    /**
     * Class-level hook that the fragment's methods pass to PatchProxy.proxy. When a replacement is
     * registered and isSupported is true, the method returns the proxied result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only getPresenter reads or writes this field, so every use goes through the lazy creation
     * there.
     */
    private AccountBindOtherPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5285, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
        return;
    }
        super.onCreate(savedInstanceState);
    }

    /**
     * Root of the inflated layout. The keyboard callback looks up its container, anchor and
     * keyboard view here, so those lookups only work after onCreateView has run.
     */
    private View rootView;
    private KeyboardEditText numberInput;
    private TextView submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5286, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
        rootView = inflater.inflate(R.layout.account_other_id_bind_layout, container, false);
        // Views are bound before the presenter gets its arguments, so any view call the presenter
        // makes from onInit finds numberInput and submitButton already set.
        initViews(rootView);
        loadArguments();
        return rootView;
    }

    private void initViews(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5287, new Class[]{View.class}, Void.TYPE).isSupported) {
        return;
    }
        ImageView backTitle = v.findViewById(R.id.back_title);
        // The back arrow, the text button, submit and tv_jump_to_share all go to onClick, which
        // forwards only the view id to the presenter.
        backTitle.setOnClickListener(this);
        TextView baseTitle = v.findViewById(R.id.base_title);
        baseTitle.setText(R.string.bind_account_title);
        TextView txtBtn = v.findViewById(R.id.text_btn);
        txtBtn.setText(getString(R.string.bind_phone_text));
        txtBtn.setVisibility(View.VISIBLE);
        txtBtn.setOnClickListener(this);

        ((LinearLayout) v.findViewById(R.id.base_content)).setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5302, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
                // 点击内容区域时，若自定义键盘正在显示则将其隐藏
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
                // Returning false leaves the touch unconsumed, so child views inside base_content
                // still receive the tap after the keyboard is hidden.
                return false;
            }
        });

        numberInput = v.findViewById(R.id.et_other_num);
        numberInput.setKeyboardConfig(KeyboardUtil.Type.ID_KEYBOARD, keyboardCallback);
        // The field is reset and emptied before the watcher is added, so this first clearing does
        // not run onTextChanged or afterTextChanged and lastText stays "".
        numberInput.reset();
        numberInput.setText("");
        numberInput.addTextChangedListener(this);


        submitButton = v.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        TextView dirToShare = v.findViewById(R.id.tv_jump_to_share);
        dirToShare.setOnClickListener(this);
    }

    /**
     * Tells KeyboardEditText where to place the custom keyboard. The container, anchor and
     * KeyboardView are looked up in rootView on each call, while the scroll view and overlay view
     * are returned as null.
     */
    private final KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public RelativeLayout getKeyboardContainer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5299, new Class[]{}, RelativeLayout.class);
        if (result.isSupported) {
            return (RelativeLayout) result.result;
        }
            return rootView.findViewById(R.id.keyboard_layout);
        }

        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public View getAnchorView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5301, new Class[]{}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
            return rootView.findViewById(R.id.cutline_keyboard);
        }

        @Override
        public KeyboardView getKeyboardView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5300, new Class[]{}, KeyboardView.class);
        if (result.isSupported) {
            return (KeyboardView) result.result;
        }
            return rootView.findViewById(R.id.keyboard_view);
        }
    };

    /**
     * Arguments reach the presenter only when present. With no arguments, onInit is never called.
     */
    private void loadArguments() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5288, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        Bundle bundle = getArguments();
        if (bundle != null) {
            getPresenter().onInit(bundle);
        }
    }

    // onClick 切面所用的连接点静态信息
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads and builds the static description of onClick. onClick
     * combines it with the instance and the clicked view into the JoinPoint it reports.
     */
    private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5298, new Class[]{}, Void.TYPE).isSupported) {
        return;
    }
        Factory joinPointFactory = new Factory("AccountBindOtherFragment.java", AccountBindOtherFragment.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountBindOtherFragment", "android.view.View", "view", "", "void"), 123);
    }

    /**
     * Clicks that ClickUtils.isFastClick flags never reach the presenter. The finally block still
     * reports the join point to ClickEventTracker for every click, including suppressed ones and
     * ones where the presenter throws.
     */
    @Override
    public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5289, new Class[]{View.class}, Void.TYPE).isSupported) {
        return;
    }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            if (!ClickUtils.isFastClick()) {
                getPresenter().onClick(v.getId());
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Creates the presenter on first call for the host activity and attaches this fragment as its
     * view. Whichever caller comes first (loadArguments, onClick or isSwipeBackEnabled) decides
     * when it is created.
     */
    public AccountBindOtherPresenter getPresenter() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5290, new Class[0], AccountBindOtherPresenter.class);
    if (result.isSupported) {
        return (AccountBindOtherPresenter) result.result;
    }
        if (presenter == null) {
            presenter = new AccountBindOtherPresenter<>(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Fulfils the view callback by closing this fragment through closeSelf.
     */
    @Override
    public void hideLoading() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5291, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        closeSelf();
    }

    @Override
    public String getPhone() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5292, new Class[0], String.class);
    if (result.isSupported) {
        return (String) result.result;
    }
        // Trims the input, so " 1234 " gives "1234". Returns "" before initViews has bound the
        // field.
        return null != numberInput ? numberInput.getText().toString().trim() : "";
    }

    /**
     * Text as of the last afterTextChanged. onTextChanged compares lengths against it to detect
     * additions and restores it when an addition is rejected.
     */
    private String lastText = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * An edit counts as an addition only when the new text is longer than lastText. Start 0 is
     * handled as a paste at the front; any other start is handled as a later insertion. Deletions
     * and same-length replacements pass unchanged, and a text of exactly one space is cleared. The
     * helpers' setText calls run this watcher again, but the restored text is never longer than
     * lastText, so it is not checked a second time.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 5293, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
    }
        String ch = s.toString();
        boolean isAddPaste =
                start == 0 && !TextUtils.isEmpty(ch) && ch.length() > lastText.length();
        boolean isAddInput =
                start != 0 && !TextUtils.isEmpty(ch) && ch.length() > lastText.length();
        if (" ".equals(ch)) {
            numberInput.setText("");
        } else if (isAddPaste) {
            restoreLastText(ch);
        } else if (isAddInput) {
            restoreOnPartialInput(start, ch);
        }
    }

    /**
     * Validates the whole new text. If StringUtils2.isValidInput rejects it, lastText is put back
     * with the cursor at its end, or the field is cleared when lastText is empty. Accepted text
     * stays as typed. Example: lastText "12" plus "ab" at the front gives "ab12"; if that is
     * rejected, the field returns to "12".
     */
    private void restoreLastText(String ch) {
        if (PatchProxy.proxy(new Object[]{ch}, this, changeQuickRedirect, false, 5294, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String lastSearch = ch;
        if (!StringUtils2.isValidInput(lastSearch)) {
            if (!TextUtils.isEmpty(lastText)) {
                lastSearch = lastText;
                if (!TextUtils.isEmpty(lastSearch)) {
                    numberInput.setText(lastSearch);
                    numberInput.setSelection(lastSearch.length());
                }
            } else {
                numberInput.setText("");
            }
        }
    }

    /**
     * Validates only the tail starting one character before the edit point. start - 1 is at least
     * 0 because the caller passes only a non-zero start. Example: lastText "1234" and typing "5"
     * gives start 4 and ch "12345", so "45" is checked; if rejected, the field returns to "1234"
     * with the cursor at the end. When lastText is empty, a rejected tail is left in place.
     */
    private void restoreOnPartialInput(int start, String ch) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(start), ch}, this, changeQuickRedirect, false, 5295, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isKeyBoard = !StringUtils2.isValidInput(ch.substring(start - 1));
        String lastSearch = ch;
        if (isKeyBoard && !TextUtils.isEmpty(lastText)) {
            lastSearch = lastText;
            if (!TextUtils.isEmpty(lastSearch)) {
                numberInput.setText(lastSearch);
                numberInput.setSelection(lastSearch.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5296, new Class[]{Editable.class}, Void.TYPE).isSupported) {
        return;
    }
        // Saves the settled text and enables submit with the selected background only at 11 or
        // more characters: 10 characters leaves it disabled, 11 enables it. The count includes
        // spaces, while getPhone trims them.
        lastText = numberInput.getText().toString();
        //进行长度的判定和变色
        boolean isS3 = !TextUtils.isEmpty(lastText);
        boolean isS1 = isS3 && lastText.length() >= 11;
        if (isS1) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.common_button_disable);
        }
    }

    /**
     * Each call asks the presenter to go back and returns true, so the presenter handles the back
     * action.
     */
    @Override
    public boolean isSwipeBackEnabled() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5297, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
        return ((Boolean) result.result).booleanValue();
    }
        getPresenter().goBack();
        return true;
    }
}
