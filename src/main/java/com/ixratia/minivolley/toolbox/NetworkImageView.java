package com.ixratia.minivolley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.ImageLoaderListener;

/**
 * NetworkImageView is an ImageView that loads its contents from a remote URL
 * through an ImageLoader once its bounds are known.
 */
public class NetworkImageView extends ImageView {
    /**
     * The URL of the network image to load
     */
    private String mUrl;

    /**
     * Resource ID of the image to be used as a placeholder until the network
     * image is loaded.
     */
    private int mDefaultImageId;

    /**
     * Resource ID of the error image, exposed through getErrorImageId.
     */
    private int mErrorImageId;

    /**
     * Local copy of the ImageLoader.
     */
    private ImageLoader mImageLoader;

    /**
     * Current ImageContainer. (either in-flight or finished)
     */
    private ImageLoader.ImageContainer mImageContainer;

    /**
     * Static accessor that lets code outside this class read the private error image id.
     */
    public static int getErrorImageId(NetworkImageView view) {
        return view.mErrorImageId;
    }

    public static int getDefaultImageId(NetworkImageView view) {
        return view.mDefaultImageId;
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A default id of 0 means no placeholder, so the view is cleared instead.
     */
    private void applyDefaultImage() {
		if (mDefaultImageId != 0) {
			setImageResource(mDefaultImageId);
		} else {
			setImageBitmap(null);
		}
	}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        ScaleType scaleType = getScaleType();

        boolean wrapWidth = false, wrapHeight = false;
        // Layout params can be null, and then neither side counts as wrap_content.
        if (getLayoutParams() != null) {
			wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
			wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // if the view's bounds aren't known yet, hold off on loading the image.
        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // This returns only when both sides are 0. A view with one zero side still loads, and a
        // view that wraps content in both directions loads even at 0x0.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
			return;
		}

        // if the URL to be loaded in this view is empty, cancel any old
        // requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(mUrl)) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            applyDefaultImage();
            return;
        }

        // if there was an old request in this view, check if it needs to be
        // canceled.
        if (mImageContainer != null && mImageContainer.cacheKey != null) {
			// If the current container's key equals the URL, keep it. Otherwise every layout pass
			// would start a new request.
			if (mImageContainer.cacheKey.equals(mUrl)) {
				// if the request is from the same URL, return.
				return;
			} else {
				// if there is a pre-existing request, cancel it if it's fetching
				// a different URL.
				mImageContainer.cancelRequest();
				// The placeholder replaces the previous URL's image while the new one loads.
				applyDefaultImage();
			}
		}

        // A wrap_content side passes 0 instead of its laid-out size. For example, width
        // wrap_content and height 200 gives maxWidth 0 and maxHeight 200.
        int maxWidth = wrapWidth ? 0 : width;
		int maxHeight = wrapHeight ? 0 : height;

        // The pre-existing content of this view didn't match the current URL.
        // Load the new image
        // from the network.
        ImageLoader.ImageContainer newContainer = mImageLoader.get(mUrl,
                new ImageLoaderListener(this), maxWidth, maxHeight,
                scaleType);

        // update the ImageContainer to be the new bitmap container.
        mImageContainer = newContainer;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if
            // necessary.
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraw so the new drawable state shows.
        invalidate();
    }
}
