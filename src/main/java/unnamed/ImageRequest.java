/*
 * Collects the options for one image load from a Uri and starts it. into sets a target ImageView
 * and loadWith sets a listener, and each hands the request to a new ImageRequestExecutor, which
 * reads the fields back through the getters. The setters return the same object, so calls can be
 * chained before into or loadWith.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.sz.ucar.framework.image.DiskCacheTactic;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ImageRequest extends ImageRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 marks a dimension as unset; the executor resizes only when width or height is above zero.
     */
    private int height = -1;
    private int width = -1;
    /**
     * 0 means no resource, because the executor applies the placeholder and error ids only when
     * they are above zero.
     */
    private int errorResId = 0;
    private int placeholderResId = 0;
    private boolean circleCrop = false;
    private int blurRadius = 0;
    /**
     * The executor passes the negation of this flag to its options.
     */
    private boolean animationEnabled = true;

    private DiskCacheTactic diskCacheTactic;
    private Uri uri;
    private ImageView imageView;
    private ImageLoadListener listener;

    public ImageRequest(Uri uri) {
        this.uri = uri;
    }

    @Override
    public ImageRequestBuilder placeholder(int resourceId) {
        this.placeholderResId = resourceId;
        return this;
    }

    @Override
    public ImageRequestBuilder error(int resourceId) {
        this.errorResId = resourceId;
        return this;
    }

    @Override
    public ImageRequestBuilder resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public void into(Context context, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, imageView}, this, changeQuickRedirect, false, 4,
                new Class[]{Context.class, ImageView.class}, void.class).isSupported) {
            return;
        }
        // The view is stored before load runs, because the executor chooses between the view-only
        // path and the listener path from what is set on the request.
        this.imageView = imageView;
        new ImageRequestExecutor().load(context, this);
    }

    @Override
    public void loadWith(Context context, ImageLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 5,
                new Class[]{Context.class, ImageLoadListener.class}, void.class).isSupported) {
            return;
        }
        // A view set earlier by into stays set, so the executor also writes the loaded bitmap into
        // that view.
        this.listener = listener;
        new ImageRequestExecutor().load(context, this);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public DiskCacheTactic getDiskCacheTactic() {
        return diskCacheTactic;
    }

    public Uri getUri() {
        return uri;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

}
