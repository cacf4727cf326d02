/*
 * Vertical A–Z plus "#" index bar. onDraw divides the height minus 30 px into equal slots, one
 * letter each, and marks selectedIndex in blue bold. dispatchTouchEvent maps the touch y onto the
 * same slots and calls the listener whenever the slot changes. It also shows letterHint while
 * touched and hides it on release. Callers must assign the public listener and letterHint fields;
 * letterHint is used on every press and release.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

public class ContactsRightFastIndexView extends View {
    public LetterSelectedListener listener;
    public TextView letterHint;
    /**
     * Set on press, cleared on release or cancel; onDraw fills a light background while it is
     * true.
     */
    private boolean touching = false; // 是否被触摸
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is selected; it is reset on release so the next press always reports its
     * letter.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    public ContactsRightFastIndexView(Context context) {
        super(context);
    }

    public ContactsRightFastIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsRightFastIndexView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (touching) {
            canvas.drawColor(Color.parseColor("#F8F8F8")); // 设置背景颜色
        }

        // Example: height 570 leaves 540 px, and 540 / 27 gives 20 px per slot. Each letter's
        // baseline sits at the bottom of its slot, at 20 * (i + 1).
        int height = getHeight() - 30;
        int width = getWidth();
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // All paint attributes are set again for each letter because paint.reset() at the end
            // of each pass clears them, so the bold style never carries past the selected letter.
            paint.setColor(getResources().getColor(R.color.common_color_seven_fbaela));
            paint.setTypeface(Typeface.DEFAULT);// 设置字体
            paint.setAntiAlias(true);// 设置抗锯齿
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true); // 设置是否为粗体文字
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();// 点击y坐标
        int oldSelected = selectedIndex;
        LetterSelectedListener listener = this.listener;
        // Maps y onto the same slots onDraw uses. Example: height 570, y 100 gives 100/20 = 5, which is
        // "F". The unused strip below the last slot still gives the last letter. Out-of-range results
        // are rejected below.
        int c = (int) (y / ((getHeight() - 30) / letters.length));// 点击y坐标除以单个字母的高度就等于点击letters的个数
        if (c >= letters.length && y < getHeight()) {
            c = letters.length - 1;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 按下
                letterHint.setVisibility(View.VISIBLE);
                touching = true;
                // The listener fires only when the slot differs from the last one; with no
                // listener, selectedIndex is not updated either.
                if (oldSelected != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterSelected(letters[c]);
                        selectedIndex = c;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE: // 移动
                if (oldSelected != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterSelected(letters[c]);
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:  // 抬起
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                letterHint.setVisibility(View.GONE); // 字母提示控件消失
                break;
        }
        // Always consuming the event keeps the whole gesture, including move and up, delivered to
        // this view.
        return true;
    }

    public interface LetterSelectedListener {
        public void onLetterSelected(String key);
    }
}
