/*
 * Plain holder pairing a dialog's title with its message text.
 */
package unnamed;

public class DialogInfo {
    public String title;
    public String message;

    public DialogInfo(String str, String str2) {
        this.title = str;
        this.message = str2;
    }
}
