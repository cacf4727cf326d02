package unnamed;

import android.content.Context;

/**
 * Holds the application context for the Baidu map SDK's session. The application makes it when the
 * map flag picks Baidu (2), before it initialises that SDK.
 */
public class SessionHolder {

    private final Context context;

    public SessionHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
