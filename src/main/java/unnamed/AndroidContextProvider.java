/*
 * Declares a single accessor through which callers obtain an Android Context.
 */
package unnamed;

import android.content.Context;

public interface AndroidContextProvider {
    Context getAndroidContext();
}
