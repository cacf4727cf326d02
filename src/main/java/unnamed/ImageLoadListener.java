/*
 * Callbacks for an image load: its start, a failure, or the loaded Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载监听器
 */
public interface ImageLoadListener {
    void onLoadStart();
    void onLoadFailed();
    void onBitmapLoaded(Bitmap bitmap);
}
