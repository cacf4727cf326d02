/*
 * Turns a list of NaviPathInfo routes into display-ready NaviRouteOption objects, one per path and
 * in the same order. For each path, fromNaviPaths builds a title with buildPlanTitle and formats
 * the duration, distance and traffic-light text. It also keeps the raw numbers as strings, along
 * with the route id. The selected flag is not set here, so it starts false and changes only
 * through setSelected.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.sctx.NaviPathInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class NaviRouteOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String durationText;
    private String distanceText;
    private String trafficText;
    private String label;
    private String distanceMeters;
    private String trafficLightCount;
    private String durationSeconds;
    private String routeId;
    private boolean selected;

    /**
     * paths must be non-null, because its size is read directly; an empty list gives an empty
     * result.
     */
    public static List<NaviRouteOption> fromNaviPaths(List<NaviPathInfo> paths) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paths}, null, changeQuickRedirect, true, 14379, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<NaviRouteOption> routeOptions = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            NaviPathInfo pathInfo = paths.get(i);
            NaviRouteOption routeOption = new NaviRouteOption();
            String title = buildPlanTitle(pathInfo.getLabel(), i);
            routeOption.setTitle(title);
            // The value of eI() is split into whole hours and leftover minutes by integer
            // division. For 3725 this gives hh = 1 and mm = 2, so the text reads "1小时2分钟".
            int hh = pathInfo.eI() / (60 * 60);
            int mm = pathInfo.eI() / 60 % 60;
            // Under one hour, a minute count of zero is shown as 1, so 30 gives "1分钟" rather than
            // "0分钟". The hour form uses mm directly, so 3600 gives "1小时0分钟".
            int minMinutes = (mm == 0) ? 1 : mm; // 1分钟还是有必要的
            String durationText = hh > 0 ? (hh + "小时" + mm + "分钟") : (minMinutes + "分钟");
            routeOption.setDurationText(durationText);
            // Metres become kilometres with one decimal, using float division and String.format in
            // the default locale; for example, 12340 becomes "12.3公里".
            routeOption.setDistanceText(String.format("%.1f", pathInfo.getDistance() * 1.0f / 1000) + "公里");
            routeOption.setTrafficText("红绿灯" + pathInfo.eK() + "个");
            // label receives the same text as title, so the two stay equal for every option built
            // here.
            routeOption.setLabel(title);
            routeOption.setDistanceMeters(String.valueOf(pathInfo.getDistance()));
            routeOption.setTrafficLightCount(String.valueOf(pathInfo.eK()));
            routeOption.setDurationSeconds(String.valueOf(pathInfo.eI()));
            routeOption.setRouteId(pathInfo.getRouteId());
            routeOptions.add(routeOption);
        }
        return routeOptions;
    }

    /**
     * Rewrites only labels that contain "免费", replacing them with a plan name chosen by list
     * position: 0, 1 and 2 map to "方案一", "方案二" and "方案三". Position 3 or later keeps the original
     * label. A null or empty label, or one without that text, is returned unchanged.
     */
    private static String buildPlanTitle(String label, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label, new Integer(position)}, null, changeQuickRedirect, true, 14380, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(label)) {
            return label;
        }
        if (!label.contains("免费")) {
            return label;
        } else {
            switch (position) {
                case 0:
                    label = "方案一";
                    break;
                case 1:
                    label = "方案二";
                    break;
                case 2:
                    label = "方案三";
                    break;

                default:
                    break;
            }
        }
        return label;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public String getTitle() {
        return title;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public String getTrafficText() {
        return trafficText;
    }

    public void setTrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(String durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public String getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(String distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public void setTrafficLightCount(String trafficLightCount) {
        this.trafficLightCount = trafficLightCount;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
