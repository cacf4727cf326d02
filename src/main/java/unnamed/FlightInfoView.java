/*
 * Lets a presenter read the flight number and the checked state, and push submit state, errors, a
 * FlightInfoResponse and popups, on top of CommonView.
 */
package unnamed;

import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

public interface FlightInfoView<P extends FlightArrivalPickupPresenter> extends CommonView {
    String getFlightNo();

    boolean isFlightChecked();

    void setSubmitEnabled(boolean enabled);

    void showError(String message);

    void showFlightInfo(FlightInfoResponse flightInfo);

    void showPopup(boolean flag, String title, String message, String action, String... extras);
}
