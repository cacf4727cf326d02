/*
 * Event holding a Context, posted on EventBus when a response reports that the user is not logged
 * in.
 */
package unnamed;

import android.content.Context;

/**
 * 需要登录事件
 */

public class LoginRequiredEvent {
    private Context context;

    public LoginRequiredEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
