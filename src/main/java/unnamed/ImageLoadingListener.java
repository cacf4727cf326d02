package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.sdk.exception.ImageException;

/**
 * Listener for image loading process.
 *
 */
public interface ImageLoadingListener {

    /**
     * Is called when image loading task was started in {@link ImageLoader#loadImageAsync(String, ImageLoadingListener)}
     *
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Is called when image is loaded successfully.
     *
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * Is called when an error was occurred during image loading.
     */
    void onLoadingFailed(String imageUri, View view, ImageException exception);

    /**
     * Is called when image loading finished without a bitmap.
     *
     */
    void onLoadingCancelled(String imageUri, View view);
}
