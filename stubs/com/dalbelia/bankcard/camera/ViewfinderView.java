package com.dalbelia.bankcard.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the bank-card scanner's frame over the camera preview (com.dalbelia's OCR, a
 * device, not rebuilt): a plain rectangle where the card goes, its edges drawn brighter once the
 * kernel found them (it finds none here).
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint();
    private final int[] found = new int[4];

    public ViewfinderView(Context context, int width, int height) {
        this(context, width, height, false);
    }

    public ViewfinderView(Context context, int width, int height, boolean isFatty) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setLeftLine(int found) {
        this.found[0] = found;
        invalidate();
    }

    public void setTopLine(int found) {
        this.found[1] = found;
        invalidate();
    }

    public void setRightLine(int found) {
        this.found[2] = found;
        invalidate();
    }

    public void setBottomLine(int found) {
        this.found[3] = found;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float left = w / 10f;
        float top = h / 4f;
        float right = w - left;
        float bottom = h - top;
        float[][] edges = {{left, top, left, bottom}, {left, top, right, top}, {right, top, right, bottom}, {left, bottom, right, bottom}};
        for (int i = 0; i < 4; i++) {
            paint.setColor(found[i] == 1 ? Color.GREEN : Color.WHITE);
            canvas.drawLine(edges[i][0], edges[i][1], edges[i][2], edges[i][3], paint);
        }
    }
}
