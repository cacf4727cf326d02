/*
 * A RelativeLayout whose measured height is grown by a fixed pixel amount read from resources, so
 * that with an exact height spec it comes out taller than the parent asked.
 */
package com.lorvalix.utcar.ucar.rollorder.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;


public class DispatchMapContainer extends RelativeLayout {

    /**
     * Read from the resources of PilotApp.getInstance() when the class is first initialized, so
     * that instance must already exist; the value is then fixed for the life of the process and
     * does not follow configuration changes.
     */
    public static final int mapHeightOffset = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_330px);

    public static ChangeQuickRedirect changeQuickRedirect;

    public DispatchMapContainer(Context context) {
        this(context, null);
    }

    public DispatchMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 14324, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 高度在给定尺寸上额外增加 mapHeightOffset
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Keeps the parent's mode and only adds to the size: an EXACTLY spec of 1000px becomes
        // EXACTLY 1000 + mapHeightOffset, and an UNSPECIFIED size of 0 becomes mapHeightOffset.
        // The width spec passes unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mapHeightOffset, heightMode));
    }
}
