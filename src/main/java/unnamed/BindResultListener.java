/*
 * Receives a bind flow's result Intent or its cancellation.
 */
package unnamed;

import android.content.Intent;

public interface BindResultListener {
    void onResult(Intent result);
    void onCancel();
}
