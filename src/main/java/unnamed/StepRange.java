/*
 * Holds an integer range with its start, end, step and default step, filled from a JSON object by
 * onParser.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

/**
 * describe:
 * 数字选择的范围
 */
public class StepRange {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int end;
    public int step;
    public int defaultStep;

    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3127, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null object leaves every field as it was.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key. The default step is read from the
        // all-lowercase key "defaultstep".
        start = json.optInt("start");
        end = json.optInt("end");
        step = json.optInt("step");
        defaultStep = json.optInt("defaultstep");
    }
}
