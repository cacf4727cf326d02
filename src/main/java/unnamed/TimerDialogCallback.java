/*
 * Receives TimerAlertDialog events; each method is empty, so subclasses override only those they
 * need.
 */
package unnamed;

/**
 * TimerAlertDialog callback
 */
public class TimerDialogCallback {

    public TimerDialogCallback() {
    }

    public void onLeftButtonClick(int id) {
    }

    public void onRightButtonClick(int id) {
    }

    public void onCancel() {
    }
}
