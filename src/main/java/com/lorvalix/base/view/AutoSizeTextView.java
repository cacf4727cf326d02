/*
 * A TextView that shrinks its pixel text size until the text fits the width inside its paddings.
 * It steps down one pixel at a time, stopping at five pixels below its starting size.
 * initTextMetrics records the starting size and that floor once, from the constructor.
 * fitTextToWidth measures the text with a private copy of the paint and applies the size it
 * settles on. onTextChanged refits using the measured width, and onSizeChanged refits only when
 * the width changes.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.orhanobut.logger.Logger;

public class AutoSizeTextView extends TextView {

    private static float minValidTextSize = 1;
    private static float defaultTextSize = 20;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once. The setTextSize calls in fitTextToWidth don't update it, so every fit starts
     * again from the full size, and text can grow back after it gets shorter.
     */
    private float originalTextSize;
    private float minTextSize;
    private String text = "";

    /**
     * A separate paint for trial sizes, so measuring at smaller sizes leaves the view's own paint
     * alone until the result is applied.
     */
    private Paint textPaint;

    public AutoSizeTextView(Context context, AttributeSet set) {
        super(context, set);
        initTextMetrics();
    }

    private void initTextMetrics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4951, new Class[0], void.class).isSupported) {
            return;
        }
        textPaint = new TextPaint();
        textPaint.set(this.getPaint());
        // Sizes are in pixels. A size at or below 1 px is treated as unset and replaced with 20
        // px. The floor set below is that starting size minus 5 px.
        originalTextSize = getTextSize();
        if (originalTextSize <= minValidTextSize) {
            originalTextSize = defaultTextSize;
        }
        // 最小动态字号映射到给定字号减5号字
        minTextSize = originalTextSize - 5;
    }

    private void fitTextToWidth(String text, int width) {
        if (PatchProxy.proxy(new Object[]{text, Integer.valueOf(width)}, this, changeQuickRedirect, false, 4952,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }

        if (width > 0) {
            int avaiWidth = width - getPaddingLeft()
                    - getPaddingRight();
            // 从初始字号开始调整
            float trySize = originalTextSize;
            textPaint.setTextSize(trySize);
            //如果最初这个字符串的宽度大于TextView的真实宽度，就开始调整字体，起到缩小的作用
            while ((trySize > minTextSize)
                    && (textPaint.measureText(text) > avaiWidth)) {
                if (((int) textPaint.measureText(text)) >= avaiWidth) {
                    trySize -= 1;
                    // The loop stops at the floor, so text may still overflow at that size.
                    if (trySize <= minTextSize) {
                        trySize = minTextSize;
                        break;
                    }

                    textPaint.setTextSize(trySize);
                }
            }
            // Applied in raw pixels to match getTextSize. It also runs when no shrinking was
            // needed, which restores the full starting size.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, Integer.valueOf(start), Integer.valueOf(lengthBefore), Integer.valueOf(lengthAfter)}, this,
                changeQuickRedirect, false, 4953, new Class[]{CharSequence.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Before the first layout the measured width is 0, so fitTextToWidth changes nothing;
        // onSizeChanged does the fit once a width exists.
        fitTextToWidth(text.toString(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this,
                changeQuickRedirect, false, 4954, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger.e("new(" + w + "," + h + ") old(" + oldw + "," + oldh + ")");

        // Only the width affects the fit, so changes to height alone skip it.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
