/*
 * Footer variant of the pull loading layout: only the loading text and the image view stay
 * visible, and a frame animation plays on loadingImageView through FrameAnimationLoader. Pull,
 * release and refresh start all start the same loader, and hiding the pull stops it. Because start
 * is ignored while running, these calls together keep a single frame loop.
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

public class PullFooterLoadingLayout extends PullLoadingLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /// 帧动画
    private FrameAnimationLoader loadingAnimator;

    private String loadingText;


    public PullFooterLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // 显示 footerLoadingView
        loadingTextView.setVisibility(View.VISIBLE);

        // 隐藏 loading 指示器，以及 提示文案
        loadingIndicator.setVisibility(View.GONE);
        hintTextView.setVisibility(View.GONE);

        // setMargins takes pixels, so the 150 px left gap does not scale with screen density.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(150, 0, 0, 0);// 左上右下
        loadingImageView.setLayoutParams(imgParams);

        // 重新设置 Animation 指示器
        Drawable loadingDrawable = getResources().getDrawable(getLoadingDrawableId());
        loadingAnimator = new FrameAnimationLoader(loadingImageView, loadingDrawable);

        //初始化文案
        loadingText = getResources().getString(R.string.loading_more);
    }

    /**
     * Progress is ignored; the footer shows no per-progress change.
     */
    @Override
    public void onPullProgress(float progress) {
    }

    @Override
    public void showPullAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 启动 旋转动画
        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }

    @Override
    public void hidePullAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingAnimator != null) {
            loadingAnimator.stop();
        }
    }

    @Override
    public void showReleaseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2562, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }

    /**
     * If a release already started the loop, this start leaves it running unchanged.
     */
    @Override
    public void onRefreshStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }

    @Override
    public int getLoadingDrawableId() {
        return R.anim.animation_loading;
    }

    /**
     * Sets the image directly; while the loader runs, its next tick replaces this image with an
     * animation frame.
     */
    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        if (PatchProxy.proxy(new Object[]{imageDrawable}, this, changeQuickRedirect, false, 2564, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingImageView != null) {
            loadingImageView.setImageDrawable(imageDrawable);
            this.onLoadingDrawableSet(imageDrawable);
        }
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {

    }
}
