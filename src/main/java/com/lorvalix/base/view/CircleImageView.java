package com.lorvalix.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view ({@link com.ixratia.ucar.crop.CircleImageView}) under the name the
 * screens and their layouts use.
 */
public class CircleImageView extends com.ixratia.ucar.crop.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
