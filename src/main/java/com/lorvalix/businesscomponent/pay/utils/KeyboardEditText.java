/*
 * Makes an EditText take input from the shared custom keyboard run by KeyboardUtil instead of the
 * system input method. init suppresses the soft keyboard, registers the field with the
 * KeyboardUtil singleton and installs internal touch, focus, click and text listeners through the
 * super setters. The public setters only store user listeners, which the internal ones call after
 * their own work. Focus or a click makes this field current by uuid and shows the keyboard, and
 * losing focus hides it. A clear button sits in the left or right compound-drawable slot and shows
 * while the focused field has text.
 */
package com.lorvalix.businesscomponent.pay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.lang.reflect.Method;
import java.util.UUID;

import unnamed.R2;

@SuppressLint("AppCompatCustomView")
public class KeyboardEditText extends EditText {

    private KeyboardUtil.Type keyboardType;

    /**
     * Random per instance, set in init; KeyboardUtil uses it to skip duplicate registrations and
     * to pick the current field.
     */
    private String uuid = "";

    /**
     * Supplies the views the shared keyboard shows, hides and scrolls; KeyboardUtil reads it
     * whenever this field is current.
     */
    ViewProvider viewProvider;

    /**
     * User listeners are kept here rather than set on the view, so the internal listeners run
     * first and then forward to them.
     */
    private OnTouchListener userTouchListener;

    private OnFocusChangeListener userFocusListener;

    private OnClickListener userClickListener;

    /**
     * Shows the custom keyboard on every click, even when focus does not change, such as after the
     * keyboard was cancelled.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showCustomKeyboard();

            if (userClickListener != null) {
                userClickListener.onClick(v);
            }
        }
    };


    /**
     * idx indexes the left, top, right, bottom array from getCompoundDrawables, so LEFT is slot 0
     * and RIGHT is slot 2.
     */
    public enum Location {
        LEFT(0), RIGHT(2);

        final int idx;

        private Location(int idx) {
            this.idx = idx;
        }
    }

    private Location clearButtonLocation = Location.RIGHT;

