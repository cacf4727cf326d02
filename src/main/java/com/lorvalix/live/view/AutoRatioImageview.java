/*
 * An ImageView that sizes itself to a fixed aspect ratio: one side comes from the parent's measure
 * spec and the other is derived from it. The ratio comes from the ratio XML attribute when one is
 * set, otherwise from the drawable's intrinsic size. prefer picks whether width or height is the
 * driving side.
 */
package com.lorvalix.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

public class AutoRatioImageview extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Height-to-width factor; any negative value, including the -1 default, means the ratio is
     * taken from the drawable instead.
     */
    private float ratio = -1.f;

    /**
     * 0--follow width, 1--follow height
     */
    private int prefer = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AutoRatioImageView);
        if (typedArray != null) {
            ratio = typedArray.getFloat(R.styleable.AutoRatioImageView_ratio, -1.f);
            prefer = typedArray.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            typedArray.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the patch hook reports the call as handled, the normal measuring below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 8195, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the sizes are read; the spec modes are ignored, so the driving side always takes
        // the spec size as given.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (ratio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int dWidth = getDrawable().getIntrinsicWidth();
                int dHeight = getDrawable().getIntrinsicHeight();

                if (prefer == 0) {
                    // Integer arithmetic, multiplying before dividing to keep precision: a
                    // 200-wide view with a 400x300 drawable gets height 200*300/400 = 150.
                    setMeasuredDimension(width, width * dHeight / dWidth);
                } else {
                    setMeasuredDimension(height * dWidth / dHeight, height);
                }
            }
        } else {
            if (prefer == 0) {
                // For example, ratio 0.5 with width 300 gives height 150, truncated toward zero by
                // the cast; with prefer 1, height 150 gives width 300.
                setMeasuredDimension(width, (int) (width * ratio));
            } else {
                setMeasuredDimension((int) (height / ratio), height);
            }
        }
    }
}
