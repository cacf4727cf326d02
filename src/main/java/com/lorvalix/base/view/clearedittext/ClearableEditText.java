/*
 * An EditText that shows a clear icon in its left or right compound-drawable slot while it has
 * focus and holds text, and empties itself when the icon is tapped. init registers the view as its
 * own touch and focus listener and installs a TextChangeWatcher, so focus changes and text updates
 * both drive setClearVisible. Listeners given by callers are stored and called after this view's
 * own handling. updateClearDrawable takes the icon from the slot named by iconLocation or falls
 * back to a bundled resource, and onTouch hit-tests the icon's area.
 */
package com.lorvalix.base.view.clearedittext;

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

public class ClearableEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener, TextChangeWatcher.OnTextInputListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller listeners; the overridden setters store them here instead of replacing this view's
     * own registration.
     */
    private OnFocusChangeListener focusListener;
    private View.OnTouchListener touchListener;
    /**
     * Kept while the icon is hidden, so setClearVisible can put it back.
     */
    private Drawable clearDrawable;
    private ClearListener clearListener;
    /**
     * Chooses the compound slot used for the icon.
     */
    private Location iconLocation = Location.RIGHT;


    public ClearableEditText(Context context) {
        super(context);
        this.init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        this.focusListener = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5111, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // A non-null drawable in the slot means the icon is showing; only then is the hit-test
            // done.
            if (this.getActiveClearDrawable() != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // For RIGHT the zone runs from width minus right padding minus icon width to the
                // right edge; for LEFT, from 0 to left padding plus icon width. Example: width
                // 600, right padding 20 and icon 48 give x from 532 to 600.
                int leftEdge = this.iconLocation == Location.LEFT ? 0 : this.getWidth() - this.getPaddingRight() - this.clearDrawable.getIntrinsicWidth();
                int rightEdge = this.iconLocation == Location.LEFT ? this.getPaddingLeft() + this.clearDrawable.getIntrinsicWidth() : this.getWidth();
                // Vertically the whole view height counts.
                boolean clearClicked = x >= leftEdge && x <= rightEdge && y >= 0 && y <= this.getBottom() - this.getTop();
                if (clearClicked) {
                    // Text is cleared only on ACTION_UP, but every event in the zone returns true,
                    // so the caller's touch listener never sees it.
                    if (event.getAction() == 1) {
                        this.setText("");
                        if (this.clearListener != null) {
                            this.clearListener.onClearClick();
                        }
                    }

                    return true;
                }
            }

            // Outside the zone, the caller's listener decides; false when none is set.
            return this.touchListener != null && this.touchListener.onTouch(v, event);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5112, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (hasFocus) {
            // The icon shows on gaining focus only if there is text.
            this.setClearVisible(this.getText().length() > 0);
        } else {
            this.setClearVisible(false);
        }

        if (this.focusListener != null) {
            this.focusListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public void onTextUpdated(EditText editor, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editor, text}, this, changeQuickRedirect, false, 5113, new Class[]{EditText.class, String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Updates arriving while unfocused leave the icon as it is.
        if (this.isFocused()) {
            this.setClearVisible(this.getText().length() > 0);
        }
    }


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 5114, new Class[]{Drawable.class, Drawable.class, Drawable.class, Drawable.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.setCompoundDrawables(left, top, right, bottom);
        // Drawables set from outside are rechecked, so a new drawable in the icon slot becomes the
        // clear icon.
        this.updateClearDrawable();
    }


    private void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5115, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Registered through super so the overridden setters, which only store caller listeners,
        // are bypassed.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextChangeWatcher(this, this));
        // A drawable the layout placed in the slot becomes the icon, and is then removed until
        // focus and text call for it.
        this.updateClearDrawable();
        this.setClearVisible(false);
    }

    private void updateClearDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5116, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        this.clearDrawable = null;
        if (this.iconLocation != null) {
            this.clearDrawable = this.getCompoundDrawables()[this.iconLocation.idx];
        }

        if (this.clearDrawable == null) {
            // Fallback when the slot is empty.
            this.clearDrawable = this.getResources().getDrawable(R.drawable.common_delete_btn_gray);
        }

        // setCompoundDrawables does not size drawables, so bounds are set to the intrinsic size
        // here.
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Example: top and bottom padding of 10 each with a 48px icon gives 68; the minimum height
        // is only ever raised.
        int iconHeight = +this.getPaddingTop() + this.clearDrawable.getIntrinsicHeight() + this.getPaddingBottom();
        if (this.getSuggestedMinimumHeight() < iconHeight) {
            this.setMinimumHeight(iconHeight);
        }

    }

    private Drawable getActiveClearDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        } else {
            return this.iconLocation != null ? this.getCompoundDrawables()[this.iconLocation.idx] : null;
        }
    }

    public void setClearVisible(boolean showClear) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showClear ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5118, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Drawable[] drawables = this.getCompoundDrawables();
        // The slot changes only when the requested state differs from what the slot shows now.
        if (showClear != (this.getActiveClearDrawable() != null)) {
            Drawable iconDrawable = null;

            if (showClear) {
                iconDrawable = this.clearDrawable;
            }

            // Calls super directly so updateClearDrawable does not run again; the other three
            // slots are passed back unchanged.
            super.setCompoundDrawables(this.iconLocation == Location.LEFT ? iconDrawable : drawables[0], drawables[1], this.iconLocation == Location.RIGHT ? iconDrawable : drawables[2], drawables[3]);
        }

    }

    public enum Location {
        LEFT(0),
        RIGHT(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Index into the left, top, right, bottom array from getCompoundDrawables, so 0 is left
         * and 2 is right.
         */
        final int idx;

        Location(int index) {
            this.idx = index;
        }
    }

    public interface ClearListener {
        void onClearClick();
    }


}
