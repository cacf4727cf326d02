/*
 * Builds the form for completing a bank card's details: expiry and CVV, holder name, identity
 * number with an optional identity-type chooser, phone and verification code, all inflated into
 * this RelativeLayout. Each registered watcher ends in notifyInputChanged, which first calls the
 * host's InputChangeCallback and then recomputes the get-code button from isFormValid and the
 * countdown timer. The host calls bindBankInfo before use to supply keyboard views, callbacks and
 * the timer, may call setSelectable(true) to fetch identity types through MapiClient, and calls
 * startCountDown once a code has been sent. Pressing the get-code button passes the field values
 * to SubmitListener.onSubmit, and detaching the view cancels this widget's pending requests and
 * the timer.
 */
package com.lorvalix.businesscomponent.pay.common.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.businesscomponent.pay.common.mapi.IdentityType.IdentityTypeListRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.IdentityType.IdentityTypeResponse;
import com.lorvalix.businesscomponent.pay.common.mode.IdentityInfo;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseIdentityTypeFragment;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.CreditcardTipFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import java.util.ArrayList;

import unnamed.BaseDataConfig;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;
import unnamed.RequestContext;
import unnamed.ResultCallback;
import unnamed.StringUtils2;
import unnamed.AuthCodeTimer;

/**
 * 添加银行卡时，完善银行卡信息
 *
 */
public class BankCardPerfectInfoWidget extends RelativeLayout implements TextWatcher, RequestContext {
    /**
     * Passed to each PatchProxy.proxy call in this class; when a call's result reports
     * isSupported, the method returns at once, with that result where it returns a value, and none
     * of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Expiry and CVV row; isFormValid checks the term and cvv fields only while this row is
     * visible.
     */
    private LinearLayout termCvvLayout;
    private RelativeLayout termTipLayout;
    private KeyboardEditText termEditText;
    private RelativeLayout cvvTipLayout;
    private KeyboardEditText cvvEditText;

    /**
     * Container for the name, identification, phone and code rows; updateSectionVisibility shows
     * those inner rows only together with this container.
     */
    private LinearLayout otherLayout;
    private RelativeLayout userNameLayout;
    private ClearableEditText userNameEditText;
    private RelativeLayout identificationLayout;
    private KeyboardEditText identificationEditText;
    /**
     * Plain text field used for every identity type other than 0; its own watcher trims it and
     * caps its length by type, while identificationEditText serves type 0 with the ID keyboard.
     */
    private EditText identificationOtherEditText;
    private RelativeLayout phoneLayout;
    private KeyboardEditText phoneEditText;
    private RelativeLayout verifycodeLayout;
    private KeyboardEditText verifycodeEditText;
    private RelativeLayout idTypeLayout;
    /**
     * Its enabled state is set by updateGetCodeButton and startCountDown; a click sends the form
     * values through submitInfo.
     */
    private Button getVerifycodeButton;

