/*
 * Shows a bitmap clipped to a circle. setImageBitmap scales any incoming bitmap to the minimum
 * size of a placeholder drawable, then paints it through a circular mask into a new ARGB_8888
 * bitmap before handing it to ImageView. Drawing and size changes are left to ImageView, and the
 * masking uses a fresh paint on each call rather than the two white paints set up in the
 * constructor.
 */
package com.ixratia.ucar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;

public class CircleImageView extends ImageView {
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);

        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2.0f);
        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap clears the image at once, without loading the placeholder or scaling.
        if (bitmap == null) {
            super.setImageBitmap(null);
            return;
        }
        // The output size always comes from this drawable, whatever the source's aspect ratio. For
        // example, a 40x40 placeholder and a 200x100 source give scaleW 0.2 and scaleH 0.4, so
        // new_temp comes out about 40x40.
        Drawable d = getResources().getDrawable(R.drawable.icon_passenger_man);
        final int width = d.getMinimumWidth();
        final int height = d.getMinimumHeight();
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = (float) width / bWidth;
        float scaleH = (float) height / bHeight;
        matrix.setScale(scaleW, scaleH);

        Bitmap out = null;
        Bitmap new_temp = null;
        // A recycled source is skipped, which leaves out null so the view is cleared.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Scale the source to the placeholder size, then mask it with a circle
            new_temp = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
            out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (null != out) {
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint();
                // new_temp was scaled to about width by height, so l and t come out near zero and
                // rect centres it in the output.
                int l = (new_temp.getWidth() / 2) - (width / 2);
                int t = (new_temp.getHeight() / 2) - (height / 2);
                Rect rect = new Rect(l, t, l + width, t + height);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setDither(true);
                // The circle is drawn first with a default opaque paint. SRC_IN then keeps bitmap
                // pixels only where the circle left alpha, so everything outside it becomes
                // transparent. Both centre coordinates and the radius come from the width, so the
                // circle's size depends on the width alone.
                canvas.drawCircle(width / 2, width / 2, width / 2, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(new_temp, null, rect, paint);
            }
        }
        super.setImageBitmap(out);
    }
}
