/*
 * Header variant that hides the text parts and shows a full-width, vertically centred arrow
 * animated by two FrameAnimationLoader instances. One plays loading_forwords while pulling, the
 * other loading_backwords after release. Each show method stops and drops the other loader before
 * building its own on demand and starting it, so at most one handler chain writes frames to
 * loadingImageView. hidePullAnimation stops both loaders; onRefreshStarted stops only the forward
 * one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;

public class PullHeaderArrowLayout extends PullLoadingLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    //拉动时 指示箭头 的 动画
    private FrameAnimationLoader forwardAnimator;
    //释放时 指示箭头 的 动画
    private FrameAnimationLoader backwardAnimator;
    public PullHeaderArrowLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        loadingTextView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        hintTextView.setVisibility(View.GONE);

        // FILL_PARENT equals MATCH_PARENT, so the image spans the layout's width.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        loadingImageView.setLayoutParams(imgParams);
    }

    @Override
    public void showPullAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both loaders write to loadingImageView; if the backward one kept running, the two would
        // overwrite each other's frames in turn.
        if (backwardAnimator != null) {
            backwardAnimator.stop();
            backwardAnimator = null;
        }
        // After a stop the field is null, so the next pull builds a fresh loader from the
        // resource.
        if (forwardAnimator == null) {
            Drawable forwardDrawable = getResources().getDrawable(R.drawable.loading_forwords);
            forwardAnimator = new FrameAnimationLoader(loadingImageView, forwardDrawable);
        }
        forwardAnimator.start();
    }

    @Override
    public void hidePullAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (backwardAnimator != null) {
            backwardAnimator.stop();
            backwardAnimator = null;
        }
        if (forwardAnimator != null) {
            forwardAnimator.stop();
            forwardAnimator = null;
        }
    }

    @Override
    public void showReleaseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (forwardAnimator != null) {
            forwardAnimator.stop();
            forwardAnimator = null;
        }
        if (backwardAnimator == null) {
            Drawable backwardDrawable = getResources().getDrawable(R.drawable.loading_backwords);
            backwardAnimator = new FrameAnimationLoader(loadingImageView, backwardDrawable);
        }
        backwardAnimator.start();
    }

    @Override
    public void onRefreshStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The backward loader is left running, so the release animation continues through the
        // refresh.
        if (forwardAnimator != null) {
            forwardAnimator.stop();
            forwardAnimator = null;
        }
    }

    @Override
    public int getLoadingDrawableId() {
        return R.drawable.lunzi_back_24;
    }

    @Override
    public void onPullProgress(float progress) {
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
    }
}
