/*
 * Listens on the default EventBus for LoginRequiredEvent and sends the user to the main screen
 * with a login request, unless the login code screen is already on top. Events within 2000 ms of
 * the last one handled are ignored.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.lorvalix.base.application.PilotApp;

import java.util.List;

public class LoginRedirectHandler {
    private static LoginRedirectHandler instance;

    /**
     * Time in ms of the last event that passed the throttle; dropped events do not update it.
     */
    private long lastEventTime;

    private LoginRedirectHandler() {}

    public static synchronized LoginRedirectHandler getInstance() {
        if (instance == null) {
            instance = new LoginRedirectHandler();
        }
        return instance;
    }

    public void init() {
        registerEventBus();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
    }

    public void onEventMainThread(LoginRequiredEvent event) {
        long curTime = System.currentTimeMillis();
        // Example: an event handled at 10000 means one at 11500 is dropped and one at 12100 is
        // handled, since 12100 − 10000 = 2100.
        if (curTime - lastEventTime < 2000) {
            return;
        }

        lastEventTime = curTime;
        if (event != null) {
            Context context = event.getContext();
            if (!isLoginActivityTop(context)) {
                PilotApp.getInstance().logout();
                Intent intent = new Intent();
                intent.setClassName(context,
                        "com.ixratia.home.activity.MainActivity");
                intent.putExtra("gotologin", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Compares the short class name of the most recent task's top activity with the login screen's
     * full name; an empty task list gives false.
     */
    public boolean isLoginActivityTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> run = am.getRunningTasks(1);
        if (run.size() > 0) {
            String strUI = run.get(0).topActivity.getShortClassName().substring(0, run.get(0).topActivity.getShortClassName().length());
            if (strUI.equals("com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
