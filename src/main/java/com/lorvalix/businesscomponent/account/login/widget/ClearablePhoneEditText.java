/*
 * EditText that shows a clear icon on its right while it has focus and holds text; lifting a touch
 * on the icon empties the field and calls an OnClearListener. The view registers itself in init as
 * its own touch, focus and text listener and keeps outside touch and focus listeners in fields,
 * calling them after its own handling. Whatever fills the icon slot doubles as the visibility
 * flag, and setClearVisible swaps clearDrawable in or out of that slot.
 */
package com.lorvalix.businesscomponent.account.login.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.TextChangeWatcher;

@SuppressLint("AppCompatCustomView")
public class ClearablePhoneEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener, TextChangeWatcher.OnTextInputListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * idx indexes the array from getCompoundDrawables, where 0 is left and 2 is right.
     */
    public enum Location {
        LEFT(0), RIGHT(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        final int idx;

        Location(int idx) {
            this.idx = idx;
        }
    }

    public interface OnClearListener {

        /**
         * 点击清空按钮事件
         **/
        void onClear();
    }

    private Location location = Location.RIGHT;

    private Drawable clearDrawable; // 清除图片

    private OnClearListener clearListener; // 清除事件监听

    /**
     * Outside focus and touch listeners are kept here, not registered, because this view must stay
     * the registered listener.
     */
    private OnFocusChangeListener focusListener; // 焦点更改事件监听

    private OnTouchListener touchListener; // 触摸事件监听

    public ClearablePhoneEditText(Context context) {
        super(context);
        init();
    }

    public ClearablePhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearablePhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * A touch that the visible clear icon handles is consumed and never reaches touchListener;
     * otherwise touchListener decides, and false lets the EditText handle it as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5899, new Class[]{View.class, MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (getActiveCompoundDrawable() != null) {
            if (handleClearTouch(event)) return true;
        }
        if (touchListener != null) return touchListener.onTouch(v, event);
        else return false;
    }

    /**
     * The hit area is the full height and, on the right, runs from the icon's left edge to the
     * view's edge: width 400, paddingRight 20 and icon width 48 give x from 332 to 400. Every
     * action inside returns true, but only ACTION_UP clears the text.
     */
    private boolean handleClearTouch(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5900, new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int left = location == Location.LEFT ? 0 : getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
        int right = location == Location.LEFT ? getPaddingLeft() + clearDrawable.getIntrinsicWidth() : getWidth();
        boolean isInnerWidth = x >= left && x <= right;
        int top = 0;
        int bottom = getBottom() - getTop();
        boolean isInnerHeight = y >= top && y <= bottom;
        boolean isClearAction = isInnerWidth && isInnerHeight;
        if (isClearAction) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.setText("");
                if (clearListener != null) clearListener.onClear();
            }
            return true;
        }
        return false;
    }

    /**
     * On gaining focus the icon shows only if there is text; losing focus hides it; the stored
     * listener is called last with the same arguments.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5901, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasFocus) {
            setClearVisible(getText().length() > 0);
        } else {
            setClearVisible(false);
        }
        if (focusListener != null) focusListener.onFocusChange(v, hasFocus);
    }

    /**
     * Called through the TextChangeWatcher added in init; an unfocused field keeps the icon
     * hidden.
     */
    @Override
    public void onTextUpdated(EditText editText, String text) {
        if (PatchProxy.proxy(new Object[]{editText, text}, this, changeQuickRedirect, false, 5902, new Class[]{EditText.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFocused()) setClearVisible(getText().length() > 0);
    }

    /**
     * An outside change re-reads the icon slot, so a drawable put there becomes clearDrawable;
     * setClearVisible calls super directly to skip this.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 5903, new Class[]{Drawable.class, Drawable.class, Drawable.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setCompoundDrawables(left, top, right, bottom);
        updateClearDrawable();
    }

    /**
     * Listeners go through super because this class's own setters only store them. The icon is
     * picked before hiding, so a right drawable already set from layout attributes is adopted and
     * then removed from view.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextChangeWatcher(this,this));
        updateClearDrawable();
        setClearVisible(false);
    }

    /**
     * Falls back to common_delete_btn_gray when the slot is empty, and sets intrinsic bounds
     * because setCompoundDrawables draws with the bounds already set.
     */
    private void updateClearDrawable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearDrawable = null;
        if (location != null) {
            clearDrawable = getCompoundDrawables()[location.idx];
        }
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.common_delete_btn_gray);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Vertical paddings of 10 and 10 with a 48-pixel icon raise the minimum height to 68.
        int marginVerticalPx = getPaddingTop() + clearDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < marginVerticalPx)
            setMinimumHeight(marginVerticalPx);
    }

    /**
     * A non-null result means the icon is currently showing.
     */
    private Drawable getActiveCompoundDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5906, new Class[0], Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return location != null ? getCompoundDrawables()[location.idx] : null;
    }

    /**
     * Acts only on a change of state and copies the other three slots unchanged. Calling super
     * skips updateClearDrawable, which on hiding would find the slot empty and swap clearDrawable
     * for the default resource.
     */
    public void setClearVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean wasVisible = getActiveCompoundDrawable() != null;
        if (visible != wasVisible) {
            Drawable activeClearDrawable = visible ? clearDrawable : null;
            super.setCompoundDrawables(
                    location == Location.LEFT ? activeClearDrawable : drawables[0],
                    drawables[1],
                    location != Location.RIGHT ? drawables[2] : activeClearDrawable,
                    drawables[3]
            );
        }
    }
}
