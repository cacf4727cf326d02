/*
 * Loads images into ImageView instances, or returns a Bitmap or PNG file, and picks a path by URI
 * scheme. isRemoteUri decides the route: HTTP, HTTPS and unrecognized schemes go through the
 * BitmapRequest builder. Other schemes are opened with Universal Image Loader's
 * BaseImageDownloader, decoded with BitmapFactory and posted through Sdk.getDeviceService(), and a
 * failed decode is retried after a fixed delay. One instance lives in InstanceHolder, and
 * registerLoader passes it to the Sdk. Every method first calls PatchProxy.proxy; when the result
 * reports isSupported, the method skips its own body and returns proxy.result where a value is
 * expected.
 */
package unnamed;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.sdk.http.VolleyError;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader implements ImageLoader {
    /**
     * Every method's PatchProxy.proxy call uses this field, except inside the anonymous classes
     * below, which declare their own static field of the same name that shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so code outside this class cannot create instances; InstanceHolder holds the one
     * registerLoader uses.
     */
    private BitmapLoader() {
    }

    /**
     * 将单例注册到 SDK
     */
    public static void registerLoader() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 8754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reading InstanceHolder.instance here initializes that nested class, so the loader is
        // built on the first registration rather than when BitmapLoader itself is loaded.
        Sdk.ServiceHolder.setLocationService(InstanceHolder.instance);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        if (!PatchProxy.proxy(new Object[]{url, imageView}, this, changeQuickRedirect, false, 8755, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            // Remote and scheme-less URIs go to BitmapRequest; any other URI is decoded here with
            // up to 5 delayed retries.
            if (isRemoteUri(url)) {
                BitmapRequest.load(url).into(imageView.getContext(), imageView);
            } else {
                displayWithRetry(url, imageView, 5);
            }
        }
    }

    @Override
    public void loadImage(String url, int placeId, int errorId, ImageView imageView) {
        if (!PatchProxy.proxy(new Object[]{url, new Integer(placeId), new Integer(errorId), imageView}, this, changeQuickRedirect, false, 8756, new Class[]{String.class, Integer.TYPE, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            if (isRemoteUri(url)) {
                // placeId and errorId reach only the remote request; the local branch below shows
                // no placeholder or error image.
                BitmapRequest.load(url).placeholders(placeId, errorId).into(imageView.getContext(), imageView);
            } else {
                displayWithRetry(url, imageView, 5);
            }
        }
    }

    @Override
    public void loadImageSized(String url, ImageView imageView, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{url, imageView, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8757, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (isRemoteUri(url)) {
                // width and height likewise apply only to the remote request; a local image is
                // decoded at full size by tryDisplay with default options.
                BitmapRequest.load(url).width(width).height(height).into(imageView.getContext(), imageView);
            } else {
                displayWithRetry(url, imageView, 5);
            }
        }
    }

    @Override
    public void loadImageBounded(String url, ImageView imageView, int width, int height, int placeId, int errorId) {
        if (!PatchProxy.proxy(new Object[]{url, imageView, new Integer(width), new Integer(height), new Integer(placeId), new Integer(errorId)}, this, changeQuickRedirect, false, 8758, new Class[]{String.class, ImageView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (isRemoteUri(url)) {
                BitmapRequest.load(url).width(width).height(height).placeholders(placeId, errorId).into(imageView.getContext(), imageView);
            } else {
                displayWithRetry(url, imageView, 5);
            }
        }
    }

    @Override
    public void loadImageAsync(String url, ImageLoadingListener listener) {
        if (!PatchProxy.proxy(new Object[]{url, listener}, this, changeQuickRedirect, false, 8759, new Class[]{String.class, ImageLoadingListener.class}, Void.TYPE).isSupported) {
            // A null listener becomes a no-op one, so the callbacks below can be invoked without
            // null checks.
            if (listener == null) {
                listener = new SimpleImageLoadingListener();
            }
            final ImageLoadingListener callback = listener;
            ContextWrapper baseContext = Sdk.getApplication().getCurrentActivity();
            ContextWrapper context = baseContext;
            // Activity.isDestroyed exists only from API 17, so older devices skip the check and
            // keep whatever getCurrentActivity returned. Newer ones fall back to the Application
            // when there is no current activity or it has been destroyed.
            if (Build.VERSION.SDK_INT >= 17) {
                if (Sdk.getApplication().getCurrentActivity() == null || Sdk.getApplication().getCurrentActivity().isDestroyed()) {
                    context = Sdk.getApplication();
                } else {
                    context = Sdk.getApplication().getCurrentActivity();
                }
            }
            // Final copy of url for the anonymous listener to capture; each callback passes it
            // back as imageUri, with a null View because no view takes part in this load.
            final String str = url;
            BitmapRequest.load(url).fetch(context, new ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8765, new Class[0], Void.TYPE).isSupported) {
                        callback.onLoadingStarted(str, (View) null);
                    }
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 8766, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        // A null bitmap is reported as cancelled, not failed; only onLoadFailed
                        // leads to onLoadingFailed.
                        if (bitmap == null) {
                            callback.onLoadingCancelled(str, (View) null);
                        } else {
                            callback.onLoadingComplete(str, (View) null, bitmap);
                        }
                    }
                }

                @Override
                public void onLoadFailed() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8767, new Class[0], Void.TYPE).isSupported) {
                        // onLoadFailed carries no cause, so every failure maps to the same
                        // NETWORK_DENIED type with a fixed message.
                        callback.onLoadingFailed(str, (View) null, new ImageException(ImageException.ErrorType.NETWORK_DENIED, new VolleyError("load bitmap error")));
                    }
                }
            });
        }
    }

    /**
     * Runs the first attempt later through the device service instead of on the caller's stack;
     * tryDisplay may then reschedule itself through displayWithRetryDelayed.
     */
    private void displayWithRetry(final String uri, final ImageView imageView, final int retryCount) {
        if (!PatchProxy.proxy(new Object[]{uri, imageView, new Integer(retryCount)}, this, changeQuickRedirect, false, 8760, new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Sdk.getDeviceService().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8768, new Class[0], Void.TYPE).isSupported) {
                        BitmapLoader.this.tryDisplay(uri, imageView, retryCount);
                    }
                }
            });
        }
    }

    /**
     * Works like displayWithRetry but waits the given delay before running; tryDisplay passes 200
     * and a retry count reduced by one.
     */
    private void displayWithRetryDelayed(final String uri, final ImageView imageView, final int retryCount, long delayed) {
        if (!PatchProxy.proxy(new Object[]{uri, imageView, new Integer(retryCount), new Long(delayed)}, this, changeQuickRedirect, false, 8761, new Class[]{String.class, ImageView.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            Sdk.getDeviceService().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8769, new Class[0], Void.TYPE).isSupported) {
                        BitmapLoader.this.tryDisplay(uri, imageView, retryCount);
                    }
                }
            }, delayed);
        }
    }

    /**
     * Opens the URI with BaseImageDownloader, decodes it at full size and sets the result on
     * imageView. Only a null decode result is retried. Starting from 5, attempts run with counts
     * 5, 4, 3, 2, 1 and 0, so there are at most six decodes, and at 0 the view is left unchanged.
     * A null stream or an IOException ends the chain with no retry, and any other throwable is
     * rethrown. The stream is closed on every path.
     */
    private void tryDisplay(String uri, ImageView imageView, int retryCount) {
        if (!PatchProxy.proxy(new Object[]{uri, imageView, new Integer(retryCount)}, this, changeQuickRedirect, false, 8762, new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            InputStream inputStream = null;
            try {
                inputStream = new BaseImageDownloader(Sdk.getApplication()).getStream(uri, null);
                if (inputStream != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, (Rect) null, new BitmapFactory.Options());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else if (retryCount > 0) {
                        // Each retry gets a fresh stream from getStream, because this one is
                        // closed just below.
                        displayWithRetryDelayed(uri, imageView, retryCount - 1, 200);
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Reads uri with BaseImageDownloader, decodes it and writes it re-encoded to path, creating or
     * overwriting that file on every call. Any file already at path is never read. Returns the
     * written File, or null when the stream is null, when decoding gives no bitmap, or when any
     * IOException occurs, including one raised while opening or writing path.
     */
    @Override
    public File getCachedFile(String uri, String path) {
        String str = uri;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, path}, this, changeQuickRedirect, false, 8763, new Class[]{String.class, String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        InputStream inputStream = null;
        try {
            inputStream = new BaseImageDownloader(Sdk.getApplication()).getStream(str, null);
            if (inputStream == null) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, (Rect) null, new BitmapFactory.Options());
            if (bitmap != null) {
                File dest = new File(path);
                // If opening the file fails, the IOException goes to the catch below and null is
                // returned; if compress or flush fails, finally still closes fos first.
                FileOutputStream fos = new FileOutputStream(dest);
                try {
                    // The file is always PNG, whatever format the source image had.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                return dest;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return null;
        } catch (IOException e4) {
            e4.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            throw th;
        }
    }

    private boolean isRemoteUri(String uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 8764, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (ImageDownloader.Scheme.ofUri(uri)) {
            case HTTPS:
            case HTTP:
            case UNKNOWN:
                return true;
            default:
                return false;
        }
    }

    /**
     * The single instance is built when this class is first initialized, and the JVM runs that
     * initialization only once even under concurrent access.
     */
    public static class InstanceHolder {
        private static final ImageLoader instance = new BitmapLoader();
    }
}