    /**
     * Handed to the custom keyboard as its overlay view by the provider built in bindBankInfo.
     */
    private View substrateView;
    private BankCardWidget bankCardWidget;
    /**
     * Null until requestIdentityTypes succeeds with a non-empty list; after that it holds the
     * server entries shown by the chooser.
     */
    private ArrayList<IdentityInfo> identityList;
    /**
     * Starts as a fresh instance, so the watchers and isFormValid can read getId() before any list
     * arrives; it is replaced by the first list entry and later by chooser picks.
     */
    private IdentityInfo selectedIdentity = new IdentityInfo();
    /**
     * Set by setSelectable; while false, getIdentityType and getIdType report type 0 whatever
     * selectedIdentity holds.
     */
    private boolean isSelectable = false;
    /**
     * Normalises the plain identity field after each change: the text is trimmed, capped by
     * selectedIdentity's id, written back with the cursor at the end, and then the form is
     * notified.
     */
    TextWatcher identificationOtherWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6645, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (s != null) {
                String input = s.toString().trim();
                // setText below would call this watcher again; removing it first stops that
                // recursion, and it is added back after the write.
                identificationOtherEditText.removeTextChangedListener(this);
                // limit the length according to the selected identity type
                if (selectedIdentity.getId() == 2 && input.length() > 20) {
                    input = input.substring(0, 20);
                } else if (selectedIdentity.getId() == 4 && input.length() > 11) {
                    input = input.substring(0, 11);
                } else if (selectedIdentity.getId() == 18 && input.length() > 18) {
                    input = input.substring(0, 18);
                } else if (selectedIdentity.getId() == 1 && input.length() > 20) {
                    input = input.substring(0, 20);
                }
                // The text is written back even when no cap applied, so leading or trailing spaces
                // vanish at once and the cursor always moves to the end.
                identificationOtherEditText.setText(input);
                identificationOtherEditText.setSelection(input.length());
                notifyInputChanged();
                identificationOtherEditText.addTextChangedListener(this);
            }
        }
    };
    /**
     * Formats the expiry field as MM/YY. beforeTextChanged records the old length and slash count,
     * onTextChanged decides whether to reformat, and afterTextChanged rebuilds the text with one
     * slash after the second digit and places the cursor.
     */
    private TextWatcher termWatcher = new TextWatcher() {
        private int currentLength = 0;
        private int lastLength = 0;
        // Set in onTextChanged when the length changed and the text has more than one char; it
        // also stops the nested callbacks from reformatting when setText in afterTextChanged
        // re-enters this watcher.
        private boolean formatPending = false;
        private boolean isDeleting = false;
        private int selection = 0;
        // Holds the new text; it is emptied in each beforeTextChanged so it holds only the text of
        // the current edit.
        private StringBuilder buffer = new StringBuilder();
        private char[] charBuffer;
        // Number of slashes before the edit; compared with the count after rebuilding, to move the
        // cursor past a newly inserted slash.
        private int slashCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 6652, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            lastLength = s.length();

            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }

            // Counted on the old text so afterTextChanged can tell whether rebuilding added a
            // slash.
            slashCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == '/') {
                    slashCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 6653, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            currentLength = s.length();
            // A text shorter than before the edit counts as a deletion, which afterTextChanged
            // needs when the slash itself is deleted.
            if (currentLength < lastLength) {
                this.isDeleting = true;
            } else {
                this.isDeleting = false;
            }

            buffer.append(s.toString());

            // Typing the first char leaves formatPending false, so a single digit is shown as
            // typed. In the nested call caused by setText, formatPending is still true, so this
            // branch resets it and the nested afterTextChanged skips formatting.
            if (currentLength != lastLength && currentLength > 1 && !formatPending) {
                formatPending = true;
            } else {
                formatPending = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6654, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (formatPending) {
                int slashCountNew = 0;
                // Cursor position before the rewrite; it is adjusted below and restored after
                // setText.
                selection = termEditText.getSelectionEnd();

                // rebuild the text as MM/YY
                for (int i = 0; i < buffer.length(); ) {
                    // Every slash is removed first, wherever it was typed or pasted; i only
                    // advances when no char was deleted, so adjacent slashes are all caught.
                    if (buffer.charAt(i) == '/') {
                        buffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // Inserts a single slash at index 2, and only when at least two chars remain:
                // "1234" becomes "12/34", "12" becomes "12/", and "1" stays "1".
                for (int i = 0; i <= buffer.length(); i++) {
                    if (i == 2) {
                        buffer.insert(i, '/');
                        slashCountNew++;
                    }
                }

                // Deleting the slash of "12/" leaves "12", and rebuilding would put the slash
                // straight back; instead the slash and the digit before it are removed, so "12/"
                // ends as "1" and the cursor is clamped to 1 below.
                if (currentLength == 2 && isDeleting && "/".equalsIgnoreCase(buffer.substring(buffer.length() - 1, buffer.length()))) {
                    if (buffer.length() > 2) {
                        buffer.delete(buffer.length() - 2, buffer.length());
                        slashCountNew--;
                    }
                }
                // Typing the second digit: the old text "1" had 0 slashes and the rebuilt "12/"
                // has 1, so the cursor moves from 2 to 3, after the slash.
                if (slashCountNew > slashCount) {
                    selection = selection + (slashCountNew - slashCount);
                }

                charBuffer = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), charBuffer, 0);

                String bufferText = buffer.toString();
                // Keeps the cursor inside the rebuilt text before it is applied.
                if (selection > bufferText.length()) {
                    selection = bufferText.length();
                } else if (selection < 0) {
                    selection = 0;
                }
                // This setText re-enters the watcher; the formatPending handling in onTextChanged
                // keeps that nested pass from formatting again.
                termEditText.setText(bufferText);
                Editable editable = termEditText.getText();
                // Caps the cursor at 5, the length of a full MM/YY value.
                if (selection > 5) {
                    selection = 5;
                }
                Selection.setSelection(editable, selection);

                formatPending = false;
            }
            // Runs on every change, formatted or not, so the host callback and button state follow
            // this field too.
            notifyInputChanged();
        }
    };
    /**
     * Context from the constructor; the tip and chooser handlers show their fragments through it
     * as a BaseActivity.
     */
    private Context mContext;
    private SubmitListener submitListener;
    /**
     * Created in bindBankInfo; updateGetCodeButton reads its isRunning flag with no null check, so
     * bindBankInfo has to run before any input change reaches notifyInputChanged.
     */
    private AuthCodeTimer countDownTimer;
    /**
     * May be null, in which case notifyInputChanged only refreshes the button.
     */
    private InputChangeCallback inputChangeCallback;
    private TextView idTypeText;
    private ImageView collapsedIcon;
    private View dividerLine;

    /**
     * Both constructors store the context before initViews, which inflates the layout with it.
     */
    public BankCardPerfectInfoWidget(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public BankCardPerfectInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Inflates the layout into this view, looks up each row and field, and wires watchers and
     * click handlers; custom keyboards and the timer are attached later by bindBankInfo.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R2.Layout.pay_creditcard_perfect_info_widget, this, true);

        substrateView = findViewById(R2.Id.substrate);
        bankCardWidget = (BankCardWidget) findViewById(R2.Id.bankcard_widget);
        termCvvLayout = (LinearLayout) findViewById(R2.Id.term_cvv_layout);
        otherLayout = (LinearLayout) findViewById(R2.Id.other_layout);
        userNameLayout = (RelativeLayout) findViewById(R2.Id.user_name_layout);
        identificationLayout = (RelativeLayout) findViewById(R2.Id.identification_layout);
        phoneLayout = (RelativeLayout) findViewById(R2.Id.phone_layout);
        verifycodeLayout = (RelativeLayout) findViewById(R2.Id.verifycode_layout);

        termTipLayout = (RelativeLayout) findViewById(R2.Id.term_tip);
        // Only a BaseActivity can host the tip, so other contexts ignore the click. The system
        // input and the custom keyboard are both hidden before the tip fragment is shown with tag
        // term_tip.
        termTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6655, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!(mContext instanceof BaseActivity)) {
                    return;
                }
                hideSoftInputForActivity(v);
                KeyboardUtil.getInstance().hide();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "term_tip");
                ((BaseActivity) mContext).showFragment(R2.Id.base_extra_layout, CreditcardTipFragment.class, bundle, new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                    }
                }, 4);
            }
        });

        cvvTipLayout = (RelativeLayout) findViewById(R2.Id.cvv_tip);
        // Same flow as the expiry tip, with tag cv2_tip.
        cvvTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6657, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!(mContext instanceof BaseActivity)) {
                    return;
                }
                hideSoftInputForActivity(v);
                KeyboardUtil.getInstance().hide();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "cv2_tip");
                ((BaseActivity) mContext).showFragment(R2.Id.base_extra_layout, CreditcardTipFragment.class, bundle, new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                    }
                }, 4);
            }
        });

        termEditText = (KeyboardEditText) findViewById(R2.Id.term_tv);
        // The expiry field gets its own formatting watcher; the other custom-keyboard fields share
        // this class's watcher, which only notifies.
        termEditText.addTextChangedListener(termWatcher);
        termEditText.reset();

        cvvEditText = (KeyboardEditText) findViewById(R2.Id.cvv_code);
        cvvEditText.addTextChangedListener(this);
        cvvEditText.reset();

        identificationEditText = (KeyboardEditText) findViewById(R2.Id.identification);
        identificationEditText.addTextChangedListener(this);
        identificationEditText.reset();

        identificationOtherEditText = (EditText) findViewById(R2.Id.identification_other);
        // Registered only on the plain identity field; identificationEditText uses the class
        // watcher instead.
        identificationOtherEditText.addTextChangedListener(identificationOtherWatcher);

        phoneEditText = (KeyboardEditText) findViewById(R2.Id.phone_num);
        phoneEditText.addTextChangedListener(this);
        phoneEditText.reset();

        verifycodeEditText = (KeyboardEditText) findViewById(R2.Id.verifycode);
        verifycodeEditText.addTextChangedListener(this);
        verifycodeEditText.reset();

        userNameEditText = (ClearableEditText) findViewById(R2.Id.user_name);
        userNameEditText.addTextChangedListener(this);
        // The name field uses the system input, so focusing it closes the custom keyboard if that
        // is showing.
        userNameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6659, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
            }
        });
        // A tap on an already focused field does not change focus, so the click handler closes the
        // custom keyboard as well.
        userNameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6660, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
            }
        });
        userNameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        getVerifycodeButton = (Button) findViewById(R2.Id.get_verifycode);
        // Hides the system input, then passes the current values to the SubmitListener.
        getVerifycodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6662, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideSoftInputForActivity(v);
                submitInfo();
            }
        });

        // The type row's icon, divider and click handling are only set up by
        // showIdentityTypeSelector after a successful identity-type request.
        idTypeText = (TextView) findViewById(R2.Id.id_type_text);
        idTypeLayout = (RelativeLayout) findViewById(R2.Id.id_type_layout);
        collapsedIcon = (ImageView) findViewById(R2.Id.collapsed);
        dividerLine = findViewById(R2.Id.vertical_dividerline);
    }


    /**
     * Calling it with true again sends a new request, and a later reply replaces the list and
     * resets the selection to its first entry.
     */
    public void setSelectable(boolean selectable) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6611, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isSelectable = selectable;
        // The identity types, and so the selector, are requested only when selectable.
        // isSelectable also affects what getIdentityType and getIdType return.
        if (selectable) {
            requestIdentityTypes();
        }
    }

    /**
     * Hides the system input for the window holding view; unlike hideSoftInputForActivity it needs
     * no Activity context.
     */
    private void hideSoftInput(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6612, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void hideKeyboardIfShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        }
    }

    /**
     * Sends the list request with this widget as RequestContext, which lets onDetachedFromWindow
     * cancel it. A non-empty list makes its first entry the selection and wires the chooser; null
     * content, an empty list or a failure leave the chooser unwired and the selection unchanged.
     */
    private void requestIdentityTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.sendRequest(this, new IdentityTypeListRequest(), new MapiCallback<HttpMapiResponse<IdentityTypeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<IdentityTypeResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6664, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (result != null && result.getContent() != null
                        && result.getContent().getIdentificationList() != null
                        && result.getContent().getIdentificationList().size() > 0) {
                    identityList = result.getContent().getIdentificationList();
                    selectedIdentity = identityList.get(0);
                    showIdentityTypeSelector();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean bLocal, Object e) {
                return false;
            }

            @Override
            public boolean onComplete() {
                return false;
            }
        });
    }

    /**
     * Shows the drop-down icon and divider, and makes taps on the type row open
     * ChooseIdentityTypeFragment with the list.
     */
    private void showIdentityTypeSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        collapsedIcon.setVisibility(VISIBLE);
        dividerLine.setVisibility(VISIBLE);
        idTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6665, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideSoftInput(idTypeLayout);
                hideKeyboardIfShown();
                // The isSelected flags are rewritten on each open, so the chooser marks the
                // current pick even after earlier choices.
                if (identityList != null && identityList.size() > 0) {
                    for (IdentityInfo identity : identityList) {
                        identity.isSelected = (selectedIdentity.getId() == identity.getId());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("identityList", identityList);
                    ChooseIdentityTypeFragment fragment =
                            (ChooseIdentityTypeFragment) BaseFragment.create2(mContext, ChooseIdentityTypeFragment.class, null, new ResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6667, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Picking the current type again changes nothing. A new type first
                            // replaces selectedIdentity, so the caps in identificationOtherWatcher
                            // and the checks in isFormValid already apply to it when both fields
                            // are cleared below.
                            if (object instanceof IdentityInfo) {
                                IdentityInfo selectedInfo = (IdentityInfo) object;
                                if (selectedInfo.getId() != selectedIdentity.getId()) {
                                    selectedIdentity = selectedInfo;
                                    identificationEditText.setText("");
                                    identificationOtherEditText.setText("");
                                    String text = selectedInfo.getIdentificationName();
                                    // Labels longer than three chars are cut to their first three
                                    // plus "...", so a five-char name shows three chars followed
                                    // by "...".
                                    if (text.length() > 3) {
                                        text = text.substring(0, 3) + "...";
                                    }
                                    idTypeText.setText(text);
                                    // Type 0 uses the ID-keyboard field and every other type the
                                    // plain field; getIdentityCard and submitInfo read the same
                                    // field by way of getIdentityType.
                                    if (selectedInfo.getId() == 0) {
                                        identificationEditText.setVisibility(VISIBLE);
                                        identificationOtherEditText.setVisibility(GONE);
                                        identificationEditText.requestFocus();
                                    } else {
                                        identificationEditText.setVisibility(GONE);
                                        identificationOtherEditText.setVisibility(VISIBLE);
                                        identificationOtherEditText.requestFocus();
                                    }
                                }
                            }
                        }
                    });
                    // The list reaches the chooser through its arguments under the key
                    // identityList.
                    fragment.setArguments(bundle);
                    ((BaseActivity) mContext).showFragment(-1, fragment);
                }
            }
        });
    }

    /**
     * Only ever makes rows visible, never hides them. state1 shows expiry and CVV; state2 shows
     * the other-info block, and only inside it do state3 to state6 show name, identification,
     * phone and code. With state2 true and state5 false, identification_cutoff is hidden instead.
     * Since isFormValid checks visible rows only, these flags decide what the form requires.
     */
    public void updateSectionVisibility(boolean state1, boolean state2, boolean state3,
                                        boolean state4, boolean state5, boolean state6) {
        if (PatchProxy.proxy(new Object[]{new Byte(state1 ? (byte) 1 : (byte) 0), new Byte(state2 ? (byte) 1 : (byte) 0), new Byte(state3 ? (byte) 1 : (byte) 0), new Byte(state4 ? (byte) 1 : (byte) 0), new Byte(state5 ? (byte) 1 : (byte) 0), new Byte(state6 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6616, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (state1) {
            termCvvLayout.setVisibility(VISIBLE);
        }
        if (state2) {
            otherLayout.setVisibility(VISIBLE);
            if (state3) {
                userNameLayout.setVisibility(VISIBLE);
            }
            if (state4) {
                identificationLayout.setVisibility(VISIBLE);
            }
            if (state5) {
                phoneLayout.setVisibility(VISIBLE);
            } else {
                findViewById(R2.Id.identification_cutoff).setVisibility(GONE);
            }
            if (state6) {
                verifycodeLayout.setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public boolean isCanSend() {
        return true;
    }

    public boolean isCancelWhenQuit() {
        return true;
    }

    @Override
    public String getRequestTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6617, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each widget's requests are tagged with this instance's hashCode as a decimal string.
        return this.hashCode() + "";
    }

    @Override
    public Context getMContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6618, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        return getContext();
    }


    /**
     * isCancelWhenQuit returns true, so detaching always cancels requests sent with this widget,
     * including the identity-type request, and stops the countdown if bindBankInfo created one.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Stores the host callbacks, attaches the custom keyboards, fills or hides the card preview
     * and creates the countdown timer; the widget depends on this call before its fields are
     * edited.
     */
    public void bindBankInfo(BankInfo selectedBank, String cardNo, KeyboardEditText.ViewProvider viewProvider, InputChangeCallback inputChangeCallback, SubmitListener submitListener) {
        if (PatchProxy.proxy(new Object[]{selectedBank, cardNo, viewProvider, inputChangeCallback, submitListener}, this, changeQuickRedirect, false, 6620, new Class[]{BankInfo.class, String.class, KeyboardEditText.ViewProvider.class, InputChangeCallback.class, SubmitListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.inputChangeCallback = inputChangeCallback;
        this.submitListener = submitListener;

        // Wraps the host's provider: container, keyboard view and anchor come from the host, while
        // the overlay is this widget's substrate view and the scroll view is this layout's
        // scrollView.
        KeyboardEditText.ViewProvider keyboardViewProvider = new KeyboardEditText.ViewProvider() {
            @Override
            public RelativeLayout getKeyboardContainer() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6646, new Class[0], RelativeLayout.class);
                if (proxyResult.isSupported) {
                    return (RelativeLayout) proxyResult.result;
                }
                return viewProvider.getKeyboardContainer();
            }

            @Override
            public KeyboardView getKeyboardView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6647, new Class[0], KeyboardView.class);
                if (proxyResult.isSupported) {
                    return (KeyboardView) proxyResult.result;
                }
                return viewProvider.getKeyboardView();
            }

            @Override
            public View getAnchorView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6648, new Class[0], View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                return viewProvider.getAnchorView();
            }

            @Override
            public View getOverlayView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6649, new Class[0], View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                return getSubstrateView();
            }

            @Override
            public ScrollView getScrollView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6650, new Class[0], ScrollView.class);
                if (proxyResult.isSupported) {
                    return (ScrollView) proxyResult.result;
                }
                // Looked up on every call rather than stored.
                return (ScrollView) findViewById(R2.Id.scrollView);
            }
        };
        // Expiry, CVV, phone and code use the number keyboard and the type-0 identity field the ID
        // keyboard; the name and plain identity fields keep the system input.
        termEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);
        cvvEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);
        phoneEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);
        verifycodeEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);

        identificationEditText.setKeyboardConfig(KeyboardUtil.Type.ID_KEYBOARD, keyboardViewProvider);

        // The preview needs exactly three colour strings; null or any other count hides the card
        // widget. The entries are passed in the order 1, 2, 0.
        String[] settings = BaseDataConfig.getInstance().getBankColors(selectedBank.bankAbbr);
        if (settings != null && settings.length == 3) {
            String cardTypeName;
            // cardType 1 picks the credit-card label and any other value the deposit-card label;
            // the label is appended to the bank name.
            if (selectedBank.cardType == 1) {
                cardTypeName = mContext.getString(R.string.pay_creditcard);
            } else {
                cardTypeName = mContext.getString(R.string.pay_depositcard);
            }
            bankCardWidget.setCardInfo(BaseDataConfig.getInstance().getBankImgSrc(selectedBank.bankAbbr),
                    selectedBank.bankName + cardTypeName, cardNo, settings[1], settings[2], settings[0], false);
        } else {
            bankCardWidget.setVisibility(GONE);
        }

        // Built with 60 * 1000 and 1000; when it finishes, updateGetCodeButton enables the button
        // again if the form is still valid.
        countDownTimer = new AuthCodeTimer(new AuthCodeTimer.CountdownListener() {


            @Override
            public void onCountdownFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6651, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateGetCodeButton();
            }

            @Override
            public void onThirtySecondsLeft() {
                // do nothing
            }
        }, 60 * 1000, 1000);

    }

    /**
     * Reads MM only from a full five-char value: "12/34" gives 12, and any other length gives 0.
     * parseInt throws NumberFormatException if those two chars are not digits.
     */
    private int getExpireMonthValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6621, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        String termValue = termEditText.getText().toString();
        int month = 0;
        if (termValue.length() == 5) {
            month = Integer.parseInt(termValue.substring(0, 2));
        }
        return month;
    }

    /**
     * Reads YY the same way: "12/34" gives 34, and any other length gives 0.
     */
    private int getExpireYearValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6622, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        String termValue = termEditText.getText().toString();
        int year = 0;
        if (termValue.length() == 5) {
            year = Integer.parseInt(termValue.substring(3, 5));
        }
        return year;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by the CVV, type-0 identity, phone, code and name fields; only the after-change step
     * does work, and it just notifies.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6623, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        notifyInputChanged();
    }

    /**
     * Common hook for every field change: the host is told first, then the get-code button is
     * refreshed.
     */
    private void notifyInputChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (inputChangeCallback != null) {
            inputChangeCallback.callback();
        }
        updateGetCodeButton();
    }

    /**
     * The button is enabled in color_dbac6f only while no countdown runs and isFormValid passes;
     * otherwise it is disabled in color_999999. The verification code itself does not count here.
     */
    private void updateGetCodeButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!countDownTimer.isRunning && isFormValid()) {
            getVerifycodeButton.setTextColor(getResources().getColor(R2.Color2.color_dbac6f));
            getVerifycodeButton.setEnabled(true);
        } else {
            getVerifycodeButton.setTextColor(getResources().getColor(R2.Color2.color_999999));
            getVerifycodeButton.setEnabled(false);
        }
    }

    /**
     * Checks only rows that are currently visible, so the result follows updateSectionVisibility.
     * Term and CVV need only be non-empty; the code field is left to isFormValidWithCode.
     */
    private boolean isFormValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6626, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (termCvvLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(termEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(cvvEditText.getText().toString())) {
                return false;
            }
        }
        if (userNameLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(userNameEditText.getText().toString())) {
                return false;
            }
        }
        if (identificationLayout.getVisibility() == View.VISIBLE) {
            // minimum length depends on the selected identity type
            if (selectedIdentity.getId() == 0) {
                // Minimum lengths by id: 0 needs 10 chars in the ID-keyboard field; 1 needs 7, 4
                // needs 11, 2 needs 12 and 18 needs 10 in the plain field; any other id passes
                // with no length check. selectedIdentity is read even while isSelectable is false.
                if (identificationEditText.getText().toString().length() < 10) {
                    return false;
                }
            } else if (selectedIdentity.getId() == 1) {
                if (identificationOtherEditText.getText().toString().length() < 7) {
                    return false;
                }
            } else if (selectedIdentity.getId() == 4) {
                if (identificationOtherEditText.getText().toString().length() < 11) {
                    return false;
                }
            } else if (selectedIdentity.getId() == 2) {
                if (identificationOtherEditText.getText().toString().length() < 12) {
                    return false;
                }
            } else if (selectedIdentity.getId() == 18) {
                if (identificationOtherEditText.getText().toString().length() < 10) {
                    return false;
                }
            }
        }
        if (phoneLayout.getVisibility() == View.VISIBLE) {
            // The phone needs at least six chars; no other format check is made.
            if (phoneEditText.getText().toString().length() < 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds to isFormValid a non-empty code whenever the code row is visible; with that row hidden
     * the two give the same result.
     */
    public boolean isFormValidWithCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6627, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isFormValid()) {
            if (verifycodeLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(verifycodeEditText.getText().toString())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns exactly what isFormValid returns.
     */
    public boolean isBasicInfoValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6628, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isFormValid()) {
            return true;
        }
        return false;
    }

    public View getSubstrateView() {
        return substrateView;
    }

    /**
     * Does nothing unless the context is an Activity; the tip and get-code handlers use it.
     */
    private void hideSoftInputForActivity(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6629, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6630, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return userNameEditText.getText().toString().trim();
    }

    public String getCvv() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6631, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return cvvEditText.getText().toString().trim();
    }

    /**
     * Reads the plain field for every type except "0" and the ID-keyboard field for "0", which is
     * also what a widget that is not selectable reports.
     */
    public String getIdentityCard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6632, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!StringUtils2.isEqual(getIdentityType(), "0")) {
            return identificationOtherEditText.getText().toString().trim();
        } else {
            return identificationEditText.getText().toString().trim();
        }
    }

    public String getMobile() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6633, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return phoneEditText.getText().toString().trim();
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12", and an incomplete expiry (0) gives "00".
     */
    public String getMonth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6634, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int month = getExpireMonthValue();
        return month > 9 ? (month + "") : ("0" + month);
    }

    /**
     * Not padded: "12/34" gives "34", "12/05" gives "5", and an incomplete expiry gives "0".
     */
    public String getYear() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6635, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int year = getExpireYearValue();
        return year + "";
    }

    /**
     * Returned as typed, without trimming.
     */
    public String getVerifycode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6636, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return verifycodeEditText.getText().toString();
    }

    /**
     * Does nothing without a listener. The identity value follows getIdentityType just as in
     * getIdentityCard; CVV, name and identity are trimmed, the phone text is passed as typed, and
     * month and year come from getMonth and getYear.
     */
    private void submitInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (submitListener != null) {
            String identityCard;
            if ("0".equals(getIdentityType())) {
                identityCard = identificationEditText.getText().toString().trim();
            } else {
                identityCard = identificationOtherEditText.getText().toString().trim();
            }
            submitListener.onSubmit(cvvEditText.getText().toString().trim(),
                    userNameEditText.getText().toString().trim(),
                    identityCard, phoneEditText.getText().toString(), getMonth(), getYear(), getIdentityType());
        }
    }

    /**
     * Does nothing when isCodeSent is false or no timer exists yet. Otherwise it focuses the code
     * field, greys and disables the button, binds the button to the timer and starts it;
     * updateGetCodeButton keeps the button disabled while isRunning is set.
     */
    public void startCountDown(boolean isCodeSent) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCodeSent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6638, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isCodeSent) {
            if (countDownTimer != null) {
                verifycodeEditText.requestFocus();
                getVerifycodeButton.setTextColor(getResources().getColor(R2.Color2.color_999999));
                getVerifycodeButton.setEnabled(false);
                countDownTimer.bindButton(getVerifycodeButton);
                countDownTimer.start();
            }
        }
    }

    /**
     * Locks only the name and type-0 identity fields; the plain identity field and the type row
     * stay usable.
     */
    public void disableInputs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        userNameEditText.setEnabled(false);
        identificationEditText.setEnabled(false);
    }

    /**
     * Also greys the name text with color_cccccc, which disableInputs does not do.
     */
    public void disableUserName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        userNameEditText.setEnabled(false);
        userNameEditText.setTextColor(getResources().getColor(R2.Color2.color_cccccc));
    }

    /**
     * String form of the type: the selected id when selectable, for example "4", and "0"
     * otherwise; getIdType gives the same choice as an int.
     */
    public String getIdentityType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6641, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isSelectable) {
            return selectedIdentity.getId() + "";
        }
        return "0";
    }

    public int getIdType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6642, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (isSelectable) {
            return selectedIdentity.getId();
        }
        return 0;
    }

    /**
     * Writes only the type-0 identity field and the name; each setText fires that field's watcher
     * and so notifyInputChanged.
     */
    public void fillNameAndIdentification(String identificationCard, String realName) {
        if (PatchProxy.proxy(new Object[]{identificationCard, realName}, this, changeQuickRedirect, false, 6643, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        identificationEditText.setText(identificationCard);
        userNameEditText.setText(realName);
    }

    /**
     * Filling the phone also fires the shared watcher, so the button state is recomputed.
     */
    public void fillMobile(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 6644, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        phoneEditText.setText(mobile);
    }

    /**
     * Receives the values in the order cvv, name, identity number, phone, month, year, type, as
     * submitInfo builds them.
     */
    public interface SubmitListener {
        void onSubmit(String cvv, String realName, String identityCard, String mobile, String month, String year, String identityType);
    }

    /**
     * Called on each field change, before the get-code button is refreshed.
     */
    public interface InputChangeCallback {
        void callback();
    }
}
