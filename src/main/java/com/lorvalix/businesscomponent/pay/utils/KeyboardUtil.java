/*
 * Runs one custom keyboard shared by all registered KeyboardEditText fields. The singleton holds
 * the registered fields and the uuid of the current one. Every view it uses (context, overlay,
 * container, keyboard view, scroll view, anchor) comes from the current field's ViewProvider, so
 * setCurrentUuid must run before show. show reveals the views with a slide-in, builds a Keyboard
 * from the field's Type and wires keyActionListener, which edits the current field's text.
 * adjustScroll keeps the field above the anchor, and a VisibilityListener hears show and hide
 * along with the field's uuid.
 */
package com.lorvalix.businesscomponent.pay.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.lorvalix.base.application.PilotApp;

import java.util.ArrayList;

import unnamed.R2;

public class KeyboardUtil {

    private static KeyboardUtil instance;

    private ArrayList<KeyboardEditText> editTexts = new ArrayList<>();

    /**
     * Null until the first setCurrentUuid; while it matches no registered field, every lookup
     * returns null and show and hide touch no views.
     */
    private String currentUuid;

    VisibilityListener listener;

    private KeyboardUtil() {
    }

    /**
     * Creates the instance lazily, and again after unregister has dropped it.
     */
    public static KeyboardUtil getInstance() {
        if (instance == null) {
            instance = new KeyboardUtil();
        }
        return instance;
    }

    /**
     * A field already listed with the same uuid is not added again, which absorbs the second
     * registration from onAttachedToWindow after init.
     */
    void register(KeyboardEditText editText) {

        if (editTexts.size() > 0) {

            boolean isContain = false;
            for (KeyboardEditText text : editTexts) {
                if (text.getUuid().equals(editText.getUuid())) {
                    isContain = true;
                }
            }
            if (!isContain) {
                editTexts.add(editText);
            }

        } else {

            editTexts.add(editText);
        }

    }

    /**
     * Removal uses equals, which View leaves as identity. If the list is already empty, the
     * singleton itself is dropped, so the next getInstance starts with no fields, no current uuid
     * and no listener.
     */
    public void unregister(KeyboardEditText editText) {
        if (editTexts != null && editTexts.size() > 0) {
            editTexts.remove(editText);
        } else {
            instance = null;
        }
    }

    /**
     * With no current field, or a type not handled by the switch, the number-with-x layout is
     * used.
     */
    public Keyboard createKeyboard() {

        KeyboardEditText currentEditText = getCurrentEditText();

        if (currentEditText != null) {
            switch (currentEditText.getKeyboardType()) {
                case NUMBER_KEYBOARD:
                    return new Keyboard(getContext(), R2.Layout.keybroad_number_layout);
                case ID_KEYBOARD:
                    return new Keyboard(getContext(), R2.Layout.keybroad_number_x_layout);
                case NUMBER_EMPTY:
                    return new Keyboard(getContext(), R2.Layout.keybroad_number_empty_layout);

            }
        }

        return new Keyboard(getContext(), R2.Layout.keybroad_number_x_layout);
    }

    private Context getContext() {
        KeyboardEditText text = getCurrentEditText();

        return text == null ? null : text.getContext();
    }

    private KeyboardEditText getCurrentEditText() {
        if (editTexts != null && editTexts.size() > 0) {
            for (KeyboardEditText text : editTexts) {
                if (text.getUuid().equals(currentUuid)) {
                    return text;
                }
            }
        }

        return null;
    }

    public void setCurrentUuid(String uuid) {
        currentUuid = uuid;
    }

