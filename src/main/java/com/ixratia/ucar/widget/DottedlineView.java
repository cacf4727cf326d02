/*
 * Draws a horizontal dashed line centred vertically. Dashes and gaps are both dotGap long, and the
 * stroke is as thick as the view is tall. onSizeChanged stores the size and sets the stroke width
 * before onDraw uses them.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.ucar.pilot.R;

public class DottedlineView extends View {
    private Paint dotPaint;
    private int width;
    private int dotGap;
    private int height;

    public DottedlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DottedlineView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        //抗锯齿效果
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(context.getResources().getColor(R.color.common_color_dotted_line));
        // 6 dp rounded to whole pixels; at density 2.0 this is 12 px.
        dotGap = (int) ((6) * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Views 10 px wide or narrower draw no dashes.
        if (width > 10) {
            int x = 0;
            while (x < width) {
                // Example: dotGap 12, width 50 draws dashes starting at x 0, 24 and 48; the last
                // one runs past the edge.
                canvas.drawLine(x, height / 2f, x + dotGap, height / 2f, dotPaint); //右绘图路线
                x += dotGap * 2;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Stroke width equals the height, so each dash fills the full height.
        dotPaint.setStrokeWidth(height);
        postInvalidate();
    }
}
