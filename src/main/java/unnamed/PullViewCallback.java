/*
 * Listener with one method that hands its implementer the View that changed.
 */
package unnamed;

import android.view.View;

public interface PullViewCallback {
	void onViewChanged(View view);

}
