package unnamed;

import android.widget.ImageView;

import java.io.File;

/**
 * Sizes are in pixels, as in the loadImage width docs. The loadImageBounded limit and target pairs
 * are passed separately.
 */
public interface ImageLoader {
 void loadImageSized(String url, ImageView imageView, int targetWidth, int targetHeight);

    /**
     * 加载图片
     *
     * @param url   图片的地址
     * @param width 图片期望宽度，像素为单位
     * @param view  图片容器View
     */
    void loadImage(String url, int width, int heigth, ImageView view);

    void loadImage(String imageUrl, ImageView imageView);

    /** Shows the placeholder drawable, then loads the image over it. */
    default void loadImage(String imageUrl, ImageView imageView, int placeholderId, int errorId) {
        imageView.setImageResource(placeholderId);
        loadImage(imageUrl, imageView);
    }

    void loadImageBounded(String imageUrl, ImageView imageView, int limitWidth, int limitHeight, int targetWidth, int targetHeight);

    void loadImageAsync(String imageUrl, ImageLoadingListener listener);

    /**
     * Looks up a cached file using both the url and a separate cache key.
     */
    File getCachedFile(String url, String cacheKey);
}
