package com.ixratia.ucar.third.imagedownloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Downloads an image and shows it in an ImageView. The work is Universal Image Loader's (its
 * memory and disk caches), set up with its defaults the first time it is asked for.
 */
public class ImageDownloader {

    private static ImageDownloader instance;

    private final ImageLoader loader;

    private ImageDownloader(Context context) {
        loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static synchronized ImageDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDownloader(context);
        }
        return instance;
    }

    /**
     * Starts the download of url; the image view shows it once it has arrived.
     */
    public void displayImage(String url, ImageView imageView) {
        loader.displayImage(url, imageView);
    }
}