    public boolean isKeyboardVisible() {
        RelativeLayout container = getKeyboardContainer();

        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * A show on a hidden keyboard notifies the listener, reveals the views and adds the layout
     * listener so scrolling waits for the new layout. A show while already visible, as when focus
     * moves to another field, scrolls at once instead. In both cases the keyboard is rebuilt so
     * its layout follows the current field's Type.
     */
    public void show() {

        if (!isKeyboardVisible()) {
            KeyboardEditText keyboardEditText = getCurrentEditText();
            if (listener != null && keyboardEditText != null) {
                listener.onVisibilityChanged(true, keyboardEditText.getUuid());
            }

            View overlay = getOverlayView();
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
                overlay.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            RelativeLayout container = getKeyboardContainer();
            if (container != null) {
                container.setAnimation(createShowAnimation());
                container.setVisibility(View.VISIBLE);
            }

            KeyboardView keyboardView = getKeyboardView();
            if (keyboardView != null) {
                keyboardView.setVisibility(View.VISIBLE);
            }

        } else {
            adjustScroll();
        }

        KeyboardView keyboardView = getKeyboardView();

        Keyboard keyboard = createKeyboard();

        if (keyboardView != null) {

            if (keyboard != null) {
                keyboardView.setKeyboard(keyboard);
            }
            keyboardView.setEnabled(true);
            keyboardView.setPreviewEnabled(false);
            // onKey looks up the current field on each key, so one listener serves every field.
            keyboardView.setOnKeyboardActionListener(keyActionListener);

        }

    }

    /**
     * The listener hears false only if the keyboard was visible, but the views are set to GONE
     * either way.
     */
    public void hide() {
        KeyboardEditText keyboardEditText = getCurrentEditText();

        if (isKeyboardVisible() && listener != null && keyboardEditText != null) {
            listener.onVisibilityChanged(false, keyboardEditText.getUuid());
        }

        View overlay = getOverlayView();
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }

        RelativeLayout container = getKeyboardContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        KeyboardView keyboardView = getKeyboardView();
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }

    }

    private RelativeLayout getKeyboardContainer() {

        KeyboardEditText editText = getCurrentEditText();

        if (editText != null && editText.getViewProvider() != null) {
            return editText.getViewProvider().getKeyboardContainer();
        }
        return null;
    }

    private View getOverlayView() {

        KeyboardEditText currentEditText = getCurrentEditText();

        return currentEditText != null ? currentEditText.getViewProvider().getOverlayView() : null;

    }

    private KeyboardView getKeyboardView() {

        KeyboardEditText currentEditText = getCurrentEditText();

        return currentEditText != null ? currentEditText.getViewProvider().getKeyboardView() : null;
    }

    /**
     * The layout listener is removed first so that it fires once per show. Example: field top at
     * 900, height 100, anchor at 800; since 800 < 1000, scrollY grows by 200 plus the margin
     * dimension. An anchor at or below the field's bottom causes no scroll.
     */
    private void adjustScroll() {
        KeyboardEditText editText = getCurrentEditText();

        if (editText == null) {
            return;
        }

        if (editText.getViewProvider().getScrollView() == null) {
            return;
        }

        View overlay = getOverlayView();

        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (overlay != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            overlay.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        final int[] edittextLocationXy = {0, 0};
        editText.getLocationInWindow(edittextLocationXy);

        final int[] anchorViewLocationXy = getInstance().getAnchorLocation();

        int edittextheight = editText.getHeight();

        if (anchorViewLocationXy[1] < edittextLocationXy[1] + edittextheight) {
            int yOffset = edittextLocationXy[1] + edittextheight - anchorViewLocationXy[1]
                    + (int) PilotApp.getContext().getResources().getDimension(R2.Dimen.dd_dimen_76px);

            int scrollY = editText.getViewProvider().getScrollView().getScrollY();

            editText.getViewProvider().getScrollView().scrollTo(0, yOffset + scrollY);
        }
    }

    /**
     * Window coordinates of the anchor view, else of the keyboard view, else {0, 0} when neither
     * exists or no field is current.
     */
    public int[] getAnchorLocation() {
        int[] anchorViewLocationXy = {0, 0};
        KeyboardEditText editText = getCurrentEditText();

        if (editText == null) {
            return anchorViewLocationXy;
        }

        if (editText.getViewProvider().getAnchorView() != null) {
            editText.getViewProvider().getAnchorView().getLocationInWindow(anchorViewLocationXy);
        } else if (editText.getViewProvider().getKeyboardView() != null) {
            editText.getViewProvider().getKeyboardView().getLocationInWindow(anchorViewLocationXy);
        }

        return anchorViewLocationXy;
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            adjustScroll();
        }
    };

    /**
     * Starts one full own height below its final place and slides up over 300 ms, with no
     * horizontal movement.
     */
    private TranslateAnimation createShowAnimation() {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(300);

        return slide;
    }

    /**
     * Editing keys act at the current field's selection start, and any other code except -100
     * inserts the character with that code there.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            KeyboardEditText editText = getCurrentEditText();
            if (editText == null) {
                return;
            }

            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hide();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deletes the character before the cursor; at position 0 or on empty text nothing
                // happens.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == 57419) {
                // move the cursor one position left
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) {
                // move the cursor one position right
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            } else if (primaryCode != -100) {
                // key code -100 inserts nothing
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };


    /**
     * Receives true when show reveals a hidden keyboard and false when hide closes a visible one.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible, String uuid);
    }

    /**
     * Only one listener is held: a new one replaces the old, and it is lost when unregister drops
     * the singleton.
     */
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public enum Type {
        NUMBER_KEYBOARD,
        NUMBER_EMPTY,
        ID_KEYBOARD
    }
}
