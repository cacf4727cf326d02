package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由: opens a screen or hands out a service by its path, so modules reach each other without
 * naming the classes. A path names an activity, which is started with the extras given, or a
 * service ({@link BaseView}), which is made and initialised once and then handed out.
 */
public class Router {

    /**
     * The app's routes: path to the class that serves it.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/service/app/biz", "unnamed.MainNavigatorImpl");
        ROUTES.put("/screen/shot/share", "com.lorvalix.utcar.usercenter.screenshotshare.activity.ScreenShotShareActivity");
    }

    private static final Router instance = new Router();

    private static Context context;

    private final Map<String, Object> services = new HashMap<>();

    private Router() {
    }

    /**
     * Called once by the application before any route is used.
     */
    public static void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static Router getInstance() {
        return instance;
    }

    /**
     * A route to the given path.
     */
    public Navigation build(String path) {
        return new Navigation(path);
    }

    public Navigation withPath(String path) {
        return build(path);
    }

    /**
     * The service for the path, made and initialised on first use.
     */
    private synchronized Object service(String path, Class<?> target) {
        Object service = services.get(path);
        if (service == null) {
            try {
                service = target.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Logger.e(e, "route " + path);
                return null;
            }
            if (service instanceof BaseView) {
                ((BaseView) service).init(context);
            }
            services.put(path, service);
        }
        return service;
    }

    /**
     * One use of a route: its path, the extras for the screen and the screen's transition.
     */
    public final class Navigation {

        private final String path;

        private final Bundle extras = new Bundle();

        private int enterAnim = -1;

        private int exitAnim = -1;

        private Navigation(String path) {
            this.path = path;
        }

        /**
         * The class that serves the path, or null for a path the app has no route for.
         */
        public Class<?> getTarget() {
            String className = ROUTES.get(path);
            if (className == null) {
                return null;
            }
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        public Navigation withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Navigation withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /**
         * The service of the path; a screen's path starts the screen from the application and
         * gives null.
         */
        public Object navigation() {
            return navigation(null);
        }

        public Object navigate() {
            return navigation(null);
        }

        public Object navigate(Context from) {
            return navigation(from);
        }

        /**
         * The service of the path; a screen's path starts the screen from the given context (the
         * application when null) and gives null.
         */
        public Object navigation(Context from) {
            Class<?> target = getTarget();
            if (target == null) {
                Logger.w("no route for " + path);
                return null;
            }
            if (!Activity.class.isAssignableFrom(target)) {
                return service(path, target);
            }
            Context starter = from != null ? from : context;
            Intent intent = new Intent(starter, target);
            intent.putExtras(extras);
            if (!(starter instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            starter.startActivity(intent);
            if (starter instanceof Activity && enterAnim != -1 && exitAnim != -1) {
                ((Activity) starter).overridePendingTransition(enterAnim, exitAnim);
            }
            return null;
        }
    }
}
