/*
 * Static helpers with no shared state. mapToJson builds a JSON object string from a string map
 * through JsonParams. getTopActivityName asks ActivityManager for the top activity class of the
 * most recent running task. durationRange sorts a duration into a fixed bucket label. The patch
 * proxy can replace the first two.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MonitorUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String mapToJson(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 8949, new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null map gives null, while an empty map gives "{}".
        if (map == null)
            return null;

        JsonParams jsonParams = new JsonParams();

        if (!map.isEmpty()) {
            //Map.Entry是Map的一个内部接口 表示映射结构（一个键值对）
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> mapEntry = it.next();
                // A null key makes put throw, which addEntry catches, and a null value makes
                // org.json remove the key, so either entry is left out of the output.
                jsonParams.addEntry(mapEntry.getKey(), mapEntry.getValue());
            }
        }
        // Produces compact JSON, for example {"a":"1"} for a map holding a→1.
        return jsonParams.toString();
    }

    public static String getTopActivityName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8950, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Starting from "" means that each failure case (no context, no ActivityManager, no task,
        // no top activity) returns an empty string rather than null.
        String topActivityName = "";
        if (AnalyticsCore.getContext() != null) {
            ActivityManager am = (ActivityManager) AnalyticsCore.getContext().getSystemService(Context.ACTIVITY_SERVICE);    //ActivityManager用来管理Activity和堆栈状态的交互  通过Context.getSystemService(Context.ACTIVITY_SERVICE)获取这个类的示例
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);    //获取正在运行的Activity，最多返回多少个 1代表第一个
                if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
                    ComponentName topActivity = runningTaskInfos.get(0).topActivity;    //runningTaskInfos.get(0) 表示最后一个Activity(所在的任务)  topActivity.topActivity 表示Activity的信息，栈顶Activity的信息
                    if (topActivity != null) {
                        topActivityName = topActivity.getClassName();    //比如 com.example.demo.MainActivity
                    }
                }
            }
        }
        return topActivityName;
    }

    /**
     * Each bucket includes its upper bound: 100 maps to "0-100", 101 to "100-200", 6500 to
     * "6000-10000", and anything above 15000 to "15000+". Zero and negative durations fall into
     * "0-100".
     */
    public static String durationRange(long duration) {
        String rangeStr = "";
        if (duration <= 100) {
            rangeStr = "0-100";
        } else if (duration > 100 && duration <= 200) {
            rangeStr = "100-200";
        } else if (duration > 200 && duration <= 500) {
            rangeStr = "200-500";
        } else if (duration > 500 && duration <= 1000) {
            rangeStr = "500-1000";
        } else if (duration > 1000 && duration <= 2000) {
            rangeStr = "1000-2000";
        } else if (duration > 2000 && duration <= 3000) {
            rangeStr = "2000-3000";
        } else if (duration > 3000 && duration <= 4000) {
            rangeStr = "3000-4000";
        } else if (duration > 4000 && duration <= 5000) {
            rangeStr = "4000-5000";
        } else if (duration > 5000 && duration <= 6000) {
            rangeStr = "5000-6000";
        } else if (duration > 6000 && duration <= 10000) {
            rangeStr = "6000-10000";
        } else if (duration > 10000 && duration <= 15000) {
            rangeStr = "10000-15000";
        } else {
            rangeStr = "15000+";
        }

        return rangeStr;
    }
}
