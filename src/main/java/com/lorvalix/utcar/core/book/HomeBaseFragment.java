/*
 * Keeps the map in step with the height of a content view that a subclass supplies. Once the
 * activity is created, a global layout listener is attached to that view. On each layout pass
 * where the measured height has changed, the listener slides the map overlay by that height and
 * passes the height on as the zoom value. The listener is removed in onDestroyView, and the
 * default null content view turns all of this off.
 */
package com.lorvalix.utcar.core.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.MapOverlayManager;
import unnamed.SelectedCityHolder;

public class HomeBaseFragment extends BaseFragment {

    /**
     * Height from the last layout pass that was handled; it starts at 0, so the first nonzero
     * measurement always triggers a slide.
     */
    protected int lastMeasuredHeight;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (getContentView() == null || !(getActivity() instanceof BaseActivity)) {
                return;
            }
            int measuredHeight = getContentView().getMeasuredHeight();
            // Layout passes that leave the height unchanged return here, so the overlay is not
            // slid again for the same value.
            if (measuredHeight == lastMeasuredHeight) return;

            MapOverlayManager.getInstance().getSlideAnimator().slideByPixels(measuredHeight);

            lastMeasuredHeight = measuredHeight;

            // 设置缩放显示模式中，地图缩放中心点是根据该值来的
            SelectedCityHolder.getInstance().setZoom(lastMeasuredHeight);
        }
    };

    /**
     * Subclasses override this to supply the view to watch; the attach and detach steps are both
     * skipped while it returns null.
     */
    public View getContentView() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContentView() != null) {
            getContentView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getContentView() != null) {
            getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
