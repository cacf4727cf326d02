/*
 * Draws a camera overlay for ID card capture: a translucent mask around a card-shaped frame,
 * corner marks on that frame, and, to its right, a sample card image with two lines of tip text.
 * onLayout sizes the frame and preview rectangles from the view bounds and keeps them in fields.
 * onDraw reads those fields, and getRelativeRect reports the frame as fractions of the view size.
 * setFrontSide must run before the first draw, because it alone assigns the sample image and tip
 * text. Every method except the constructors first asks PatchProxy and returns early when the
 * result isSupported.
 */
package com.lorvalix.idcard.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;


public class IDCardIndicator extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rect for the card frame
     */
    private Rect cardRect = null;


    /**
     * Temporary rect for the dimmed areas outside the frame.
     */
    private Rect mTmpRect = null;


    /**
     * Area where the sample card image is drawn; onLayout places it just past the right edge of
     * cardRect.
     */
    private RectF previewRect = null;

    
    /**
     * Paint for the dimmed areas and the corners.
     */
    private Paint borderPaint = null;

    /**
     * Paint for the tip text.
     */
    private Paint textPaint = null;

    /**
     * Sample card picture and tip text shown by drawPreview; both stay null until setFrontSide is
     * called.
     */
    private Bitmap idCardImage;

    private String tipText;

    /**
     * Width divided by height of the frame, so it keeps a card shape in both layout branches.
     */
    private float cardAspectRatio = 1.55f;

    /**
     * Fraction of the limiting view dimension that the frame spans; sideWidthRatio is the same
     * fraction for the preview image.
     */
    private float cardScale = 0.8f;
    
    private float sideWidthRatio = 0.2f;

    /**
     * Preview size in pixels, set in onLayout; right_width also sets the text line spacing in
     * drawPreview.
     */
    private int right_width = 0;

    private int rightHeight = 0;
    
    public IDCardIndicator(Context context) {
        super(context);
        init();
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IDCardIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates the rects and paints once so that layout and drawing reuse them. onDraw and
     * drawCorners replace borderPaint's style and color before it draws anything.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        previewRect = new RectF();
        cardRect = new Rect();
        mTmpRect = new Rect();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(10.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLUE);
    }

    /**
     * Picks the front or back tip text and sample image. A new bitmap is decoded on each call, and
     * invalidate is not called, so the change shows on the next draw.
     */
    public void setFrontSide(boolean isFront){
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8019, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(isFront){
            this.tipText = "\u8bf7\u5c06\u8eab\u4efd\u8bc1\u6b63";
            this.idCardImage = BitmapFactory.decodeResource(getResources(), R.drawable.idcard_front);
        }else{
            this.tipText = "\u8bf7\u5c06\u8eab\u4efd\u8bc1\u80cc";
            this.idCardImage = BitmapFactory.decodeResource(getResources(), R.drawable.idcard_back);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int centerWidth;
        int centerHeight;
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 8020, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        int centerX = (left + right) >> 1;
        int centerY = (top + bottom) >> 1;

        float width = right - left;
        float height = bottom - top;
        // A view narrower than the card ratio is limited by its width, so the frame takes 80% of
        // the width; otherwise its height limits it. Example, 1920x1080 at origin: 1.78 is not
        // below 1.55, so centerHeight = 864, centerWidth = 1339, rightHeight = 216, right_width =
        // 334.
        if (width / height < this.cardAspectRatio) {
            centerWidth = (int) (width * cardScale);
            centerHeight = (int) (centerWidth / this.cardAspectRatio);
            right_width = (int) (width * sideWidthRatio);
            rightHeight = (int) (right_width / this.cardAspectRatio);
        } else {
            centerHeight = (int) (height * cardScale);
            centerWidth = (int) (centerHeight * this.cardAspectRatio);
            rightHeight = (int) (height * sideWidthRatio);
            right_width = (int) (rightHeight * this.cardAspectRatio);
        }
        // Dividing the centered left edge by 4 moves the frame toward the left and leaves room on
        // the right for the preview. In the example, left = (960 - 669) / 4 = 72, top = 108, right
        // = 1411 and bottom = 972.
        cardRect.left = (centerX - (centerWidth / 2)) / 4;
        cardRect.top = centerY - (centerHeight / 2);
        cardRect.right = cardRect.left + centerWidth;
        cardRect.bottom = cardRect.top + centerHeight;
        // The preview shares the frame's top and starts 40 px past its right edge; in the example
        // it runs from (1451, 108) to (1785, 324).
        previewRect.top = cardRect.top;
        previewRect.bottom = previewRect.top + rightHeight;
        previewRect.left = cardRect.right + 40f;
        previewRect.right = previewRect.left + right_width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8021, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // drawCorners leaves borderPaint in STROKE mode, so fill mode and the mask color are set
        // again on every draw. Integer.MIN_VALUE read as ARGB is 0x80000000, which is
        // half-transparent black.
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Integer.MIN_VALUE);

        /**
         * Top
         */
        mTmpRect.set(0, 0, getWidth(), cardRect.top);
        canvas.drawRect(mTmpRect, borderPaint);

        /**
         * Bottom
         */
        mTmpRect.set(0, cardRect.bottom, getWidth(), getHeight());
        canvas.drawRect(mTmpRect, borderPaint);

        /**
         * Left
         */
        mTmpRect.set(0, cardRect.top, cardRect.left, cardRect.bottom);
        // The side strips cover only cardRect.top to cardRect.bottom, so they don't overlap the
        // top and bottom strips and darken the corners twice.
        canvas.drawRect(mTmpRect, borderPaint);

        /**
         * Right
         */
        mTmpRect.set(cardRect.right, cardRect.top, getWidth(), cardRect.bottom);
        canvas.drawRect(mTmpRect, borderPaint);

        // Corners and preview are drawn after the mask so they sit on top of it.
        drawCorners(canvas);
        drawPreview(canvas);
    }

    /**
     * draw four corners of the card frame
     */
    private void drawCorners(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8022, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(-10501934);
        borderPaint.setStrokeWidth(5.0f);

        // Each corner arm is 1/16 of the frame height, for example 864 / 16 = 54 px.
        int temp = cardRect.height() / 16;
        //left top
        canvas.drawLine(cardRect.left, cardRect.top, cardRect.left + temp, cardRect.top, borderPaint);
        canvas.drawLine(cardRect.left, cardRect.top, cardRect.left, cardRect.top + temp, borderPaint);
        //right top
        canvas.drawLine(cardRect.right, cardRect.top, cardRect.right - temp, cardRect.top, borderPaint);
        canvas.drawLine(cardRect.right, cardRect.top, cardRect.right, cardRect.top + temp, borderPaint);
        //left bottom
        canvas.drawLine(cardRect.left, cardRect.bottom, cardRect.left + temp, cardRect.bottom, borderPaint);
        canvas.drawLine(cardRect.left, cardRect.bottom, cardRect.left, cardRect.bottom - temp, borderPaint);
        //right bottom
        canvas.drawLine(cardRect.right, cardRect.bottom, cardRect.right - temp, cardRect.bottom, borderPaint);
        canvas.drawLine(cardRect.right, cardRect.bottom, cardRect.right, cardRect.bottom - temp, borderPaint);
    }

    private void drawPreview(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8023, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.drawBitmap(idCardImage, null, previewRect, null);
        // The y value passed to drawText is the baseline. With right_width 334, space is 55, so
        // the two baselines sit 55 and 110 px below the image.
        int space = right_width / 6;
        textPaint.setTextSize(scaleForDisplay(32));
        canvas.drawText(tipText, previewRect.left, previewRect.bottom + space, textPaint);
        canvas.drawText("\u9762\u7f6e\u4e8e\u6846\u5185", previewRect.left, previewRect.bottom + space * 2, textPaint);
    }
    
    /**
     * Gives each frame edge as a fraction of the view size; in the example that is 72/1920 =
     * 0.0375, 108/1080 = 0.1, 1411/1920 ≈ 0.735 and 972/1080 = 0.9. It only means something after
     * onLayout has run.
     */
    public RectF getRelativeRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8024, new Class[0], RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        RectF rf = new RectF();
        rf.left = cardRect.left / ((float) getWidth());
        rf.top = cardRect.top / ((float) getHeight());
        rf.right = cardRect.right / ((float) getWidth());
        rf.bottom = cardRect.bottom / ((float) getHeight());
        return rf;
    }

    /**
     * 根据屏幕尺寸（相对480x800）调整字体大小
     */
    @TargetApi(17)
    private int scaleForDisplay(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 8025, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Uses the smaller of the two ratios so the text fits both axes. For a 1080x1920 display,
        // min(2.25, 2.4) = 2.25, so 32 becomes 72. getDisplay needs API 17, which is why the
        // method carries the TargetApi annotation.
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return Math.round(((float) value) * Math.min(((float) width) / 480.0f, ((float) height) / 800.0f));
    }
}
