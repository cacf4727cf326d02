/*
 * Base class for JSON-parsing data modules. It gives them a numeric version comparison and empty
 * request, parse and finish hooks that subclasses can override. It also provides a helper that
 * rewrites a language's stored timestamp row to a fixed value through the DatabaseManager
 * singleton.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiRequest;

import com.orhanobut.logger.Logger;
import org.json.JSONObject;

public class CacheVersionChecker implements JsonParseTarget {
  public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean initialized = false;

    /**
     * 按数值比较两个版本号，空值视为 "0"
     */
    public int compareVersion(String localVersion, String serverVersion) {
        // Both strings are compared as long numbers, not as text. Example: "9" against "10" gives
        // 9 < 10, so the result is -1, whereas String.compareTo would put "9" after "10". Any
        // non-digit text, or a value outside the long range, makes Long.valueOf throw
        // NumberFormatException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { localVersion, serverVersion }, this, changeQuickRedirect,
            false, 3195, new Class[] { String.class, String.class },
            Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (localVersion == null || localVersion.length() == 0) {
            localVersion = "0";
        }
        if (serverVersion == null || serverVersion.length() == 0) {
            serverVersion = "0";
        }
        long lv = Long.valueOf(localVersion);
        long sv = Long.valueOf(serverVersion);
        return ((Long) lv).compareTo(sv);
    }

    /**
     * Empty, so a subclass that does not override a hook gets no behavior from it.
     */
    public void onRequest(HttpMapiRequest request) {
    }

    @Override
    public void onParser(JSONObject json) {
    }

    @Override
    public void onFinish() {
    }

    /**
     * 将指定记录的时间戳重置为初始值
     */
    public void updateTimeStamp(String language) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { language }, this, changeQuickRedirect, false,
            3196, new Class[] { String.class }, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Only existing rows are updated: if the query finds nothing for this language, no row is
        // written.
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_TIME_STAMP", new String[] { language });
        if (cursor.getCount() > 0) {
            // The same update is issued once per matching row, with the same arguments each time.
            while (cursor.moveToNext()) {
                // 重置时间戳  2015/1/1 0:0:0
                DatabaseManager.getInstance().execUpdate("UPDATE_TIME_STAMP",
                        new Object[] { "1420041600", language });

                if (EnvConfig.IS_DEBUG) {
                    // In debug builds only, the rows are read again and logged: the stored
                    // localCacheVersion preference, the outer cursor's current value, and the
                    // re-read value.
                    Cursor dCursor = DatabaseManager.getInstance().rawQuery("GET_TIME_STAMP", new String[] { language });
                    if (dCursor.getCount() > 0) {
                        while (dCursor.moveToNext()) {
                            Logger.d("doVersionUpdate => version = "
                                    + PrefsStore.getString("localCacheVersion", "")
                                    + " | old = " + cursor.getString(0) + " | new = "
                                    + dCursor.getString(0));
                        }
                    }
                    dCursor.close();
                }
            }
        }
        cursor.close();
    }
}
