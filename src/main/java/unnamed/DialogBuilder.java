package unnamed;

/**
 * Shows the app's common dialog ({@link CommonAlertDialog} under the name some screens use):
 * show(context, params, callback).
 */
public class DialogBuilder extends CommonAlertDialog {
}
