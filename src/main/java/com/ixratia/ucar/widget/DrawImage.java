/*
 * Cross-fades between drawables[currentIndex] and the one after it. The current drawable is
 * painted on top with alpha 255 * (1 - fadeProgress), over the next one at full opacity.
 * nextDrawable is replaced only when currentIndex has changed since the previous draw; the last
 * index pairs with itself.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class DrawImage extends View {
    private List<Drawable> drawables; // 显示的图片
    private float fadeProgress; // 过渡百分比
    private int currentIndex; // 当前的索引
    private int previousIndex = 0; // 之前的索引
    private Drawable nextDrawable; // 下一张图片

    public DrawImage(Context context) {
        super(context);
    }

    public DrawImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawImage(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        if (drawables == null)
            return;
        // Example: fadeProgress 0 gives 255 (fully opaque), 0.4 gives 153, and 1.0 gives 0.
        int i = (int) (255 - fadeProgress * 255);
        Drawable d = drawables.get(currentIndex);
        d.setBounds(0, 0, getWidth(), getHeight());
        nextDrawable.setBounds(0, 0, getWidth(), getHeight());
        // Recomputed only on an index change; previousIndex is updated after drawing to record it.
        if (previousIndex != currentIndex) {
            if (currentIndex != drawables.size() - 1) {
                nextDrawable = drawables.get(currentIndex + 1);
            } else {
                nextDrawable = drawables.get(currentIndex);
            }
        }
        d.setAlpha(i);
        nextDrawable.setAlpha(255);
        // Next is drawn first, so the fading current image sits above it.
        nextDrawable.draw(canvas);
        d.draw(canvas);
        previousIndex = currentIndex;
        super.onDraw(canvas);
    }
}
