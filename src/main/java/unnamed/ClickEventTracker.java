/*
 * Receives AspectJ join points from woven click and item-click handlers. It builds a text key from
 * the view's Context class, the fragment name, the view's resource name and the event type, then
 * reports it. Plain clicks pass a 200 ms duplicate filter, then a lookup in EventCodeLookup
 * decides between monitor, Umeng and simple-event reporting. GatekeeperManager and EnvConfig flags
 * gate each path. Item clicks go straight to the monitor without filtering or lookup. The
 * duplicate filter keeps its last key and time in static fields shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorvalix.base.aspect.AspectjTipActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;

/**
 * Description：自动埋点入口
 */
public class ClickEventTracker {

    /**
     * Last reported click key and time, read and overwritten only by isDuplicateEvent.
     */
    private static String lastEventKey = "";
    private static long lastEventTime = 0;

    private static void resetInstance() {
        ClickEventTracker.instance = new ClickEventTracker();
    }

    public static ClickEventTracker instance = new ClickEventTracker();

    /**
     * The instance field is public and mutable, so a null value is replaced with a fresh tracker.
     */
    public static ClickEventTracker getInstance() {
        if (ClickEventTracker.instance == null) {
            resetInstance();
        }
        return ClickEventTracker.instance;
    }

    /**
     * The tracker as the woven classes reach it (the aspect's instance).
     */
    public static ClickEventTracker aspectOf() {
        return getInstance();
    }

    /**
     * 防止部分类存在重复点击事件
     *
     * @param eventKey 事件key
     */
    private static boolean isDuplicateEvent(String eventKey) {
        long currentTime = System.currentTimeMillis();
        // Example: the same key at 1000 ms and again at 1150 ms is a duplicate. The time is still
        // moved to 1150, so a third click at 1300 ms is also dropped while taps keep coming. A
        // different key always passes.
        if (currentTime - lastEventTime < 200 && lastEventKey != null && lastEventKey.equals(eventKey)) {
            lastEventTime = currentTime;
            return true;
        }
        lastEventKey = eventKey;
        lastEventTime = currentTime;
        return false;
    }


    /**
     * 针对ListView和GridView埋点
     */
    public void trackItemClick(JoinPoint point) {
        if (point == null) {
            return;
        }
        //获取接入点参数
        Object[] args = point.getArgs(); // {AdapterView, View, position, id}
        // Only the four-argument item-click form is handled; anything else returns silently.
        if (args == null || args.length != 4 || !(args[1] instanceof View)) {
            return;
        }

        Context context = ((View) args[1]).getContext();
        // A non-Integer position is recorded as 0.
        int position = args[2] instanceof Integer ? (int) args[2] : 0;
        String classAndFragmentName = buildEventKey((View)args[1], point);
        String viewName = args[1] instanceof View ? getResourceName(((View)args[1]).getId()) : "";
        String parentViewName = args[0] instanceof AdapterView ? getResourceName(((View)args[0]).getId()) : "";

        // Example key: "MainActivity#HomeFragment#list#3#item_root#OnItemClick", built from the
        // base key, the AdapterView id name, the position and the item view id name.
        String eventKey = classAndFragmentName + parentViewName + "#" + position + "#" + viewName + "#" + "OnItemClick";
        if (GatekeeperManager.isEnabled(FeatureKeys.EVENT_MONITOR)) {
            MonitorManager.getInstance().recordEvent(context, false, "", "", "", eventKey, "");
        }
    }


    /** {@link #trackItemClick} under the name some woven classes call. */
    public void afterItemClick(JoinPoint point) {
        trackItemClick(point);
    }

    /** {@link #trackClick} under the names some woven classes call. */
    public void afterClick(JoinPoint point) {
        trackClick(point);
    }

    public void afterViewClick(JoinPoint point) {
        trackClick(point);
    }

    public void onClick(JoinPoint point) {
        trackClick(point);
    }

    public void onClickFinished(JoinPoint point) {
        trackClick(point);
    }

