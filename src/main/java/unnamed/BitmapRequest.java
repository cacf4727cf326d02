/*
 * Builds one image load and runs it through a single shared loader. load or fromUri makes a
 * request, and placeholders, width and height set optional fields on the same object and return it
 * for chaining. into shows the image in a view; fetch, or load with a listener, hands the bitmap
 * to a listener. The loader is set up on the first use by either path. A fixed size applies only
 * when both width and height are positive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One image to load, from a URL or a uri: into an ImageView (with its placeholder and error
 * images and the size asked for), or to a listener that gets the bitmap. The loading, caching and
 * decoding are the Universal Image Loader's.
 */
public class BitmapRequest {

    private final String uri;
    private int placeholderId;
    private int errorId;
    /**
     * Both width and height stay 0 until set; they are read at into or fetch time, so the order of
     * the builder calls does not matter.
     */
    private int width;
    private int height;

    private BitmapRequest(String uri) {
        this.uri = uri;
    }

    public static BitmapRequest load(String url) {
        return new BitmapRequest(url);
    }

    /**
     * A null uri throws here, from toString, before any request is built.
     */
    public static BitmapRequest fromUri(Uri uri) {
        return new BitmapRequest(uri.toString());
    }

    public BitmapRequest placeholders(int placeholderId, int errorId) {
        this.placeholderId = placeholderId;
        this.errorId = errorId;
        return this;
    }

    public BitmapRequest width(int width) {
        this.width = width;
        return this;
    }

    public BitmapRequest height(int height) {
        this.height = height;
        return this;
    }

    public void into(Context context, ImageView view) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(placeholderId).showImageForEmptyUri(errorId).showImageOnFail(errorId).build();
        // Both values must be positive: width 200 with height 0 falls through to the plain view
        // target, and the view's own size decides.
        if (width > 0 && height > 0) {
            loader(context).displayImage(uri, new SizedImageAware(view, width, height), options);
        } else {
            loader(context).displayImage(uri, view, options);
        }
    }

    /**
     * Loads the bitmap alone and hands it to the listener.
     */
    public void fetch(Context context, final ImageLoadListener listener) {
        // A null size leaves the target size to the loader instead of the request.
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        loader(context).loadImage(uri, size, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadStart();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadFailed();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                listener.onBitmapLoaded(bitmap);
            }

            // A cancelled load reaches the listener as a null bitmap, not through onLoadFailed, so
            // onBitmapLoaded must accept null.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onBitmapLoaded(null);
            }
        });
    }

    /**
     * Does the same as fetch.
     */
    public void load(Context context, ImageLoadListener listener) {
        fetch(context, listener);
    }

    /**
     * Being synchronized keeps two first calls from both initialising the loader. The application
     * context is used so the loader keeps no activity alive.
     */
    private static synchronized com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /**
     * An ImageView target that asks for the size the request names.
     */
    private static class SizedImageAware extends ImageViewAware {
        private final int width;
        private final int height;

        SizedImageAware(ImageView view, int width, int height) {
            super(view);
            this.width = width;
            this.height = height;
        }

        /**
         * Returning the requested size in place of the view's size makes the loader fit the image
         * to these dimensions.
         */
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
