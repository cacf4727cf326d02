package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the one-tap sign-in SDK's click listener of a view added to its sign-in page (see
 * LoginPageBuilder).
 */
public interface ClickHandler {
    void onClick(Context context, View view);
}
