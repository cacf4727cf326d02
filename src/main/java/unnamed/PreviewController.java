package unnamed;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The actions of a face liveness check (blink, open the mouth, turn, nod) in their order, and the
 * prompt of the current one over the camera preview.
 */
public class PreviewController {

    /** The actions in the order the check asks for them. */
    public List<Detector.DetectionType> actionList;

    private final RelativeLayout rootLayout;
    private TextView actionPrompt;

    public PreviewController(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /** Adds the action prompt over the preview. */
    public void init() {
        actionPrompt = new TextView(rootLayout.getContext());
        actionPrompt.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(actionPrompt, params);
    }

    /** Blink, then open the mouth. */
    public void loadDefaultActions() {
        setActions(new Detector.DetectionType[]{Detector.DetectionType.BLINK, Detector.DetectionType.MOUTH});
    }

    public void setActions(Detector.DetectionType[] actions) {
        actionList = new ArrayList<>(Arrays.asList(actions));
    }

    /** Shows what the user must do now. */
    public void setCurrentAction(Detector.DetectionType action) {
        if (actionPrompt == null) {
            return;
        }
        switch (action) {
            case BLINK:
                actionPrompt.setText("请眨眼");
                break;
            case MOUTH:
                actionPrompt.setText("请张嘴");
                break;
            case POS_YAW:
                actionPrompt.setText("请左右摇头");
                break;
            case POS_PITCH:
                actionPrompt.setText("请上下点头");
                break;
            default:
                actionPrompt.setText("");
                break;
        }
    }

    public void onDestroy() {
        if (actionPrompt != null) {
            rootLayout.removeView(actionPrompt);
            actionPrompt = null;
        }
    }
}
