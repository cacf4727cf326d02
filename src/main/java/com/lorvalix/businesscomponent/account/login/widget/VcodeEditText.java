/*
 * EditText for a verification code that draws its own row of six boxes, with the characters or
 * dots centred in them. init caps input at six characters, hides the cursor and takes focus;
 * afterTextChanged keeps the selection at the end and reports the length to an
 * OnCodeLengthListener. setMode picks the system keyboard or the custom one from KeyboardEditText.
 */
package com.lorvalix.businesscomponent.account.login.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;

import unnamed.R2;

/** @Description VCode 控件*/
public class VcodeEditText extends KeyboardEditText implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * focusedColor marks the box at the next input position; unfocusedColor colours all the
     * others.
     */
    private int unfocusedColor = getResources().getColor(R2.Color2.color_e5e5e5);
    private int focusedColor = getResources().getColor(R2.Color2.color_dbac6f);

    /**
     * Drawing uses codeLength, while the filter in init uses its own literal 6, so both set how
     * many characters fit.
     */
    private int codeLength = 6;

    /**
     * When false, onDraw shows a filled circle for each character instead of the character.
     */
    private boolean showText = true;

    private OnCodeLengthListener callback;

    public VcodeEditText(Context context) {
        super(context);
    }

    public VcodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VcodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Disabling long-click keeps the selection menu away; listening to its own text keeps the
     * selection and callback in step with input.
     */
    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCursorVisible(false);
        setLongClickable(false);
        this.addTextChangedListener(this);
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        focusInput();
    }

    public void focusInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.findFocus();
    }

    /**
     * Mode 1 shows the system keyboard; any other value runs the base class's init and then shows
     * the custom keyboard.
     */
    public void setMode(int keyboardMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardMode)}, this, changeQuickRedirect, false, 5912, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (keyboardMode) {
            case 1:
                useSystemKeyboard();
                showSystemKeyboard();
                break;
            // 默认支持一种自定义键盘， 可自扩展
            default:
                super.init();
                showCustomKeyboard();
                break;
        }
    }

    public void setCallback(OnCodeLengthListener callback) {
        this.callback = callback;
    }

    /**
     * super.onDraw is not called, so only these boxes and characters appear. Boxes are squares as
     * tall as the view, capped at width / codeLength, with the spare width split into five gaps:
     * width 660 and height 90 give gaps of (660 - 540) / 5 = 24, so box i starts at i * 114 and
     * the last ends at 660.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5913, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int currentWidth = getWidth();
        int currentHeight = getHeight();
        if (currentHeight > currentWidth / codeLength) {
            currentHeight = currentWidth / codeLength;
            this.setHeight(currentHeight);
        }
        int padding = (currentWidth - currentHeight * codeLength) / 5;
        for (int i = 0; i < codeLength; i++) {
            RectF rect = new RectF(i * (currentHeight + padding), 0, i * (currentHeight + padding) + currentHeight, currentHeight);
            // The box whose index equals the text length is highlighted, so with all six
            // characters entered none is.
            boxPaint.setColor(this.getText().length() == i ? focusedColor : unfocusedColor);
            canvas.drawRoundRect(rect, 0, 0, boxPaint);
            // Filling a white rectangle inset by 2 pixels over the coloured one leaves a 2-pixel
            // border.
            RectF innerRect = new RectF(rect.left + 2, rect.top + 2, rect.right - 2, rect.bottom - 2);
            boxPaint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(innerRect, 0, 0, boxPaint);
        }

        textPaint.setColor(this.getTextColors().getDefaultColor());
        textPaint.setTextSize(this.getTextSize());
        String content = this.getText().toString();
        if (showText) {
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centres the glyphs vertically; top is negative, so height 90, top -40 and bottom 10
            // give a baseline of 60.
            int baseline = (currentHeight - fontMetrics.top - fontMetrics.bottom) / 2;
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < content.length(); i++) {
                canvas.drawText(String.valueOf(content.charAt(i)), i * (currentHeight + padding) + currentHeight / 2, baseline, textPaint);
            }
        } else {
            for (int i = 0; i < content.length(); i++) {
                canvas.drawCircle(i * (currentHeight + padding) + currentHeight / 2, currentHeight / 2, currentHeight / 8, textPaint);
            }
        }

    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 5915, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the hidden cursor at the end so each new character appends to the code.
        this.setSelection(editable.length());
        if (this.callback != null) {
            this.callback.onLengthChanged(editable.length());
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 5916, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Paste first empties the field, so the pasted text replaces the code rather than being
        // inserted, and the length filter still trims it to six.
        if (id == android.R.id.paste) {
            this.setText("");
        }
        return super.onTextContextMenuItem(id);
    }


    public interface OnCodeLengthListener {
        void onLengthChanged(int length);
    }
}