    /**
     * Filled only by setupClearDrawable, so it stays null until reset() runs.
     */
    private Drawable clearDrawable;


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isFocused()) {
                setClearDrawableVisible(getText().length() > 0);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The hit test runs only while the clear slot holds a drawable. The zone runs from the
            // drawable's inner edge to the view's outer edge: for a right button with view width
            // 400, right padding 10 and a drawable 40 wide, x from 350 to 400 counts.
            if (getCurrentClearDrawable() != null && clearDrawable != null) {
                boolean tappedX = false;
                int x = (int) event.getX();
                int y = (int) event.getY();
                int left = (clearButtonLocation == Location.LEFT ? 0 : getWidth()
                        - getPaddingRight() - clearDrawable.getIntrinsicWidth());
                int right = (clearButtonLocation == Location.LEFT ? getPaddingLeft()
                        + clearDrawable.getIntrinsicWidth() : getWidth());
                if (x >= left && x <= right && y >= 0
                        && y <= (getBottom() - getTop())) {
                    tappedX = true;
                }
                // Every event inside the zone is consumed so it neither moves the cursor nor
                // reaches the user listener; the text is cleared only on ACTION_UP.
                if (tappedX) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        setText("");
                    }
                    return true;
                }
            }

            if (userTouchListener != null) {
                return userTouchListener.onTouch(v, event);
            }

            return false;
        }
    };

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Gaining focus shows the button only if text exists, and losing focus always hides
            // it.
            if (hasFocus) {
                setClearDrawableVisible(getText().length() > 0);

            } else {
                setClearDrawableVisible(false);
            }

            if (hasFocus) {
                showCustomKeyboard();
            } else {
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
            }

            if (userFocusListener != null) {
                userFocusListener.onFocusChange(v, hasFocus);
            }

        }
    };

    public KeyboardEditText(Context context) {
        super(context);
        init();
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KeyboardUtil.Type getKeyboardType() {
        return keyboardType;
    }

    /**
     * init has already registered the field, and KeyboardUtil ignores a second registration with
     * the same uuid.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardUtil.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        KeyboardUtil.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Call before the field is focused or clicked, since showing the keyboard reads both the type
     * and the provider.
     */
    public void setKeyboardConfig(KeyboardUtil.Type type, ViewProvider viewProvider) {
        keyboardType = type;
        this.viewProvider = viewProvider;
    }

    public ViewProvider getViewProvider() {
        return viewProvider;
    }

    /**
     * The context must be an Activity, because it is cast to one here and in later methods.
     * setShowSoftInputOnFocus(false) is invoked reflectively so that focus does not raise the
     * system keyboard, and a failure there is only logged.
     */
    public void init() {
        uuid = UUID.randomUUID().toString();

        Activity activity = (Activity) getContext();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Class<EditText> cls = EditText.class;
        try {
            Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(false);
            setShowSoftInputOnFocus.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyboardUtil.getInstance().register(this);

        super.setOnTouchListener(touchListener);
        super.setOnFocusChangeListener(focusListener);
        super.setOnClickListener(clickListener);

        super.addTextChangedListener(textWatcher);
    }

    /**
     * Hides the custom keyboard, lets the window show soft input, leaves the registry and clears
     * the internal listeners, so user listeners stored earlier are no longer called.
     */
    public void useSystemKeyboard() {
        hideCustomKeyboard();

        Activity activity = (Activity) getContext();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final Class<EditText> cls = EditText.class;
        try {
            Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(false);
            setShowSoftInputOnFocus.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyboardUtil.getInstance().unregister(this);

        super.setOnTouchListener(null);
        super.setOnFocusChangeListener(null);
        super.setOnClickListener(null);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        userTouchListener = onTouchListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        userFocusListener = focusChangeListener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        userClickListener = l;
    }

    /**
     * The uuid must be set first because every KeyboardUtil lookup goes through the current field.
     */
    public void showCustomKeyboard() {

        KeyboardUtil.getInstance().setCurrentUuid(getUuid());
        hideInputMethod();
        KeyboardUtil.getInstance().show();
    }

    public void hideCustomKeyboard() {
        KeyboardUtil.getInstance().hide();
    }

    /**
     * Uses the window token of whichever view the Activity has focused, and does nothing when no
     * view has focus.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && ((Activity) getContext()).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    public void showSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && ((Activity) getContext()).getCurrentFocus() != null) {
            imm.showSoftInput(this, 0);
        }
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Call after the compound drawables are set; the clear button cannot appear until
     * clearDrawable is filled.
     */
    public void reset() {
        setupClearDrawable();
        setClearDrawableVisible(false);
    }



    /**
     * Uses a drawable already in the chosen slot, or else the gray delete resource. Bounds are set
     * to the intrinsic size because setCompoundDrawables does not size drawables, and the minimum
     * height grows to fit the icon plus vertical padding.
     */
    private void setupClearDrawable() {
        clearDrawable = null;
        if (clearButtonLocation != null) {
            clearDrawable = getCompoundDrawables()[clearButtonLocation.idx];
        }
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R2.Drawable2.common_delete_btn_gray);
        }

        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());

        int height = clearDrawable.getIntrinsicHeight() + getPaddingTop()
                + getPaddingBottom();

        if (getSuggestedMinimumHeight() < height) {
            setMinimumHeight(height);
        }
    }

    private Drawable getCurrentClearDrawable() {
        return (clearButtonLocation != null) ? getCompoundDrawables()[clearButtonLocation.idx]
                : null;
    }

    /**
     * A non-null slot counts as visible. The method acts only when the requested state differs
     * from that, and it rewrites just the chosen slot, passing the other three drawables through.
     */
    public void setClearDrawableVisible(boolean visible) {

        Drawable[] compoundDrawables = getCompoundDrawables();

        if (visible != (getCurrentClearDrawable() != null)) {

            Drawable clearDrawable = visible ? this.clearDrawable : null;

            super.setCompoundDrawables((clearButtonLocation == Location.LEFT) ? clearDrawable
                            : compoundDrawables[0], compoundDrawables[1],
                    (clearButtonLocation == Location.RIGHT) ? clearDrawable
                            : compoundDrawables[2], compoundDrawables[3]);
        }

    }

    /**
     * KeyboardUtil keeps the field above the anchor view, or above the keyboard view when there is
     * no anchor, by scrolling the scroll view.
     */
    public interface ViewProvider {
        View getAnchorView();

        View getOverlayView();

        RelativeLayout getKeyboardContainer();

        KeyboardView getKeyboardView();

        ScrollView getScrollView();
    }
}
