package unnamed;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtils {

    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
