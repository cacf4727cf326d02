package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The start command (README): starts the Application, then the launcher or the activity named by
 * a step, and runs the steps of -Dsteps, separated by ';':
 * open CLASS [key=value | key:int=1 | key:bool=true ...] (or open URI: a link), click ID, type ID TEXT (a picker's value,
 * a wheel's item index), press ID (long press), tap ID [X Y], swipe ID DX DY, item ID POSITION (as a
 * finger: only a view shown on the screen with a size, a click only a clickable and enabled one, an
 * item only a row the list shows, else the step says why and does nothing; of views sharing an id,
 * the shown one on top; an id the app's views don't show is android's),
 * back, home (the home key: the app goes to the background), wait MILLIS, allow (or grant) / deny
 * (answers the system's permission dialog),
 * order ID ucar|tcar MOBILE [key=value ...] (an order placed in the server stand-in, see Orders),
 * advance ID [TIMES] (the stand-in moves it on), row TABLE field=value ... (puts a record into
 * the server stand-in's state, for a job whose records other jobs make; a value or a key @MOBILE is
 * the id of the account with that number; id=ID keys the record; a value in braces or brackets is
 * JSON), row config NAME
 * field=value ... (fields of a server setting; rows the steps begin with go in before the
 * Application starts), pick FILE (the system's album or camera answers the screen
 * that asked it for a picture with that image file), push MOBILE TYPE JSON (the stand-in's push
 * node sends that account's devices a message; @MOBILE in it is that account's id, and a driver's
 * IM message gets the member's and the driver's keys), notification (a tap on the newest notification),
 * enter ID (the keyboard's action key in that field). After each step it prints the screen and writes
 * target/screens/N.png.
 * It is run by surefire (mvn test -Dtest=Start), but it is no test: it checks nothing; a walk (WalkTest) runs its own
 * steps and fails where a finger can't do one or a control is shown with no size or off the screen.
 * The Application is the manifest's UCarNewApp; the server stand-in is started and pointed at
 * (StandIn); the app's own services run as the system runs them (Services); screens one step
 * starts open in the order the app started them. The phone has a 360 by 740 dp screen and is in China (zh-CN, Asia/Shanghai:
 * robolectric.properties, pom.xml), its storage is mounted, and it started the app before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.Services.class, qualifiers = "+w360dp-h740dp-xxhdpi")
public class Start {
    private java.util.List<String> steps;
    /** A walk that checks the screens: a step a finger can't do, or a control shown with no size or off the screen, fails it. */
    private final boolean walk;

    public Start() {
        this(System.getProperty("steps", ""), false);
    }

    protected Start(String steps, boolean walk) {
        this.steps = new ArrayList<>(java.util.Arrays.asList(steps.trim().split(";")));
        this.walk = walk;
    }

    /**
     * The stand-in; the rows the steps begin with are put in before the Application starts, on a
     * phone whose storage is mounted.
     */
    @Rule
    public StandIn server = new StandIn(state -> {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        while (!steps.isEmpty() && steps.get(0).trim().startsWith("row ")) {
            System.out.println("== " + steps.get(0).trim() + " (before the Application starts)");
            row(steps.remove(0).trim().split(" "));
        }
    });

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent each screen of the stack was started with, and the request code its starter asked a result with (-1: none). */
    private final Deque<ShadowActivity.IntentForResult> intents = new ArrayDeque<>();
    /** A device's frame, in milliseconds. */
    private static final long FRAME = 16;
    private Canvas canvas;
    private int toastsShown;
    private final java.util.Set<android.app.Notification> notifications = new java.util.HashSet<>();
    private int shot;
    private Intent systemScreen;
    /** The permission requests allow or deny answered (the dialog is gone). */
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Whether the home key put the app in the background. */
    private boolean background;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName());
        // as a device's display, a frame comes each 16 ms of the clock: a frame the app asks for (a running animator's)
        // waits for it, rather than moving the clock on as Robolectric's frames do
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME));
        // a phone with free storage (1 GiB, in 4 KiB blocks) inside and on its card
        for (File storage : new File[]{android.os.Environment.getDataDirectory(), android.os.Environment.getExternalStorageDirectory()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(storage, 262144, 262144, 262144);
        }
        // a phone that started the app before: the switches it fetched from the server then are
        // stored, and a fetched switch takes effect at the next start (GatekeeperStore)
        for (java.util.Map.Entry<String, Object> flag : server.server().state().config("gatekeeper").entrySet()) {
            com.lorvalix.base.gatekeeper.mode.GatekeeperEntry entry = unnamed.FeatureKeys.findEntry(flag.getKey());
            if (entry != null) {
                unnamed.GatekeeperStore.saveFlag(entry, Boolean.TRUE.equals(flag.getValue()));
            }
        }
        // the version it was (VersionChecker keeps it: this start is no first open), and, where the server has
        // promotions, what that start's home screen stored of them: the list, and the splash ad of position 28
        // (LoadingAdManager), which a new process holds in no memory
        unnamed.PrefsStore.putString("key_version_update_info", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        if (!server.server().state().table("promotions").isEmpty()) {
            java.util.ArrayList<com.lorvalix.businesscomponent.promotion.dto.PromotionDto> promotions = com.alibaba.fastjson.JSON.parseObject(
                    com.alibaba.fastjson.JSON.toJSONString(server.server().state().table("promotions").values()),
                    new com.alibaba.fastjson.TypeReference<java.util.ArrayList<com.lorvalix.businesscomponent.promotion.dto.PromotionDto>>() {
                    });
            unnamed.PrefsStore.putString("PromotionDataAll", unnamed.PrefsStore.serializeList(promotions));
            new unnamed.LoadingAdManager().showLoadingAd();
            unnamed.PromotionManager.getInstance().clearPromotions();
            // the image it preloaded then (LoadImageAdvertisment) left nothing on the phone's screen
            shadowOf(Looper.getMainLooper()).idle();
            ((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();
        }
        if (!steps.get(0).trim().startsWith("open ")) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            start(launch.setClassName(app, launcher.activityInfo.name), -1);
        }
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n== " + step);
            try {
                perform(step.split(" "));
                if (walk && step.startsWith("wait") && !background) {
                    // the screen a wait has let load
                    controls(windows().get(windows().size() - 1), false);
                }
            } catch (Refused e) {
                System.out.println("!! not done: " + e.getMessage());
                if (walk) {
                    throw new AssertionError(step + ": " + e.getMessage());
                }
            } catch (Exception | Error e) {
                if (walk) {
                    throw e;
                }
                System.out.println("!! " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    private void perform(String[] w) throws Exception {
        switch (w[0]) {
            case "open":
                // a screen by its class, or a link (a URI) as a browser opens it
                Intent intent = !w[1].contains(":") ? new Intent().setClassName(RuntimeEnvironment.getApplication(), w[1])
                        : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                for (int i = 2; i < w.length; i++) {
                    String[] kv = w[i].split("=", 2);
                    String[] key = kv[0].split(":");
                    String type = key.length > 1 ? key[1] : "";
                    if (type.equals("int")) {
                        intent.putExtra(key[0], Integer.parseInt(kv[1]));
                    } else if (type.equals("long")) {
                        intent.putExtra(key[0], Long.parseLong(kv[1]));
                    } else if (type.equals("bool")) {
                        intent.putExtra(key[0], Boolean.parseBoolean(kv[1]));
                    } else {
                        intent.putExtra(key[0], kv[1]);
                    }
                }
                start(intent, -1);
                return;
            case "click":
                // a finger's click: only on a clickable, enabled view it reaches
                View clicked = reach(find(w[1]));
                if (!clicked.isClickable() || !clicked.isEnabled()) {
                    throw new Refused(w[1] + " takes no click: it is " + (!clicked.isEnabled() ? "disabled" : "not clickable"));
                }
                clicked.performClick();
                break;
            case "type":
                View typed = reach(find(w[1]));
                if (typed instanceof NumberPicker) {
                    // a date or time picker's wheel (day, hour, ...): a finger turns it to the value a step at a time,
                    // tapping the item below it (the next) or above it (the one before), the shorter way round on a
                    // wheel that wraps, so that the picker's owner hears each turn
                    NumberPicker picker = (NumberPicker) typed;
                    int value = Integer.parseInt(w[2]);
                    int span = picker.getMaxValue() - picker.getMinValue() + 1;
                    if (value < picker.getMinValue() || value > picker.getMaxValue()) {
                        throw new Refused(w[1] + " has no value " + value + " (it goes from " + picker.getMinValue() + " to " + picker.getMaxValue() + ")");
                    }
                    for (int turns = 0; picker.getValue() != value && turns < span; turns++) {
                        int ahead = Math.floorMod(value - picker.getValue(), span);
                        boolean next = picker.getWrapSelectorWheel() ? ahead <= span / 2 : value > picker.getValue();
                        finger(reach(picker), 0, picker.getWidth() / 2f, next ? picker.getHeight() * 5 / 6f : picker.getHeight() / 6f);
                        // the wheel moves on to the item (a snap of 300 ms)
                        for (int frame = 0; frame < 300 / FRAME; frame++) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
                            frame();
                        }
                    }
                    break;
                }
                if (typed instanceof com.ixratia.ucar.third.spinnerwheel.AbstractWheel) {
                    // the app's wheels (hours, stations, ...): the finger turns it to the item of this index
                    com.ixratia.ucar.third.spinnerwheel.AbstractWheel wheel = (com.ixratia.ucar.third.spinnerwheel.AbstractWheel) typed;
                    int index = Integer.parseInt(w[2]);
                    wheel.setCurrentItem(index, true);
                    for (int frame = 0; frame < 2000 / FRAME && wheel.getCurrentItem() != index; frame++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
                        frame();
                    }
                    break;
                }
                ((EditText) typed).setText(w.length > 2 ? String.join(" ", java.util.Arrays.copyOfRange(w, 2, w.length)) : "");
                break;
            case "press":
                // a long press: the view's own long click, or (a view that reads the touch itself) a finger
                // held on its middle past the long-press time
                View pressed = reach(find(w[1]));
                if (pressed.isLongClickable() && pressed.isEnabled()) {
                    pressed.performLongClick();
                } else {
                    finger(pressed, android.view.ViewConfiguration.getLongPressTimeout() + FRAME, pressed.getWidth() / 2f, pressed.getHeight() / 2f);
                }
                break;
            case "tap":
                // a finger's tap at a point of the view (its own pixels from the top left; without them, its middle)
                View tapped = reach(find(w[1]));
                float x = w.length > 3 ? Float.parseFloat(w[2]) : tapped.getWidth() / 2f;
                float y = w.length > 3 ? Float.parseFloat(w[3]) : tapped.getHeight() / 2f;
                int[] on = new int[2];
                tapped.getLocationInWindow(on);
                View taker = hit(tapped.getRootView(), on[0] + x, on[1] + y, tapped);
                if (walk && (taker == null || !within(taker, tapped) && !within(tapped, taker))) {
                    throw new Refused(w[1] + " isn't reached by the touch: " + (taker == null ? "nothing" : name(taker)) + " takes it");
                }
                finger(tapped, 0, x, y);
                break;
            case "swipe":
                // a finger drawn from the view's middle by DX, DY pixels over ten frames
                View swiped = reach(find(w[1]));
                float[] path = new float[22];
                for (int i = 0; i <= 10; i++) {
                    path[2 * i] = swiped.getWidth() / 2f + Float.parseFloat(w[2]) * i / 10;
                    path[2 * i + 1] = swiped.getHeight() / 2f + Float.parseFloat(w[3]) * i / 10;
                }
                finger(swiped, 0, path);
                break;
            case "item":
                View list = reach(find(w[1]));
                int position = Integer.parseInt(w[2]);
                AdapterView<?> adapterView = adapterViewIn(list);
                View row;
                if (adapterView != null) {
                    // the row the list shows on the screen, one the adapter enables (not a footer or a divider row)
                    row = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
                    if (row == null) {
                        throw new Refused(w[1] + " shows no row " + position + " (it shows " + adapterView.getFirstVisiblePosition() + " to "
                                + (adapterView.getFirstVisiblePosition() + adapterView.getChildCount() - 1) + ")");
                    }
                    if (adapterView.getAdapter() instanceof android.widget.ListAdapter && !((android.widget.ListAdapter) adapterView.getAdapter()).isEnabled(position)) {
                        throw new Refused(w[1] + "'s row " + position + " takes no tap: its adapter doesn't enable it");
                    }
                } else {
                    if (!(list instanceof ViewGroup)) {
                        // a row itself (a reason's check box) or a field: it has no rows to take
                        throw new Refused(w[1] + " is no list: it has no rows");
                    }
                    ViewGroup rows = (ViewGroup) list;
                    // a tab bar keeps its tabs in one inner row
                    while (rows.getChildCount() == 1 && rows.getChildAt(0) instanceof ViewGroup) {
                        rows = (ViewGroup) rows.getChildAt(0);
                    }
                    if (rows.getChildAt(position) == null) {
                        throw new Refused(w[1] + " shows no row " + position + " (it shows " + rows.getChildCount() + ")");
                    }
                    row = rows.getChildAt(position);
                }
                // a finger's tap on the middle of the row's shown part, through the list: the row's own handling
                // decides (the list's item click, the row's listener, a check box, a view inside it that lies there)
                android.graphics.Rect part = new android.graphics.Rect();
                reach(row).getLocalVisibleRect(part);
                finger(row, 0, part.exactCenterX(), part.exactCenterY());
                break;
            case "back":
                // the top window of the top screen takes it: a dialog, a popup that takes keys, or the screen
                View window = windows().get(0);
                for (View each : windows()) {
                    if ((flags(each) & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                        window = each;
                    }
                }
                Dialog dialog = dialogOf(window);
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (popupOf(window) != null) {
                    popupOf(window).dismiss();
                } else {
                    top().onBackPressed();
                }
                break;
            case "home":
                // the home key: the top screen is paused and stopped, and the system tells the app its screens are
                // hidden; the app stays in the background until a notification or an open brings a screen
                if (!background) {
                    stack.peek().pause().stop();
                    background = true;
                    RuntimeEnvironment.getApplication().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                    for (ActivityController<? extends Activity> screen : stack) {
                        screen.get().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                    }
                }
                break;
            case "allow":
            case "grant":
            case "deny":
                // the system's permission dialog over the top screen: every permission it asks for; a request answered
                // is no longer shown, and with none shown the step is refused
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                if (request != null && !answered.add(request)) {
                    request = null;
                }
                if (request == null && systemScreen != null
                        && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(systemScreen.getAction())) {
                    // asked by one of the screen's fragments: the dialog answers as the system's screen
                    String[] names = systemScreen.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    int[] answers = new int[names.length];
                    if (!w[0].equals("deny")) {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    } else {
                        java.util.Arrays.fill(answers, android.content.pm.PackageManager.PERMISSION_DENIED);
                    }
                    shadowOf(top()).receiveResult(systemScreen, Activity.RESULT_OK, new Intent()
                            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
                    systemScreen = null;
                    break;
                }
                if (request == null) {
                    throw new Refused("no permission request is shown");
                }
                int[] results = new int[request.requestedPermissions.length];
                if (!w[0].equals("deny")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
                }
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            case "wait":
                // MILLIS of the app's time, a frame each 16 ms (an animation on the screen draws frames, it doesn't
                // move the clock); a screen started or finished meanwhile opens or goes at that frame, as on a phone
                long millis = Long.parseLong(w[1]);
                for (long t = 0; t < millis; t += FRAME) {
                    Thread.sleep(FRAME);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME, millis - t)));
                    frame();
                    if (shadowOf(top()).peekNextStartedActivityForResult() != null || stack.size() > 1 && top().isFinishing()) {
                        settle();
                    }
                }
                break;
            case "order":
                // order ID ucar|tcar MOBILE [key=value ...]: an order placed in the stand-in (Orders)
                Orders.place(server.server().state(), w[1], w[2], w[3], java.util.Arrays.copyOfRange(w, 4, w.length));
                break;
            case "advance":
                // advance ID [TIMES]: the stand-in moves the order on (TripHandlers.advance)
                Orders.advance(server.server().state(), w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                break;
            case "enter":
                // enter ID: the keyboard's action key (search, done, ...) pressed in that field
                TextView field = (TextView) reach(find(w[1]));
                field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                break;
            case "push":
                // push MOBILE TYPE JSON: the stand-in's push node sends that message (bus type TYPE, e.g. 23 an IM
                // message from the driver) to the devices of that account; @MOBILE in it is an account's id
                String message = String.join(" ", java.util.Arrays.copyOfRange(w, 3, w.length));
                java.util.regex.Matcher named = java.util.regex.Pattern.compile("@(\\d{11})").matcher(message);
                StringBuffer filled = new StringBuffer();
                while (named.find()) {
                    named.appendReplacement(filled, accountId(named.group(1)));
                }
                message = named.appendTail(filled).toString();
                if (w[2].equals("23")) {
                    message = imMessage(w[1], message);
                }
                standin.server.PlatHandlers.pushToAccount(server.server().state(), accountId(w[1]), Integer.parseInt(w[2]), message);
                Thread.sleep(500);
                break;
            case "notification":
                // notification: a tap on the newest notification shown (its content intent)
                android.app.NotificationManager shown = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                java.util.List<android.app.Notification> all = shadowOf(shown).getAllNotifications();
                all.get(all.size() - 1).contentIntent.send();
                break;
            case "page":
                // page ID JSON: the web page in web view ID calls the app through its bridge, as its script does;
                // page ID: prints the last call the app made to the page
                if (w.length == 2) {
                    System.out.println("  [page] " + shadowOf((android.webkit.WebView) find(w[1])).getLastEvaluatedJavascript());
                    break;
                }
                Object bridge = shadowOf((android.webkit.WebView) find(w[1])).getJavascriptInterface("UCARBridge");
                java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
                call.setAccessible(true);
                call.invoke(bridge, "UCARJSCallNative", w[2], "page");
                break;
            case "pick":
                // pick FILE: the system's picker (album, camera) that the screen asked for a result answers with that
                // image; a camera given an output (EXTRA_OUTPUT) writes the photo there first; a picker answered is gone
                if (systemScreen == null) {
                    throw new Refused("no album or camera is shown");
                }
                android.net.Uri output = systemScreen.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    try (java.io.OutputStream photo = top().getContentResolver().openOutputStream(output)) {
                        java.nio.file.Files.copy(new File(w[1]).toPath(), photo);
                    }
                }
                shadowOf(top()).receiveResult(systemScreen, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new File(w[1]).getAbsoluteFile())));
                systemScreen = null;
                break;
            case "row":
                row(w);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
        settle();
    }

    /**
     * row TABLE field=value ...: a record put into the stand-in's table (under its id=, or a new id);
     * row config NAME field=value ...: those fields of the server setting of that name. A value in
     * braces or brackets is JSON; a key or a value @MOBILE is the id of that account.
     */
    private void row(String[] w) {
        boolean setting = w[1].equals("config");
        com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject();
        for (int i = setting ? 3 : 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            String key = kv[0].startsWith("@") ? accountId(kv[0].substring(1)) : kv[0];
            if (kv[1].startsWith("{") || kv[1].startsWith("[")) {
                // a JSON value (a list of records, a record), as it is
                row.put(key, com.alibaba.fastjson.JSON.parse(kv[1]));
            } else {
                row.put(key, kv[1].startsWith("@") ? accountId(kv[1].substring(1)) : kv[1].replace('_', ' '));
            }
        }
        if (!setting && row.containsKey("id")) {
            server.server().state().table(w[1]).put(row.getString("id"), row);
        } else if (!setting) {
            server.server().state().insert(w[1], row);
        } else if (server.server().state().config(w[2]) != null) {
            server.server().state().config(w[2]).putAll(row);
        } else {
            server.server().state().table("config").put(w[2], row);
        }
    }

    /**
     * The system's part for the app's own services (those of the manifest that an intent resolves
     * to): a start creates the service once and hands it the intent (onStartCommand); a bind
     * creates it too and hands the connection the binder its onBind gives for that intent. Each
     * comes on the main thread after the call, as from the system.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        private static final java.util.Map<String, android.app.Service> RUNNING = new java.util.HashMap<>();
        private static final java.util.Map<Intent.FilterComparison, android.os.IBinder> BINDERS = new java.util.HashMap<>();
        private static int startId;

        @Implementation
        @Override
        protected android.content.ComponentName startService(Intent intent) {
            android.content.ComponentName started = super.startService(intent);
            android.content.ComponentName own = own(intent);
            if (own == null) {
                return started;
            }
            new android.os.Handler(Looper.getMainLooper()).post(() -> running(own, intent).onStartCommand(intent, 0, ++startId));
            return own;
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, android.content.ServiceConnection connection, int flags) {
            android.content.ComponentName own = own(intent);
            if (own == null) {
                return super.bindService(intent, connection, flags);
            }
            new android.os.Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(own,
                    BINDERS.computeIfAbsent(new Intent.FilterComparison(intent), key -> running(own, intent).onBind(intent))));
            return true;
        }

        /** The app's own service that the intent resolves to, or null. */
        private static android.content.ComponentName own(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                return null;
            }
            return new android.content.ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }

        private static android.app.Service running(android.content.ComponentName component, Intent intent) {
            android.app.Service service = RUNNING.get(component.getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(android.app.Service.class), intent).get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                // kept before onCreate, which may start or bind it again
                RUNNING.put(component.getClassName(), service);
                service.onCreate();
            }
            return service;
        }
    }

    /** The list itself, or the list a wrapper (such as a pull-to-refresh list) holds. */
    private static AdapterView<?> adapterViewIn(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> inner = adapterViewIn(((ViewGroup) view).getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private String accountId(String mobile) {
        return account(mobile).getString("id");
    }

    private com.alibaba.fastjson.JSONObject account(String mobile) {
        for (com.alibaba.fastjson.JSONObject account : server.server().state().table("accounts").values()) {
            if (mobile.equals(account.getString("tel"))) {
                return account;
            }
        }
        throw new IllegalArgumentException("no account " + mobile);
    }

    /**
     * An IM message from the driver of the order its data names to the member of that number, as the app's
     * push carries it (OrderChatPresenter builds the member's own the other way round): from the driver's
     * device key to the member's prefix key, in their session (KeyUtils.buildAccountKey of the driver's id for
     * that member), a text the driver sent (fromUserType 1, ConversationAdapter); what the JSON gives stays.
     */
    private String imMessage(String mobile, String json) {
        com.alibaba.fastjson.JSONObject message = com.alibaba.fastjson.JSON.parseObject(json);
        com.alibaba.fastjson.JSONObject data = message.getJSONObject("data");
        com.alibaba.fastjson.JSONObject order = data == null ? null : server.server().state().row("orders", data.getString("orderId"));
        com.alibaba.fastjson.JSONObject driver = order == null ? null : order.getJSONObject("driver");
        if (driver == null) {
            return json;
        }
        com.alibaba.fastjson.JSONObject account = account(mobile);
        String name = account.getString("name");
        message.putIfAbsent("fromUser", "d" + driver.getString("driverId"));
        message.putIfAbsent("fromUserName", driver.getString("driverName"));
        message.putIfAbsent("toUser", "p" + account.getString("id"));
        message.putIfAbsent("toUserName", name == null || name.isEmpty() ? "匿名" : name);
        message.putIfAbsent("sessionId", "p" + account.getString("id") + "|d" + driver.getString("driverId") + "|");
        message.putIfAbsent("msgType", com.ixratia.im.bean.MessageType.TEXT.getType());
        data.putIfAbsent("fromUserType", "1");
        return message.toJSONString();
    }

    private void start(Intent intent, int requestCode) throws Exception {
        launch(intent, requestCode);
        settle();
    }

    /**
     * The screen the intent starts comes to the top (the screen left runs on in settle); requestCode is the one
     * it was started for a result with, or -1.
     */
    private void launch(Intent intent, int requestCode) throws Exception {
        ActivityInfo info = own(intent);
        if (info == null) {
            throw new IllegalArgumentException("no screen of the app opens " + intent);
        }
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        System.out.println("-> start " + type.getName());
        boolean open = stack.stream().anyMatch(c -> c.get().getClass() == type);
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (open && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || clearTop && singleTop) || open && singleTop && top().getClass() == type) {
            // a single-task screen already open, or a single-top one cleared to or on top, comes to the top and
            // gets the intent (onNewIntent)
            leaveFront();
            while (stack.peek().get().getClass() != type) {
                System.out.println("<- cleared " + top().getClass().getName());
                stack.pop().destroy();
                intents.pop();
            }
            stack.peek().newIntent(intent).restart().resume();
            return;
        }
        leaveFront();
        if (open && clearTop) {
            // cleared down to the open one, which is made anew for the intent
            while (stack.peek().get().getClass() != type) {
                System.out.println("<- cleared " + top().getClass().getName());
                stack.pop().destroy();
                intents.pop();
            }
            stack.pop().destroy();
            intents.pop();
        }
        // the screen gets its own copy: the one started is kept as it was sent, to answer its result
        stack.push(Robolectric.buildActivity(type, new Intent(intent).setClassName(info.packageName, info.name)).setup());
        intents.push(new ShadowActivity.IntentForResult(intent, requestCode));
    }

    /** The top screen leaves the front (paused, stopped), unless the home key has put the app in the background. */
    private void leaveFront() {
        if (!background && !stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        background = false;
    }

    /**
     * Draws each shown window, as the device draws a frame: a view that moves on as it is drawn (a
     * drawer, a scroller's computeScroll) moves a step.
     */
    private void frame() {
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && window.getWidth() > 0 && window.getHeight() > 0) {
                if (canvas == null || canvas.getWidth() != window.getWidth() || canvas.getHeight() != window.getHeight()) {
                    canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
                }
                // the frame's drawing time, which an animation (a fade, a slide) is drawn at, as a device's frame sets it
                Object attached = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
                if (attached != null) {
                    org.robolectric.util.ReflectionHelpers.setField(attached, "mDrawingTime", android.os.SystemClock.uptimeMillis());
                }
                window.draw(canvas);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's own screen that the intent starts: the one it names, or (a link, an action) the
     * one the manifest's filters resolve it to, as the system resolves it; null for another app's.
     */
    private static ActivityInfo own(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        return resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName) ? null : resolved.activityInfo;
    }

    /**
     * Runs what is due, lets the frame the step asked for come (its layout), draws it, follows started and finished
     * activities, and prints the screen.
     */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        long vsync = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTime() - android.os.SystemClock.uptimeMillis();
        if (vsync > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(vsync));
        }
        frame();
        // the screens started, in the order the app started them, the last on top (the shadow hands the newest first)
        // with the request code each was started for a result with (-1: a plain startActivity)
        Deque<ShadowActivity.IntentForResult> starts = new ArrayDeque<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            starts.push(next);
        }
        boolean opened = false;
        for (ShadowActivity.IntentForResult next : starts) {
            if (own(next.intent) != null) {
                launch(next.intent, next.requestCode);
                opened = true;
            } else {
                systemScreen = next.intent; // a system app's screen (album, camera), which pick answers
            }
        }
        if (opened) {
            settle();
            return;
        }
        while (stack.size() > 1 && top().isFinishing()) {
            Activity done = top();
            stack.pop().pause().stop().destroy();
            ShadowActivity.IntentForResult started = intents.pop();
            System.out.println("<- finished " + done.getClass().getName());
            if (started.requestCode >= 0) {
                // as on a phone, only a screen started for a result hands it back, with the request code asked
                shadowOf(top()).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            stack.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        print();
    }

    /** In a walk, once a wait has let the screen load: each control shown on it (a clickable view) has a size and lies on it, unless a list or a scroller holds it. */
    private static void controls(View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && !scrolled && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError(name(view) + " in " + name((View) view.getParent()) + " is shown with no size or off the screen (" + view.getWidth() + "x" + view.getHeight() + " px)");
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof AdapterView || view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                    || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.getClass().getName().contains("RecyclerView") || view.getClass().getName().contains("ViewPager");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * The shown windows of the top screen (the top activity), the lowest first: the uppermost one
     * that takes every touch (the screen's own, a dialog's or a popup's that takes the focus), and
     * the popups shown over it. Windows of the screens under it (a dialog the home screen left
     * open) are not on the screen.
     */
    private java.util.List<View> windows() {
        View screen = top().getWindow().getDecorView();
        java.util.List<View> windows = new ArrayList<>();
        windows.add(screen);
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window != screen && window.isShown() && window.getWidth() > 0 && window.getHeight() > 0 && ownerOf(window.getContext()) == top()) {
                if ((flags(window) & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                    windows.clear();
                }
                windows.add(window);
            }
        }
        return windows;
    }

    private static int flags(View window) {
        return window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams ? ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
    }

    private static Activity ownerOf(android.content.Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The uppermost window of the top screen that takes a touch. */
    private View root() {
        java.util.List<View> windows = windows();
        for (int i = windows.size() - 1; i > 0; i--) {
            if ((flags(windows.get(i)) & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                return windows.get(i);
            }
        }
        return windows.get(0);
    }

    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    /** The popup window whose window this is, or null. */
    private static android.widget.PopupWindow popupOf(View window) {
        try {
            java.lang.reflect.Field outer = window.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return outer.get(window) instanceof android.widget.PopupWindow ? (android.widget.PopupWindow) outer.get(window) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private View find(String idName) {
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        // the app's view of that name, or where the app shows none, android's (a system dialog's button1, a date
        // picker's day); else one not shown
        int[] ids = {resources.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()), resources.getIdentifier(idName, "id", "android")};
        for (boolean shownOnly : new boolean[]{true, false}) {
            for (int id : ids) {
                View view = id == 0 ? null : find(id, shownOnly);
                if (view != null) {
                    return view;
                }
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on the screen");
    }

    /**
     * The view of this id in the windows a finger reaches, the uppermost first: an id may stand more than once on
     * a screen: the shown one that a finger reaches (no view drawn over it takes the touch), or else the first.
     */
    private View find(int id, boolean shownOnly) {
        java.util.List<View> windows = windows();
        java.util.Collections.reverse(windows);
        for (View window : windows) {
            if ((flags(window) & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            java.util.List<View> shown = new java.util.ArrayList<>();
            shown(window, id, shown);
            for (View view : shown) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                View hit = hit(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, view);
                if (hit != null && (within(hit, view) || within(view, hit))) {
                    return view;
                }
            }
            View view = !shown.isEmpty() ? shown.get(0) : shownOnly ? null : window.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The view, when a finger reaches it: shown, with a size, on the screen (not scrolled or laid out of
     * it); else the step is refused.
     */
    private static View reach(View view) {
        if (!view.isShown()) {
            throw new Refused(name(view) + " isn't shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new Refused(name(view) + " has no size (" + view.getWidth() + "x" + view.getHeight() + " px)");
        }
        if (!view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new Refused(name(view) + " is off the screen");
        }
        return view;
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** A step a finger can't do: it says why, and does nothing. */
    private static final class Refused extends RuntimeException {
        Refused(String why) {
            super(why);
        }
    }

    /** The shown views of this id, in the order they are drawn. */
    private static void shown(View view, int id, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The view that takes a touch at this point of the view (its own coordinates): the uppermost
     * one there that is the target or clickable, or null.
     */
    private static View hit(View view, float x, float y, View target) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getX();
                float cy = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View taker = hit(child, cx, cy, target);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view == target || view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View outer) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger on the view: down at its first point (x, y in the view's own coordinates), moving
     * to each next point a frame later, lifted at the last after holding it for hold ms. It touches
     * the window, which hands the touch to whatever view lies there.
     */
    private void finger(View view, long hold, float... xy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        int action = android.view.MotionEvent.ACTION_DOWN;
        for (int i = 0; i < xy.length; i += 2) {
            if (i > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
                frame();
                action = android.view.MotionEvent.ACTION_MOVE;
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + xy[i], at[1] + xy[i + 1], 0));
        }
        for (long t = 0; t < hold; t += FRAME) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            frame();
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP,
                at[0] + xy[xy.length - 2], at[1] + xy[xy.length - 1], 0));
        // a list's tap comes once the row has shown pressed
        for (long t = 0; t <= android.view.ViewConfiguration.getPressedStateDuration(); t += FRAME) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            frame();
        }
    }

    private void print() {
        Activity activity = top();
        if (background) {
            System.out.println("== screen: the phone's home screen (the app is in the background, its top screen " + activity.getClass().getName() + ")");
        } else {
            System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        }
        java.util.List<View> windows = windows();
        View under = !background && windows.get(0) == activity.getWindow().getDecorView() ? under() : null;
        if (background) {
            windows.clear();
        }
        if (under != null) {
            // a translucent screen shows the one under it
            System.out.println("  [under it: " + new ArrayList<>(stack).get(1).get().getClass().getName() + "]");
            print(under, 2);
        }
        for (View window : windows) {
            if (dialogOf(window) != null) {
                System.out.println("  [dialog " + dialogOf(window).getClass().getName() + "]");
            } else if (popupOf(window) != null) {
                // a popup window over the screen, where it is shown
                int[] at = position(window, windows.get(0));
                System.out.println("  [popup " + popupOf(window).getClass().getName() + " at " + at[0] + "," + at[1] + "]");
            }
            print(window, 1);
        }
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
            if (this.notifications.add(shown)) {
                System.out.println("  [notification] " + shadowOf(shown).getContentTitle() + ": " + shadowOf(shown).getContentText());
            }
        }
        if (ShadowToast.shownToastCount() != toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            View toastView = ShadowToast.getLatestToast().getView();
            if (toast == null && toastView != null) {
                // the app's own toasts show their text in a view of their own
                toast = textOf(toastView);
            }
            System.out.println("  [toast] " + toast);
        }
        if (!windows.isEmpty()) {
            snap(windows, under);
        }
    }

    /** The screen under the top one when the top one's window is translucent, or null. */
    private View under() {
        android.content.res.TypedArray theme = top().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = theme.getBoolean(0, false);
        theme.recycle();
        return translucent && stack.size() > 1 ? new ArrayList<>(stack).get(1).get().getWindow().getDecorView() : null;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID) {
            try {
                String name = view.getResources().getResourceEntryName(view.getId());
                line.append('#').append(name).append(' ');
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append('"').append(text.getText()).append("\" ");
            } else if (text.getHint() != null) {
                line.append("hint \"").append(text.getHint()).append("\" ");
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? "[checked] " : "[unchecked] ");
            }
        }
        if (view instanceof NumberPicker) {
            // the value a picker draws itself (its field hides once a finger has turned it)
            NumberPicker picker = (NumberPicker) view;
            line.append("value ").append(picker.getDisplayedValues() != null ? picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()]
                    : String.valueOf(picker.getValue())).append(' ');
        }
        boolean shown = line.length() > 0;
        if (shown) {
            // where it lies in its window and its size, in pixels
            int[] at = new int[2];
            view.getLocationInWindow(at);
            line.append("@").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    /**
     * Where the window lies over the one under it (the pixels of its top left), as the window manager
     * places it by its gravity and offsets.
     */
    private static int[] position(View window, View base) {
        if (window == base || !(window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) {
            return new int[]{0, 0};
        }
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
        android.graphics.Rect placed = new android.graphics.Rect();
        android.view.Gravity.apply(params.gravity == android.view.Gravity.NO_GRAVITY ? android.view.Gravity.TOP | android.view.Gravity.START : params.gravity,
                window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, base.getWidth(), base.getHeight()), params.x, params.y, placed,
                View.LAYOUT_DIRECTION_LTR);
        return new int[]{placed.left, placed.top};
    }

    private void snap(java.util.List<View> windows, View under) {
        View view = windows.get(0);
        try {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            if (under != null) {
                under.draw(new Canvas(bitmap));
            }
            for (View window : windows) {
                // each window where it lies: the popups over the screen
                Canvas drawn = new Canvas(bitmap);
                int[] at = position(window, view);
                drawn.translate(at[0], at[1]);
                window.draw(drawn);
            }
            File file = new File("target/screens/" + (++shot) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (" + file + ")");
        } catch (Exception | Error e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }
}
