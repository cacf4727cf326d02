/*
 * Holds the settings for one TimerAlertDialog: title, countdown length in seconds, two button
 * labels, a layout mode and whether the back key may cancel. Instances come only from create(),
 * because the constructor is private. create() first offers the call to PatchProxy and returns its
 * result when supported; otherwise it copies each argument into a new object.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * TimerAlertDialog params
 */
public class AlertDialogParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public  CharSequence           title;
    public  long                   seconds;
    public  String                 leftButtonText;
    public  String                 rightButtonText;
    /**
     * Only 0 makes TimerAlertDialog fill in the text, buttons and countdown; any other value
     * leaves the layout unfilled.
     */
    public  int                    mode;
    public  boolean                cancelable;

    private AlertDialogParams() {
    }

    public static AlertDialogParams create(CharSequence title,
                                           long seconds,
                                           String leftButtonText,
                                           String rightButtonText,
                                           int mode,
                                           boolean cancelable) {
        // objects and argTypes must keep the parameter order, one entry each; the boolean is
        // passed boxed as a Byte of 1 or 0.
        Object[] objects = new Object[]{title, Long.valueOf(seconds), leftButtonText, rightButtonText,
                Integer.valueOf(mode), Byte.valueOf(cancelable ? (byte) 1 : (byte) 0)};
        Class[] argTypes = new Class[]{CharSequence.class, long.class, String.class, String.class, int.class,
                boolean.class};
        PatchProxyResult result = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 5228, argTypes,
                AlertDialogParams.class);
        if (result.isSupported) {
            return (AlertDialogParams) result.result;
        } else {
            AlertDialogParams params = new AlertDialogParams();
            params.title = title;
            params.seconds = seconds;
            params.leftButtonText = leftButtonText;
            params.rightButtonText = rightButtonText;
            params.mode = mode;
            params.cancelable = cancelable;
            return params;
        }
    }
}
