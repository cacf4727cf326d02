/*
 * Keeps car group icon bitmaps in one process-wide map keyed by car group id and fills it from a
 * JSON list in BaseConfig. A miss in getBitmap triggers loadCarGroupIcons, which walks every
 * configured entry and starts an asynchronous image load for each id without a cached bitmap; the
 * load callback shrinks the image and stores it. Because loading is asynchronous, a bitmap is only
 * returned by a later getBitmap call. Every method first asks PatchProxy and, when it reports
 * support, returns its result or skips the body.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarGroupIconCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazy-holder singleton: the instance is built when getInstance first touches this class.
     */
    public static class SingletonHolder {
        private static CarGroupIconCache instance = new CarGroupIconCache();
    }

    private CarGroupIconCache() {
    }

    public static CarGroupIconCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4550, new Class[0], CarGroupIconCache.class);
        if (proxy.isSupported) {
            return (CarGroupIconCache) proxy.result;
        }
        return SingletonHolder.instance;
    }

    /**
     * Keyed by carGroupId; holds only non-null bitmaps from completed loads.
     */
    private static HashMap<String, Bitmap> bitmapCache = new HashMap();

    public List<Integer> randomAngles(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4551, new Class[]{Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Zero returns null rather than an empty list; a negative count skips the loop and returns
        // an empty list.
        if (i == 0) {
            return null;
        }
        List<Integer> arrayList = new ArrayList();
        Random random = new Random();
        for (int i2 = 0; i2 < i; i2++) {
            // Each angle is a whole degree from 0 to 359, e.g. randomAngles(2) might give [17,
            // 254].
            arrayList.add(Integer.valueOf(random.nextInt(360)));
        }
        return arrayList;
    }

    public Bitmap getBitmap(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 4552, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Bitmap bitmap = (Bitmap) bitmapCache.get(str);
        if (bitmap == null) {
            // The earlier lookup result is kept, so this call still returns null after a miss;
            // loads started here fill the map later.
            loadCarGroupIcons();
        }
        return bitmap;
    }

    public void loadCarGroupIcons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4553, new Class[0], Void.TYPE).isSupported) {
            try {
                String carGroupIcons = BaseConfig.getInstance().getCarGroupIcons();
                if (!TextUtils.isEmpty(carGroupIcons)) {
                    JSONArray jSONArray = new JSONArray(carGroupIcons);
                    if (jSONArray != null) {
                        if (jSONArray.length() != 0) {
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                // optString yields an empty string for a missing key, so an entry
                                // without iconUrl is dropped in cacheIcon.
                                cacheIcon(jSONObject.optString("carGroupId"), jSONObject.optString("iconUrl"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed entry ends the loop there; loads already started for earlier entries
                // go on.
                e.printStackTrace();
            }
        }
    }

    private void cacheIcon(final String carGroupId, String str2) {
        if (!PatchProxy.proxy(new Object[]{carGroupId, str2}, this, changeQuickRedirect, false, 4554, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Skips ids that already map to a non-null bitmap, so repeated misses don't reload
            // icons already stored.
            if (!(bitmapCache.containsKey(carGroupId) && bitmapCache.get(carGroupId) != null)) {
                if (!TextUtils.isEmpty(str2)) {
                    Sdk.getLocationService().loadImageAsync(str2, new ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                            // A null bitmap stores nothing, so a failed or empty load leaves the
                            // id uncached and the next miss tries again.
                            if (!PatchProxy.proxy(new Object[]{str, view, bitmap}, this, changeQuickRedirect, false, 4556, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported && bitmap != null) {
                                Bitmap compressBitmap = BitmapUtils.compressBitmap(bitmap, 80);
                                if (BitmapUtils.getDensity(PilotApp.getContext()) <= 3.0d) {
                                    // Screens with density up to 3.0 get the image at 0.75 scale,
                                    // e.g. density 2.0 is scaled while 3.5 keeps the compressed
                                    // size.
                                    compressBitmap = BitmapUtils.scaleBitmap(compressBitmap, 0.75f);
                                }
                                CarGroupIconCache.bitmapCache.put(carGroupId, compressBitmap);
                            }
                        }

                        @Override
                        public void onLoadingStarted(String str, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String str, View view, ImageException e) {
                        }

                        @Override
                        public void onLoadingCancelled(String str, View view) {
                        }
                    });
                }
            }
        }
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4555, new Class[0], Void.TYPE).isSupported) {
            bitmapCache.clear();
        }
    }
}
