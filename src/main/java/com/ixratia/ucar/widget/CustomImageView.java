/*
 * ImageView that rounds the corners of every bitmap passed to setImageBitmap. The constructor
 * reads a corner radius from the CustomViewAttrs styled attributes. Each bitmap is then redrawn
 * into a same-size ARGB_8888 copy masked by a rounded rectangle with that radius.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import unnamed.ResourceIds;

public class CustomImageView extends ImageView {
    // 圆角
    private int roundRadius;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获得这个控件对应的属性。
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.Styleable.CustomViewAttrs,
                defStyle, 0);
        //获得属性的个数
        int n = a.getIndexCount();
        // Only attributes actually present are visited; when the radius attribute is absent,
        // roundRadius stays 0 and corners stay square.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // getIndex returns the position within ResourceIds.Styleable.CustomViewAttrs, so 0
                // is that array's first attribute.
                case 0:
                    roundRadius = a.getDimensionPixelSize(attr, (int)
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics()));
                    break;
            }

        }
        // The TypedArray must be recycled once values are read.
        a.recycle();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Bitmap ret = null;
        // A null bitmap is passed through to the ImageView as null.
        if (null != bitmap) {
            Paint paint = new Paint();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            paint.setAntiAlias(true);
            ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            RectF rect = new RectF(0, 0, w, h);
            // The opaque rounded rectangle acts as a mask: SRC_IN keeps bitmap pixels only where
            // the mask was drawn. The radius is in bitmap pixels, not view pixels.
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        super.setImageBitmap(ret);
    }
}
