package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * An image load listener for screens that take the loaded bitmap in onBitmapLoaded.
 */
public abstract class BitmapLoadCallback extends ImageLoadCallback {

    @Override
    public void onLoaded(String imageUri, View view, Bitmap loadedImage) {
        onBitmapLoaded(imageUri, view, loadedImage);
    }

    public abstract void onBitmapLoaded(String imageUri, View view, Bitmap loadedImage);
}
