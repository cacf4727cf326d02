/*
 * Detects screenshots by watching the external image store. startListen registers a content
 * observer, and each change queries the newest image. An image added within ten seconds whose path
 * holds a screenshot keyword is reported to the listener as a content uri. A second startListen
 * before stopListen does nothing.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the phone's image store while a screen is in front and tells the listener of each new
 * image whose path or name says it is a screenshot, taken in the last few seconds.
 */
public class ScreenShotListenManager {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "截屏", "截图"};

    private final Context context;
    private ScreenShotListener listener;
    private ContentObserver observer;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager create(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (observer != null) {
            return;
        }
        // The handler on the main looper makes onChange, and so the query, run on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatestImage();
            }
        };
        // true also reports changes to uris below the images uri, such as a single new image.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatestImage() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
            // Rows come newest first, so only the most recent image is checked.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(1);
            long addedSeconds = cursor.getLong(2);
            // DATE_ADDED is in seconds; an image added 12 seconds ago gives 12 > 10 and is
            // ignored.
            if (path == null || System.currentTimeMillis() / 1000 - addedSeconds > 10) {
                return;
            }
            // Lower-casing lets a name such as Screenshot_x.png match the keyword screenshot.
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    if (listener != null) {
                        listener.onScreenShot(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                String.valueOf(cursor.getLong(0))));
                    }
                    // Returning at the first match reports each checked image at most once.
                    return;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public interface ScreenShotListener {
        void onScreenShot(Uri uri);
    }
}
