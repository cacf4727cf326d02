/*
 * Measures as a RelativeLayout whose height spec is enlarged by a fixed pixel offset before normal
 * measuring, so its children get that much more height than the parent offered.
 */
package com.lorvalix.businesscomponent.biz.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;


public class MapContainer extends RelativeLayout {
    /**
     * Read through the application singleton when the class loads, so PilotApp must already have
     * an instance before this class is first used.
     */
    public static final int mapTopOffset = PilotApp.getInstance().getResources()
            .getDimensionPixelOffset(R.dimen.dd_dimen_330px);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightPixels = MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        // The spec mode is kept, so an EXACTLY or AT_MOST height grows by the offset.
        heightPixels += mapTopOffset;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightPixels, heightMeasureMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MapContainer(Context context) {
        this(context, null);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
