/*
 * Gives every view that extends it date, progress, alert, address and state-message calls on top
 * of MvpView.
 */
package unnamed;

import java.util.Date;

public interface CommonView extends MvpView {
    void setDate(Date date);

    void setProgressVisible(boolean visible);

    void showAlert(String title, String message, String... buttons);

    void showDownAddress(String cityName, String addressName);

    void showStateInfo(boolean state, String message);
}
