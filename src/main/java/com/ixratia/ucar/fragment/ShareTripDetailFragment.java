/*
 * Shows a trip-sharing panel that slides up over a fading backdrop when the fragment resumes and
 * slides back down when it closes. On creation it reads orderId and activityId from its arguments,
 * sends them in a TripDetailRequest, and wires taps on the moments, wechat and backdrop views to
 * listener classes. Those classes and the request callback reach the share info, bitmap, position
 * and request through static accessors. loadShareImage hands shareInfo.imageUrl to the image
 * loader with a ShareImageLoadCallback.
 */
package com.ixratia.ucar.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.DetailAnimatorListener;
import unnamed.ImageLoader;
import unnamed.ShareImageLoadCallback;
import unnamed.ShareInfo;
import unnamed.ShareMarkClickListener;
import unnamed.ShareMomentsClickListener;
import unnamed.ShareWechatClickListener;
import unnamed.TripDetailRequest;
import unnamed.TripRequestCallback;

public class ShareTripDetailFragment extends BaseFragment {

    /**
     * Starts as an empty ShareInfo, so getShareInfo returns an object even before setShareInfo is
     * called.
     */
    private ShareInfo shareInfo = new ShareInfo();
    private String orderId;
    private String activityId;

    private View view;
    private LinearLayout contentLayout;
    private View markLayout;

    private TripDetailRequest request;
    private int sharePosition;
    private Bitmap shareBitmap;

    /**
     * Each static setter returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static int setSharePosition(ShareTripDetailFragment fragment, int position) {
        fragment.sharePosition = position;
        return position;
    }

    public static Bitmap setShareBitmap(ShareTripDetailFragment fragment, Bitmap bitmap) {
        fragment.shareBitmap = bitmap;
        return bitmap;
    }

    public static ShareInfo getShareInfo(ShareTripDetailFragment fragment) {
        return fragment.shareInfo;
    }

    public static ShareInfo setShareInfo(ShareTripDetailFragment fragment, ShareInfo info) {
        fragment.shareInfo = info;
        return info;
    }

    public static Bitmap getShareBitmap(ShareTripDetailFragment fragment) {
        return fragment.shareBitmap;
    }

    public static int getSharePosition(ShareTripDetailFragment fragment) {
        return fragment.sharePosition;
    }

    // 关闭：内容下滑、遮罩淡出；不支持动画时直接通知关闭
    public static void closeWithAnimation(ShareTripDetailFragment fragment) {
        // Slides the content down by getSlideDistance from its current offset, and
        // DetailAnimatorListener is attached to this slide.
        if (isAnimationSupported()) {
            float translationY = fragment.contentLayout.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.contentLayout, "translationY",
                    translationY, translationY + fragment.getSlideDistance());
            animator.addListener(new DetailAnimatorListener(fragment));
            animator.setDuration(300);
            animator.start();
        } else if (fragment.getActivity() instanceof OnShareListener) {
            ((OnShareListener) fragment.getActivity()).onClose();
        }

        // The backdrop fade runs alongside the slide for the same 300 ms; on API levels without
        // this animation neither runs, and the host's onClose is called directly if it implements
        // OnShareListener.
        if (isAnimationSupported()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.markLayout, "alpha", 1, 0);
            animator.setDuration(300);
            animator.start();
        }
    }

    public static TripDetailRequest getRequest(ShareTripDetailFragment fragment) {
        return fragment.request;
    }

    public static void loadShareImage(ShareTripDetailFragment fragment) {
        // Uses whatever imageUrl the current shareInfo holds at the moment of the call.
        ImageLoader.getInstance().loadImage(fragment.shareInfo.imageUrl, new ShareImageLoadCallback(fragment));
    }

    public static final ShareTripDetailFragment newInstance(Bundle args) {
        ShareTripDetailFragment shareTripDetailFragment = new ShareTripDetailFragment();
        shareTripDetailFragment.setArguments(args);
        return shareTripDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.share_tripdetail_layout, null);
        final Bundle args = getArguments();
        if (args != null) {
            // Both ids stay null when no arguments were given, and they are then sent as null
            // parameters.
            orderId = args.getString("orderId");
            activityId = args.getString("activityId");
        }
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        markLayout = view.findViewById(R.id.mark_layout);
        //事件监听
        view.findViewById(R.id.share_moments_layout).setOnClickListener(new ShareMomentsClickListener(this));
        view.findViewById(R.id.share_wechat_layout).setOnClickListener(new ShareWechatClickListener(this));
        view.findViewById(R.id.mark_layout).setOnClickListener(new ShareMarkClickListener(this));

        //request
        request = new TripDetailRequest(getActivity());
        // Cleared so that only the two ids below are sent with this request.
        request.params.clear();
        request.params.put("orderId", orderId);
        request.params.put("activityId", activityId);
        request.execute(new TripRequestCallback(this));
        return view;
    }


    private int getSlideDistance() {
        // Converts 200 dp to pixels, rounding to the nearest pixel: density 2.0 gives (int)(400 +
        // 0.5) = 400, and density 1.5 gives 300.
        return (int) (200 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static boolean isAnimationSupported() {
        // HONEYCOMB_MR1 is API level 12; below it the panel appears and closes without animation.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAnimationSupported()) {
            // Starts one slide distance below the current offset and moves up to it, the reverse
            // of closeWithAnimation.
            float translationY = contentLayout.getTranslationY();
            int value = getSlideDistance();
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationY",
                    translationY + value, translationY);
            animator.setDuration(300);
            animator.start();
        }

        if (isAnimationSupported()) {
            // The backdrop fades in from transparent to opaque over the same 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(markLayout, "alpha", 0, 1);
            animator.setDuration(300);
            animator.start();
        }
    }


    /**
     * Description 分享的 回调接口
     */
    public interface OnShareListener {
        /**
         * 关闭时调用
         */
        void onClose();

        void onShareStart();

        void onShareFinished();
    }
}
