/*
 * Abstract image request whose placeholder, error and resize calls return a builder for chaining;
 * into targets an ImageView, and loadWith reports to an ImageLoadListener.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageRequestBuilder {
    public abstract void into(Context context, ImageView imageView);
    public abstract void loadWith(Context context,ImageLoadListener imageLoadListener);
    public abstract ImageRequestBuilder placeholder(int resId);
    public abstract ImageRequestBuilder error(int resId);
    public abstract ImageRequestBuilder resize(int width,int height);
}
