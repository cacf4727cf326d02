/*
 * Callbacks for an upgrade prompt's lifecycle, buttons, statistics and final upgrade choice.
 */
package unnamed;

public interface UpgradeActionListener {
    void onShow();
    void onDismiss();
    void onConfirm();
    void onCancel();
    void onStatReport();

    void onUpgradeDecision(boolean doUpgrade);
}
