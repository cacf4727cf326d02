/*
 * Plain holder for the texts an upgrade dialog shows, filled by UpgradeManager from update info
 * and localized strings.
 */
package unnamed;

public class UpgradeDialogInfo {
    public String title;
    public String version;
    public String message;
    public String leftButtonText;
    public String rightButtonText;
    /**
     * Not set by the constructor; stays null unless assigned directly.
     */
    public String notes;

    public UpgradeDialogInfo(String title, String version, String message,
                             String leftButtonText, String rightButtonText) {
        this.title = title;
        this.version = version;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }
}
