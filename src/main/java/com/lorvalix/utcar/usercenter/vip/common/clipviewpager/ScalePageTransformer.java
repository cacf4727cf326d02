/*
 * Shrinks each pager page by its distance from the centre: the offset is clamped to [-1, 1] and
 * mapped linearly to a scale from 0.8 one page away up to about 1 at the centre, applied on both
 * axes.
 */
package com.lorvalix.utcar.usercenter.vip.common.clipviewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void transformPage(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 18277, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // tempScale is 1 minus the absolute offset; e.g. position 0.5 gives 0.5 and scale 0.8 +
        // 0.5 * 0.19999999 ≈ 0.9, while -3 is clamped to -1 and gives 0.8.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = 0.19999999f;
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        if (Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
