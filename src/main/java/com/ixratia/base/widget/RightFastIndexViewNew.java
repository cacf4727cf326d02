/*
 * Draws a vertical strip of 27 index labels, a star bitmap for "#" followed by A to Z, and turns a
 * finger position on it into the label under it. Each touch maps its Y to a slot index. When that
 * index changes, the listener gets the label and the strip redraws with it highlighted. The hint
 * view is shown from DOWN until UP or CANCEL, and the bottom 100 px of the view hold no slot.
 */
package com.ixratia.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.ixratia.ucar.pilot.R;

/**
 * 右侧快速索引的自定义View
 * 
 */
public class RightFastIndexViewNew extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView letterHintView;
    public String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"};
    public String[] indexLabels = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    /**
     * Slot index under the finger, or -1 when none. It is drawn highlighted and compared in
     * dispatchTouchEvent so the listener fires only on a change.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    /**
     * True between DOWN and UP or CANCEL; onDraw paints the grey background only then.
     */
    private boolean isTouching = false;

    private int size = getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px);
    private int color = getResources().getColor(R.color.gold_text);
    private int highlightColor = getResources().getColor(R.color.gold_text);
    private int backgroundColor = Color.parseColor("#f4f4f4");
    OnLetterSelectedListener letterListener;

    /**
     * This must be set before the first touch, since DOWN and UP change its visibility without a
     * null check.
     */
    public void setLetterHintView(TextView hint) {
        this.letterHintView = hint;
    }

    public interface OnLetterSelectedListener {
        public void onLetterSelected(String letter);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.letterListener = listener;
    }

    public RightFastIndexViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RightFastIndexViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightFastIndexViewNew(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 730, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);

        if (isTouching) {
            canvas.drawColor(backgroundColor);
        }

        // The bottom 100 px are left out and the slot height is integer-divided; e.g. a 640 px
        // view gives 540 / 27 = 20 px per slot.
        int height = getHeight() - 100;
        int width = getWidth();

        int singleHeight = height / indexLabels.length;

        for (int i = 0; i < indexLabels.length; i++) {
            String letter = indexLabels[i];

            // The paint is set up again on every pass because reset() below clears it, which also
            // stops the highlight carrying onto later labels.
            paint.setColor(color);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.LEFT);

            if (selectedIndex == i) {
                paint.setColor(highlightColor);
                paint.setFakeBoldText(true);
            }

            // Text is centred by its measured width; for slot 3 of 20 px, yPos is 60 + 20 - 10 =
            // 70, and the baseline is drawn 30 px lower at 100.
            float xPos = (width / 2) - (paint.measureText(indexLabels[i]) / 2);
            float yPos = singleHeight * i + singleHeight - (singleHeight / 2);
            Log.e("zhangsan", "xPos" + xPos + ":yPos" + yPos);
            // The bitmap's left edge is placed using the width of the "热" glyph at the same text
            // size, not the bitmap's own width.
            float xPos1 = (width / 2) - (paint.measureText("热") / 2);
            if("#".equals(letter)){
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gold_star), xPos1, yPos, paint);
                paint.reset();
            }else {
                canvas.drawText(indexLabels[i], xPos, yPos + 30, paint);
                paint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 731, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            final int action = event.getAction();
            final float cY = event.getY();
            final int oldSelected = selectedIndex;
            final OnLetterSelectedListener l = letterListener;
            // Y maps to a slot using the same reduced height as onDraw; e.g. height 640 and y 270
            // give 270 / 540 * 27 = 13.5, truncated to 13, which is "M". Touches in the bottom 100
            // px give 27 or more and fail the range check below.
            final int c = (int) ((cY / (getHeight() - 100)) * indexLabels.length);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    letterHintView.setVisibility(View.VISIBLE);
                    isTouching = true;
                    // The listener is called and the selection moved only when the slot changes
                    // and lies inside the array; with no listener, nothing is selected.
                    if (oldSelected != c && l != null) {
                        if (c >= 0 && c < indexLabels.length) {
                            if (c == -1) {
                                l.onLetterSelected(indexLabels[0]);
                            } else {
                                l.onLetterSelected(indexLabels[c]);
                            }
                            selectedIndex = c;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (oldSelected != c && l != null) {
                        if (c >= 0 && c < indexLabels.length) {
                            if (c == -1) {
                                l.onLetterSelected(indexLabels[0]);
                            } else {
                                l.onLetterSelected(indexLabels[c]);
                            }
                            selectedIndex = c;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release clears the selection and background and hides the hint; the listener
                    // is not told.
                    isTouching = false;
                    selectedIndex = -1;
                    invalidate();
                    letterHintView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Every event is consumed, so the strip keeps the whole gesture and views behind it
            // receive none.
            return true;
        }
    }
}
