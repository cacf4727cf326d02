/*
 * Wraps a KeyboardEditText for numeric entry with a unit label and a manual-input hint label,
 * inflating one layout from every constructor. Each text change toggles those two labels and the
 * placeholder hint, then is forwarded, like each focus change, to the single InputListener.
 * setInputListener must run before the field can gain focus or change, because the forwarding code
 * has no null check. A lone "0" is wiped as soon as it is typed, and the public methods drive
 * focus, cursor visibility, text and the custom number keyboard of the inner field.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.R2;
import com.ixratia.ucar.pilot.R;

/**
 * 带键盘输入的edittext
 */
public class EditTextCustomLayout extends RelativeLayout {

    /**
     * Hook checked at the top of each method: when PatchProxy reports a call as supported, the
     * method returns that result at once and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private KeyboardEditText numberInput;
    private TextView unitView;

    /**
     * 输入控件值变化回调
     */
    private EditTextCustomLayout.InputListener listener;
    /**
     * 手动输入提示框相关
     */
    private TextView manualInputHintView;
    /**
     * Read from the manualInputHintShow attribute in initView, and stays true when the view is
     * built in code without attributes. It only gates the hint label while the text is non-empty.
     */
    private boolean manualInputHintShow = true;
    private Context mContext;

    public EditTextCustomLayout(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public EditTextCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    public EditTextCustomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs);
    }

    /**
     * Runs from every constructor. The layout is inflated with this view as the attached root, so
     * findViewById can resolve the three children right after.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 7500, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.custom_edit_text_layout, this, true);
        numberInput = (KeyboardEditText) findViewById(R.id.num);
        unitView = (TextView) findViewById(R.id.unit);
        manualInputHintView = (TextView) findViewById(R.id.manual_input_hint);
        /************************* 手动输入提示框相关 *************************/
        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R2.Styleable.FontAttrs);
            manualInputHintShow = a.getBoolean(R2.Styleable.EditTextCustomLayout_manualInputHintShow, true);
            // recycle hands the TypedArray back, so it must not be read after this line.
            a.recycle();
        }
        /************************* 手动输入提示框相关 *************************/

        numberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7509, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes the field's current text along with the focus state; a listener must
                // already be set.
                listener.onFocusChanged(v, hasFocus, numberInput.getText().toString());
            }
        });
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 7510, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 7511, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: typing "5" into an empty field shows the unit, shows the hint label
                // only if manualInputHintShow is true, and clears the placeholder. Deleting back
                // to "" restores the placeholder string and hides both labels.
                if (s.length() > 0) {
                    unitView.setVisibility(View.VISIBLE);
                    /************************* 手动输入提示框相关 *************************/
                    manualInputHintView.setVisibility(manualInputHintShow ? View.VISIBLE : View.GONE);
                    /************************* 手动输入提示框相关 *************************/
                    numberInput.setHint("");
                } else {
                    numberInput.setHint(mContext.getResources().getString(R.string.manual_input_hint));
                    /************************* 手动输入提示框相关 *************************/
                    manualInputHintView.setVisibility(View.GONE);
                    /************************* 手动输入提示框相关 *************************/
                    unitView.setVisibility(View.GONE);
                }
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7512, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Blocks a leading zero: only a text that is exactly the single character "0" is
                // cleared, so "05" or "10" are kept. setText re-enters this watcher, so the
                // listener first gets the before, on and after callbacks for the empty text, and
                // only then this call's afterTextChanged.
                if (s.length() == 1 && "0".equals(s.toString())) {
                    numberInput.setText("");
                }
                listener.afterTextChanged(s);
            }
        });
        numberInput.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 7513, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Only ACTION_DOWN re-shows the cursor that clear() hides. Returning false leaves
                // the event unconsumed, so the field still handles focus and cursor placement
                // itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    numberInput.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * 自定义键盘输入
     */
    public void setKeyboardListener(KeyboardEditText.ViewProvider keyboardListener) {
        if (PatchProxy.proxy(new Object[]{keyboardListener}, this, changeQuickRedirect, false, 7501, new Class[]{KeyboardEditText.ViewProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binds the inner field to the number keyboard type; the provider passed in is handed
        // straight to KeyboardEditText.
        numberInput.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardListener);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7502, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Hides only the cursor; the text and focus are kept.
        numberInput.setCursorVisible(false);
    }

    public void clearText() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7503, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Emptying the text runs the watcher, which restores the placeholder and hides both
        // labels.
        numberInput.setText("");
    }

    /**
     * 设置控件值变化回调
     */
    public void setInputListener(EditTextCustomLayout.InputListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
    }

    public String getUuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7504, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Falls back to an empty string when the inner field was never looked up, as happens when
        // initView returns early through the patch hook.
        if (numberInput != null) {
            return numberInput.getUuid();
        }
        return "";
    }

    /**
     * 设置输入框的值
     */
    public void setInputText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 7505, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        numberInput.setText(text);
    }

    /**
     * 输入框聚焦并显示光标
     */
    public void focusInput() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7506, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The cursor is made visible before focus is requested, undoing an earlier clear().
        numberInput.setCursorVisible(true);
        numberInput.requestFocus();
    }

    /**
     * 清除输入框的焦点
     */
    @Override
    public void clearFocus() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7507, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the inner field only; super.clearFocus is not called.
        numberInput.clearFocus();
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7508, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        numberInput.showCustomKeyboard();
    }

    /**
     * Callbacks receive the raw arguments of the inner TextWatcher and focus listener.
     * onTextChanged fires after the unit and hint labels have already been updated.
     */
    public interface InputListener {
        void onFocusChanged(View v, boolean hasFocus, String text);

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
