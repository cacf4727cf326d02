/*
 * Makes GridView measure itself at the full height of all its rows, then, after the cells draw,
 * strokes one-pixel grey lines over them. A cell gets a line on its right edge when a cell follows
 * it in the same row, and a line on its bottom edge when a cell sits directly below it.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid that shows all its rows (it sits inside scrolling cards) and draws a thin divider
 * between neighbouring cells, inside the grid only.
 */
public class CustomDividerGridView extends GridView {

    /**
     * One paint is shared by every divider stroke; its colour and width are set once in the
     * two-argument constructor, which the one-argument constructor also goes through.
     */
    private final Paint dividerPaint = new Paint();

    public CustomDividerGridView(Context context) {
        this(context, null);
    }

    public CustomDividerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(Color.rgb(0xDE, 0xDE, 0xDE));
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the measure spec's size bits hold, so AT_MOST
        // with it lets the grid report the height of every row instead of being cut to the
        // parent's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        // getNumColumns can report zero or less before the first layout, and the modulo below
        // would then divide by zero.
        if (columns <= 0) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // With 3 columns and 7 cells, cells 2 and 5 end a row and cell 6 is the last one, so
            // those get no right line; cells 0 to 3 each have a cell three places on, so they get
            // a bottom line.
            if ((i + 1) % columns != 0 && i + 1 < count) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), dividerPaint);
            }
            if (i + columns < count) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), dividerPaint);
            }
        }
    }
}
