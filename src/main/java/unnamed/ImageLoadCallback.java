package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.sdk.exception.ImageException;

/**
 * An image load listener that screens override under the names they use: a loaded image reaches
 * onLoadingComplete, onLoadComplete, onImageLoaded and onLoaded in turn (each passes it on
 * unless overridden), a failure reaches onLoadingFailed and onLoadFailed.
 */
public abstract class ImageLoadCallback extends SimpleImageLoadingListener {

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadComplete(imageUri, view, loadedImage);
    }

    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        onImageLoaded(imageUri, view, loadedImage);
    }

    public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
        onLoaded(imageUri, view, loadedImage);
    }

    public void onLoaded(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, ImageException exception) {
        onLoadFailed(imageUri, view, exception);
    }

    public void onLoadFailed(String imageUri, View view, ImageException exception) {
    }
}