    public void trackClick(JoinPoint point) {
        Object[] objects = point.getArgs();
        //界面以及Fragment等中使用setOnClickListener存在两个参数调用的可能 直接跳过
        //调用一个参数的方式一般为xml中
        if (objects.length == 1 && null != objects[0] && objects[0] instanceof View) {
            View view = (View) objects[0];
            Context context = view.getContext();
            // Example: a button with id btn_ok in MainActivity, with no fragment, gives
            // "MainActivity#btn_ok#OnClick".
            String eventKey = buildEventKey(view, point) + getResourceName(view.getId()) + "#" + "OnClick";
            //防止部分类存在重复点击事件
            if (isDuplicateEvent(eventKey)) {
                return;
            }
            // With a mapped code and source type 1, the monitor flag picks between monitor plus
            // Umeng and a simple event. In the simple-event branch a tip showing the mapping may
            // also appear first. Other source types report nothing when a code exists.
            if (EventCodeLookup.getInstance().containsEventCode(eventKey)) {
                String eventCode = EventCodeLookup.getInstance().getEventCode(eventKey);
                if (EventCodeLookup.getInstance().getSourceType() == 1) {
                    if (GatekeeperManager.isEnabled(FeatureKeys.EVENT_MONITOR)) {
                        MonitorManager.getInstance().recordEvent(context, false, "", "", "", eventKey, "");
                        MobclickAgent.onEvent(context, eventCode);
                    } else {
                        if (EnvConfig.IS_BURIED_POINT) {
                            showTipDialog(context, "EventCode 映射关系如下\nkey: \n" + eventKey + "\n value: \n" + eventCode, "取消", "确认");
                        }
                        MonitorManager.getInstance().recordSimpleEvent(context, eventCode);
                    }
                }
            } else {
                // With no mapped code, a "not yet tracked" tip opens for source type 1 when
                // buried-point mode is on. The raw key still goes to the monitor if that feature
                // is enabled.
                if (EventCodeLookup.getInstance().getSourceType() == 1 && EnvConfig.IS_BURIED_POINT) {
                    //目前没有对应的EventCode映射关系提示用户手动添加
                    showTipDialog(context, "此处暂未埋点，如需添加，请联系相关开发人员", "取消", "确认");
                }
                if (GatekeeperManager.isEnabled(FeatureKeys.EVENT_MONITOR)) {
                    //没有对应EventCode走监控接口
                    MonitorManager.getInstance().recordEvent(context, false, "", "", "", eventKey, "");
                }
            }
        }
    }

    /**
     * 获取事件KEY
     *
     * @return 类名#Fragment名#
     */
    private String buildEventKey(View v, JoinPoint point) {
        // The fragment name comes from the join point target in one of three ways: a presenter
        // whose attached view is a BaseFragment, a BaseFragment itself, or a PresenterProvider.
        // For a PresenterProvider, createPresenter is called anew on every event. The result
        // always ends in "#": "MainActivity#HomeFragment#" or "MainActivity#".
        String fragmentName = "";
        if (point != null && point.getTarget() instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) point.getTarget();
            if (presenter.isViewAttached() && presenter.getView() instanceof BaseFragment) {
                fragmentName = getSimpleClassName(presenter.getView().getClass().getName());
            }
        } else if (point != null && point.getTarget() instanceof BaseFragment) {
            fragmentName = getSimpleClassName(point.getTarget().getClass().getName());
        } else if (point != null && point.getTarget() instanceof PresenterProvider) {
            BasePresenter presenter = ((PresenterProvider) point.getTarget()).createPresenter();
            if (presenter != null && presenter.isViewAttached() && presenter.getView() instanceof BaseFragment) {
                fragmentName = getSimpleClassName(presenter.getView().getClass().getName());
            }
        }
        // Uses the class of the view's Context, not the join point target, as the leading part of
        // the key.
        String eventKey = getSimpleClassName(v.getContext().getClass().getName());
        if (!TextUtils.isEmpty(fragmentName)) {
            eventKey = eventKey + "#" + fragmentName + "#";
        } else {
            eventKey = eventKey + "#";
        }
        return eventKey;
    }

    /**
     * Ids of zero or below, such as View.NO_ID, give "RES_ERROR_ID". A lookup that throws, for
     * example Resources.NotFoundException, gives "RES_NOT_FOUND_ID".
     */
    private String getResourceName(int resId) {
        try {
            if (resId > 0) {
                String resourceName = Sdk.getApplication().getResources().getResourceName(resId);
                return getResourceShortName(resourceName);
            } else {
                return "RES_ERROR_ID";
            }
        } catch (Exception e) {
            return "RES_NOT_FOUND_ID";
        }
    }

    /**
     * Example: "com.app.ui.MainActivity" becomes "MainActivity"; a name without dots is returned
     * whole.
     */
    private String getSimpleClassName(String fullClassName) {
        if (fullClassName == null) {
            return "";
        }
        String[] split = fullClassName.split("\\.");
        if (split.length > 0) {
            return split[split.length - 1];
        }
        return fullClassName;
    }

    /**
     * Resource names have the form "package:type/entry", so "app:id/btn_ok" becomes "btn_ok".
     */
    private String getResourceShortName(String fullResourceName) {
        String[] split = fullResourceName.split("/");
        if (split.length >= 2) {
            return split[1];
        }
        return fullResourceName;
    }

    /**
     * Opens AspectjTipActivity with the message, the two button labels and type 1 passed as
     * extras.
     */
    private void showTipDialog(Context context, String title, String cancel, String confirm) {
        Intent intent = new Intent(context, AspectjTipActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("firstButton", cancel);
        intent.putExtra("secondButton", confirm);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
