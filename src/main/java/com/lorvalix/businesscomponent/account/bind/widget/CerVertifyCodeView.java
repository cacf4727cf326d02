/*
 * Collects a four-character verification code through one focused ZanyEditText with a hidden
 * cursor, and mirrors it into four TextView slots. Each change to the field reaches
 * afterTextChanged, where inputCode appends the text to codeBuilder and empties the field, so the
 * field holds only the latest keystroke. Delete key presses go to deleteCode, which trims the
 * builder. codeBuilder, code and count are shared state: code is the builder's string after each
 * change and count is its length. The next slot to fill gets the yellow border and filled slots
 * the gray one. Listeners hear onCodeComplete at four characters and onCodeChanged(true) after
 * each delete.
 */
package com.lorvalix.businesscomponent.account.bind.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.account.login.widget.ZanyEditText;

import unnamed.R2;
import unnamed.StringUtils2;

/**
 * 验证码输入框
 */


public class CerVertifyCodeView extends LinearLayout {

    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZanyEditText editText;
    private Context context;
    /**
     * Length of codeBuilder after the latest append or delete, and deleteCode uses it as the end
     * index of the character to remove; it starts at codeLength while the builder is still empty.
     */
    private int count;
    /**
     * Digits entered so far, kept to at most codeLength by inputCode's length check; code and the
     * slot texts are both taken from it.
     */
    private StringBuilder codeBuilder = new StringBuilder();
    private LinearLayout editArea;
    /**
     * String copy of codeBuilder that getCode returns; it stays null until the first input, delete
     * or reset.
     */
    private String code;
    /**
     * Display slots in order, index 0 first, looked up from the inflated layout in the
     * constructor.
     */
    private TextView[] codeViews = new TextView[4];

    /**
     * onCodeChanged is called only from deleteCode, always with true; onCodeComplete is called
     * when the fourth character is appended.
     */
    public interface CodeInputListener {
        void onCodeChanged(boolean isDelete);
        void onCodeComplete();
    }

    private CodeInputListener listener;

    public void setListener(CodeInputListener listener) {
        this.listener = listener;
    }

    /**
     * Index of the final slot; inputCode uses it to tell whether there is an empty slot after the
     * filled ones to highlight.
     */
    final int lastIndex = 3;
    final int codeLength = 4;


    public CerVertifyCodeView(Context context) {
        this(context, null);
    }

