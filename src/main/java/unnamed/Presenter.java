/*
 * Presenter contract: releasing its view must happen on the UI thread.
 */
package unnamed;

import android.support.annotation.UiThread;

public interface Presenter<V extends MvpView> {
    @UiThread
    void detachView();
}
