/*
 * Draws a vertical letter index and turns touches on it into letter selections. onDraw splits the
 * height, minus 30 px, into equal cells and draws each entry centred at the bottom of its cell.
 * dispatchTouchEvent maps the touch y onto the same cells, so the two must use the same height
 * formula. selectedIndex, touched and the hint view's visibility are shared between them: a press
 * or drag updates the highlighted cell and notifies the listener, and lifting or cancelling clears
 * all three. Several methods first consult PatchProxy and skip their body when it reports
 * isSupported.
 */
package com.lorvalix.base.view;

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
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;


public class RightFastIndexView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default index of A to Z plus #; setLetters can replace it, and both drawing and hit-testing
     * use its length.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    LetterChangeListener changeListener;
    /**
     * -1 means no entry is highlighted; it is reset to -1 when the finger lifts.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    private TextView hintView;
    private boolean touched = false;
    /**
     * Painted over the whole view only while a touch is in progress.
     */
    private int bgColor = Color.parseColor("#40000000");
    private int letterColor = Color.parseColor("#DBAC6F");

    public RightFastIndexView(Context context) {
        super(context);
    }

    public RightFastIndexView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RightFastIndexView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5074, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (touched) {
            canvas.drawColor(bgColor);
        }

        // Example: a view 570 px high gives a height of 540; with 27 entries each cell is 20 px,
        // so entry i is drawn with its baseline at 20 * i + 20.
        final int height = getHeight() - 30;
        final int width = getWidth();
        final int sigleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            // 初始化、以及重置文字画笔
            String letter = letters[i];
            // Colour, typeface and anti-aliasing are set again for each entry because
            // paint.reset() at the end of the loop clears them.
            paint.setColor(letterColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            // An entry equal to 热门 uses the dd_dimen_19px size; every other entry uses
            // dd_dimen_21px.
            if (letter.equals("热门")) {
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dd_dimen_19px));
            } else {
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dd_dimen_21px));
            }

            // The highlighted entry overrides the colour and turns on fake bold; the reset() below
            // stops the bold from carrying over to the next entry.
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // 完成以上初始化画笔和选中标记后
            // 根据文字宽度计算水平居中的x
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // y 取该字母所在格的底部
            canvas.drawText(letters[i], xPos, sigleHeight * i + sigleHeight, paint);
            //重置画笔
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5075, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        LetterChangeListener listener = changeListener;
        // Uses the same cell mapping as onDraw. Example: with a height of 570 and 27 entries, y =
        // 105 gives 105 / 540 * 27 = 5.25, which truncates to index 5, the letter F. A y of 540 or
        // more gives 27 or higher, which the range checks below ignore.
        final int newIndex = (int) ((y / (getHeight() - 30)) * letters.length);

        switch (action) {
            // 手指点下触发事件，显示提示并更改标识
            // 如果落点字母不一致，并且不为空，则刷新数据，并通过回调告诉选中字母
            case MotionEvent.ACTION_DOWN:
                if (null != hintView) {
                    hintView.setVisibility(View.VISIBLE);
                }
                touched = true;
                // The selection changes and the listener fires only when a listener is set and the
                // finger has entered a different cell; repeated events in the same cell are not
                // reported again.
                if (oldIndex != newIndex && listener != null) {
                    if (newIndex >= 0 && newIndex < letters.length) {
                        listener.onLetterSelected(letters[newIndex]);
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
            // 手指松开，重置文字标记并隐藏提示
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight and background and hides the hint, for both a normal lift
                // and a cancelled gesture.
                touched = false;
                selectedIndex = -1;
                invalidate();
                if (null != hintView) {
                    hintView.setVisibility(View.GONE);
                }
                break;

            //手指移动
            // 如果落点字母不一致，并且不为空，则刷新数据，并通过回调告诉选中字母
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != newIndex && listener != null) {
                    if (newIndex >= 0 && newIndex < letters.length) {
                        listener.onLetterSelected(letters[newIndex]);
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setLetters(String[] lettersList) {
        // Null or empty arrays are ignored and the current letters are kept; no redraw is
        // requested, so a new array appears on the next draw.
        if (lettersList != null && lettersList.length > 0) {
            letters = lettersList;
        }
    }

    public void setOnLetterChangeListener(LetterChangeListener listener) {
        this.changeListener = listener;
    }

    public void setHighlighted(boolean highlight) {
        if (PatchProxy.proxy(new Object[]{new Byte(highlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Changes only the base letter colour; the highlighted entry still uses its own colour in
        // onDraw.
        if (highlight) {
            letterColor = Color.parseColor("#FA9908");
        } else {
            letterColor = Color.BLACK;
        }
        invalidate();
    }

    public interface LetterChangeListener {
        void onLetterSelected(String letter);
    }

}
