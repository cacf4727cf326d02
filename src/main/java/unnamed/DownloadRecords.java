package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvalix.sdk.filedownload.DownloadFileConfiguration;

import com.orhanobut.logger.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The downloads FileDownloadService has running, kept in the app's preferences by their local
 * path (url and wifi-only flag), so that the service starts them again when it is created anew.
 */
public class DownloadRecords {

    private static final String PREFS = "file_download_records";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveRecord(Context context, String path, String url, Boolean wifiOnly) {
        try {
            JSONObject record = new JSONObject();
            record.put("url", url);
            record.put("wifiOnly", wifiOnly != null && wifiOnly);
            prefs(context).edit().putString(path, record.toString()).apply();
        } catch (JSONException e) {
            Logger.d("DownloadRecords.saveRecord: " + e.getMessage());
        }
    }

    public static void deleteRecord(Context context, String path) {
        prefs(context).edit().remove(path).apply();
    }

    public static boolean isEmpty(Context context) {
        return prefs(context).getAll().isEmpty();
    }

    /**
     * Adds a configuration for every kept download to the list.
     */
    public static void loadRecords(Context context, List<DownloadFileConfiguration> into) {
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            try {
                JSONObject record = new JSONObject(String.valueOf(entry.getValue()));
                into.add(new DownloadFileConfiguration(entry.getKey(), record.getString("url"), record.optBoolean("wifiOnly")));
            } catch (JSONException e) {
                Logger.d("DownloadRecords.loadRecords: " + e.getMessage());
            }
        }
    }
}
