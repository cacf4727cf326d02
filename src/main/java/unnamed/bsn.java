package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.sdk.exception.ImageException;

/**
 * An image load listener under its short name: a(uri, view, bitmap) takes the loaded image and
 * a(uri, view, exception) a failure.
 */
public abstract class bsn extends ImageLoadCallback {

    @Override
    public void onLoaded(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadFailed(String imageUri, View view, ImageException exception) {
        a(imageUri, view, exception);
    }

    public abstract void a(String imageUri, View view, Bitmap loadedImage);

    public void a(String imageUri, View view, ImageException exception) {
    }
}
