/*
 * Lazily reads the "eventCodeMap" asset as UTF-8 text, parses it as a JSON object of string pairs
 * and caches the map in a process-wide singleton. The first call to getEventCodeMap triggers the
 * load.
 */
package unnamed;

import com.lorvalix.sdk.Sdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：EventCode读取工具
 */

public class EventCodeMapLoader {

    private static EventCodeMapLoader instance;

    private Map<String, String> eventCodeMap;

    private EventCodeMapLoader() {

    }

    public static synchronized EventCodeMapLoader getInstance() {
        if (instance == null) {
            instance = new EventCodeMapLoader();
        }
        return instance;
    }

    public Map<String, String> getEventCodeMap() {
        // If the asset is missing or unreadable, the text is empty and new JSONObject throws. The
        // map then stays null, null is returned, and the next call tries again.
        if (eventCodeMap == null) {
            try {
                String eventCodeJson = loadEventCodeJson();
                eventCodeMap = JsonUtils2.parseStringMap(new JSONObject(eventCodeJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventCodeMap;
    }

    public String loadEventCodeJson() {
        String result = "";
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        try {
            streamReader = new InputStreamReader(Sdk.getApplication().getAssets().open("eventCodeMap"), "UTF-8");
            bufferedReader = new BufferedReader(streamReader);
            String line = null;
            // readLine strips line breaks, so lines are joined with no separator. A read error
            // keeps whatever was read before it.
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ObjectUtils.closeQuietly(streamReader);
            ObjectUtils.closeQuietly(bufferedReader);
        }
        return result;
    }
}