    public CerVertifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CerVertifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout must be inflated into this view before the findViewById calls below, because
        // they search its children.
        View.inflate(context, R2.Layout.user_cer_vertify_code, this);
        editText = (ZanyEditText) findViewById(R2.Id.et_vertify_code);
        codeViews[0] = (TextView) findViewById(R2.Id.tv_code_0);
        codeViews[1] = (TextView) findViewById(R2.Id.tv_code_1);
        codeViews[2] = (TextView) findViewById(R2.Id.tv_code_2);
        codeViews[3] = (TextView) findViewById(R2.Id.tv_code_3);
        count = codeLength;
        editArea = (LinearLayout) findViewById(R2.Id.ll_edit_area);
        // The cursor stays hidden because typed text is cleared at once and only the slots show
        // the code.
        editText.setCursorVisible(false);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Slot 0 starts highlighted as the position of the first character.
        codeViews[0].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
        InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's visibility, so when the keyboard is hidden
        // this call brings it up for the newly focused field.
        imeManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        setupListeners();
    }

    /**
     * Wires three handlers: text changes feed inputCode, clear and delete keys feed deleteCode,
     * and a tap on the slot area refocuses the field and toggles the keyboard.
     */
    private void setupListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5427, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence ss, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence ss, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{ss, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5431, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A lone space is wiped so it never reaches inputCode as a character; the emptied
                // field then arrives in afterTextChanged and is skipped.
                if (" ".equals(ss.toString())) {
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5432, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // inputCode calls setText(""), which re-enters this watcher with empty text; the
                // isEmpty check stops that nested pass from doing anything.
                String input = editText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    inputCode(input);
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), event}, this, changeQuickRedirect, false, 5433, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // 按下清除键或删除键时删除一位
                if ((keyCode == 28 || keyCode == 67) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The key is consumed only when deleteCode returns true; otherwise the default
                    // key handling still runs.
                    return deleteCode();
                }
                return false;
            }
        });
        editArea.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5434, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the slots gives focus back to the field, since the field is what
                // actually receives the keys.
                editText.setCursorVisible(false);
                editText.requestFocus();
                InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imeManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
    }

    /**
     * 输入验证码:
     */
    private void inputCode(String input) {
        if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 5428, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text that StringUtils2.isValidInput rejects is dropped and the field cleared, and
        // codeBuilder is left unchanged.
        if (!StringUtils2.isValidInput(input)) {
            editText.setText("");
            return;
        }
        // Once four characters are held, further input is discarded until deleteCode or reset
        // shortens the builder.
        if (codeBuilder.length() >= codeLength) {
            editText.setText("");
            return;
        }
        codeBuilder.append(input);
        // Clearing right after appending keeps the field to one keystroke at a time.
        editText.setText("");
        count = codeBuilder.length();
        code = codeBuilder.toString();
        // The listener fires before the slots are redrawn, but code already holds all four
        // characters when onCodeComplete runs.
        if (codeBuilder.length() == codeLength && listener != null) {
            listener.onCodeComplete();
        }
        for (int i = 0; i < codeBuilder.length(); i++) {
            codeViews[i].setText(String.valueOf(code.charAt(i)));
            codeViews[i].setBackgroundResource(R2.Drawable2.login_vertify_code_border_gray);
        }
        // Example: for builder "123" the loop grays slots 0 to 2 and slot 3 turns yellow as the
        // next position; for "1234" the length is above lastIndex, so slot 3, the last filled one,
        // is made yellow again.
        if (codeBuilder.length() <= lastIndex) {
            codeViews[codeBuilder.length()].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
        } else {
            codeViews[codeBuilder.length() - 1].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
        }
    }

    /**
     * 删除验证码
     */
    private boolean deleteCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5429, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // When count has reached zero, this press is consumed and count is set back to codeLength
        // while the builder stays empty; a later press then finds the builder empty and returns
        // false.
        if (count == 0) {
            count = codeLength;
            return true;
        }
        if (codeBuilder.length() > 0) {
            // Removes the character that ends at count, which is the last one, because count
            // follows the builder length.
            codeBuilder.delete(count - 1, count);
            count--;
            code = codeBuilder.toString();
            codeViews[codeBuilder.length()].setText("");
            // A delete from four characters frees slot 3, which has no slot 4 after it to gray;
            // otherwise the freed slot turns yellow and the one after it gray. Example: "12" to
            // "1" makes slot 1 yellow and slot 2 gray.
            if (codeBuilder.length() == 3) {
                codeViews[codeBuilder.length()].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
            } else {
                codeViews[codeBuilder.length()].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
                codeViews[codeBuilder.length() + 1].setBackgroundResource(R2.Drawable2.login_vertify_code_border_gray);
            }
            if (listener != null) {
                listener.onCodeChanged(true);
            }

        }
        // A delete that changed the code still returns false, so the key event is not consumed.
        return false;
    }


    /**
     * May return fewer than four characters, or null before any input, delete or reset.
     */
    public String getCode() {
        return code;
    }

    /**
     * Empties the field and the builder, grays every slot, and then highlights slot 0 again as the
     * next position.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5430, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        editText.setText("");
        codeBuilder.setLength(0);
        code = codeBuilder.toString();
        for (TextView textView : codeViews) {
            textView.setText("");
            textView.setBackgroundResource(R2.Drawable2.login_vertify_code_border_gray);
        }
        codeViews[0].setBackgroundResource(R2.Drawable2.login_vertify_code_border_yellow);
    }
}
