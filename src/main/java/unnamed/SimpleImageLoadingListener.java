/*
 * Implements every ImageLoadingListener callback as a no-op. BitmapLoader.loadImageAsync uses it
 * in place of a null listener, and subclasses can override only the events they need.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.sdk.exception.ImageException;

/**
 * Empty implementation of {@link ImageLoadingListener}
 *
 */
public class SimpleImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, ImageException exception) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
