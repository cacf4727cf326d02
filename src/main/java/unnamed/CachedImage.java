/*
 * Holds an image's size, id, file name and cache path, all fixed at construction, plus a bitmap
 * that may be set, replaced or cleared later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

public class CachedImage {

    private final int width, height;
    private final String id;
    private final String fileName;
    private final String cachePath;

    /**
     * Starts null and stays null until setBitmap is called, so callers of getBitmap must handle
     * null.
     */
    @Nullable
    private Bitmap bitmap;

    /**
     * Restricted to library scope, so only code in the same library group should construct it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public CachedImage(int width, int height, String id, String fileName, String cachePath) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.fileName = fileName;
        this.cachePath = cachePath;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
