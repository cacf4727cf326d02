package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The string rules of {@link StringUtils2} under the name some screens use, with the names only
 * they call, and the search histories (e.g. of flight numbers) kept in the app's preferences.
 */
public class StringUtils extends StringUtils2 {

    private static final String HISTORY_PREFERENCES = "search_history";

    private StringUtils() {
    }

    public static String clean(String text) {
        return sanitize(text);
    }

    public static String cleanText(String text) {
        return sanitize(text);
    }

    public static String filterText(String text) {
        return sanitize(text);
    }

    public static String formatCoord(String coordinate) {
        return formatCoordinate(coordinate);
    }

    public static String formatMobileForMatchType3(String phone) {
        return maskMobileStrict(phone);
    }

    public static CharSequence formatDescWithContext(String text, Context context) {
        return highlightBraces(text, context);
    }

    /**
     * A version number as it is shown; "" for null.
     */
    public static String formatVersion(String version) {
        return orEmpty(version).trim();
    }

    /**
     * A name made of Chinese characters, letters, spaces and the middle dot.
     */
    public static boolean isValidName(String name) {
        return !isBlank(name) && !containsUncommonChar(name.trim());
    }

    /**
     * A detailed address without emoji.
     */
    public static boolean isValidDetail(String detail) {
        return !containsEmoji(detail);
    }

    /**
     * The text with all but its first visibleStart and its last four characters hidden:
     * mask("110101199001011234", 6) gives "110101********1234". Shorter texts are shown as they
     * are.
     */
    public static String mask(String text, int visibleStart) {
        if (text == null || text.length() <= visibleStart + 4) {
            return orEmpty(text);
        }
        StringBuilder builder = new StringBuilder(text.substring(0, visibleStart));
        for (int i = visibleStart; i < text.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - 4)).toString();
    }

    /**
     * The history stored under key, newest first.
     */
    public static List<String> getHistory(Context context, String key) {
        List<String> history = new ArrayList<>();
        String stored = preferences(context).getString(key, "");
        if (stored.length() == 0) {
            return history;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger.e(e, "history " + key);
        }
        return history;
    }

    /**
     * Puts content first in the history under key (once), keeping at most maxSize entries.
     */
    public static void saveHistory(String content, Context context, int maxSize, String key) {
        if (isBlank(content)) {
            return;
        }
        List<String> history = getHistory(context, key);
        history.remove(content);
        history.add(0, content);
        while (history.size() > maxSize) {
            history.remove(history.size() - 1);
        }
        storeHistory(context, key, history);
    }

    public static void removeHistory(Context context, String key, String content) {
        List<String> history = getHistory(context, key);
        if (history.remove(content)) {
            storeHistory(context, key, history);
        }
    }

    static void clearHistory(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    private static void storeHistory(Context context, String key, List<String> history) {
        preferences(context).edit().putString(key, new JSONArray(history).toString()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(HISTORY_PREFERENCES, Context.MODE_PRIVATE);
    }
}
