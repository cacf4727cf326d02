/*
 * EditText that hides the system soft keyboard and drives a KeyboardView from the hosting Activity
 * instead. Each constructor suppresses the soft input and installs touch and focus listeners.
 * bindKeyboard fills a KeyboardManager with the Activity's keyboard views, this field and a
 * numeric layout chosen by numberXLayout. The static accessors expose private state to the helper
 * listener classes. The context must be an Activity, since it is cast to one.
 */
package com.ixratia.ucar.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixratia.ucar.pilot.R;

import java.lang.reflect.Method;

import unnamed.KeyboardManager;
import unnamed.KeyboardAnimationListener;
import unnamed.KeyboardFocusListener;
import unnamed.KeyboardTouchListener;

/**
 * 自定义EditText
 **/
public class KeyboardEditText extends EditText {
    /**
     * Kept for the Activity casts and handed to the KeyboardManager.
     */
    private Context context;
    // 添加控制自定义按钮的类
    private KeyboardManager keyboardManager;
    // 是否使用带X的数字键盘的标识(x+0——9 可以输入)
    private boolean numberXLayout = false;

    public ScrollView scrollView;

    // 键盘触摸事件
    private OnTouchListener touchListener = new KeyboardTouchListener(this);
    // 键盘焦点事件
    private OnFocusChangeListener focusListener = new KeyboardFocusListener(this);
    // 键盘弹出动画
    private Animation.AnimationListener animationListener = new KeyboardAnimationListener(this);

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupInputBehavior();
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupInputBehavior();
    }

    public KeyboardEditText(Context context) {
        super(context);
        this.context = context;
        setupInputBehavior();
    }

    // 是否显示带X的数字键盘(X+0到9 可以输入)
    public final void setNumberXLayout(boolean xLayout) {
        this.numberXLayout = xLayout;
        // Rebinds at once so the chosen layout takes effect immediately.
        this.keyboardManager = obtainManager(this);
    }

    private void setupInputBehavior() {
        // On API 10 and below, TYPE_NULL stops the system keyboard. On newer versions the window
        // hides it and setShowSoftInputOnFocus(false) is called by reflection. If that call
        // throws, the exception is printed and the listeners are still installed.
        if (Build.VERSION.SDK_INT <= 10) {
            // 如果是2.3
            this.setInputType(InputType.TYPE_NULL);

        } else {
            // 3.0以上
            // 软键盘的不显示
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            try {

                Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                        new Class[]{boolean.class});
                method.setAccessible(false);
                method.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置触摸监听
        this.setOnTouchListener(touchListener);
        // 设置焦点改变监听
        this.setOnFocusChangeListener(focusListener);
    }

    /**
     * 创建键盘管理器
     */
    private KeyboardManager bindKeyboard() {
        // An existing manager is reused, and each call overwrites all of its fields. Views are
        // looked up by id in the Activity, so fields in one Activity share one KeyboardView, and
        // the last field bound owns its listener.
        if (keyboardManager == null) {
            keyboardManager = KeyboardManager.create();
        }

        keyboardManager.context = this.context;

        // The Activity layout must contain keyboard_view, because it is dereferenced below.
        keyboardManager.keyboardView = (KeyboardView) ((Activity) context)
                .findViewById(R.id.keyboard_view);

        keyboardManager.keyboardLayout = (RelativeLayout) ((Activity) context)
                .findViewById(R.id.keyboard_layout);

        keyboardManager.substrate = (View) ((Activity) context).findViewById(R.id.substrate);

        keyboardManager.cutlineKeyboard = (View) ((Activity) context)
                .findViewById(R.id.cutline_keyboard);

        keyboardManager.editText = this;

        // Picks the layout with the extra X key when numberXLayout is set, otherwise the
        // digits-only layout.
        if (numberXLayout) {
            keyboardManager.keyboard = new Keyboard(context,
                    R.layout.keybroad_number_x_layout);
        } else {
            keyboardManager.keyboard = new Keyboard(context,
                    R.layout.keybroad_number_layout);
        }
        keyboardManager.keyboardView.setKeyboard(keyboardManager.keyboard);
        keyboardManager.keyboardView.setEnabled(true);
        // Key previews are turned off; the view is enabled and its action listener comes from the
        // manager.
        keyboardManager.keyboardView.setPreviewEnabled(false);

        keyboardManager.keyboardView
                .setOnKeyboardActionListener(keyboardManager.keyboardActionListener);

        return keyboardManager;
    }

    public static KeyboardManager obtainManager(KeyboardEditText keyboardEditText){
        // Binding again returns the same manager instance with its fields refreshed.
        return keyboardEditText.bindKeyboard();
    }

    public static Context getHostContext(KeyboardEditText keyboardEditText){
        return keyboardEditText.context;
    }

    public static KeyboardManager setManager(KeyboardEditText keyboardEditText, KeyboardManager keyboardManager){
        // Replaces the stored manager and returns the value just stored.
        keyboardEditText.keyboardManager = keyboardManager;
        return keyboardEditText.keyboardManager;
    }

    public static KeyboardManager getManager(KeyboardEditText keyboardEditText){
        return keyboardEditText.keyboardManager;
    }

    public static Animation.AnimationListener getAnimationListener(KeyboardEditText keyboardEditText){
        return keyboardEditText.animationListener;
    }

    public static ScrollView getScrollView(KeyboardEditText keyboardEditText){
        return keyboardEditText.scrollView;
    }

}
