/*
 * Declares the view contract a trip screen offers a BasePresenter. getHeaderView hands back its
 * PickMapView, and the other members push state into the view: back and close visibility, loading,
 * icons, description, flight detail, packages, title and a notice.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;

/**
 * Bound to BasePresenter and extends MvpView directly, so none of the CommonView dialog or progress
 * methods are available.
 */
public interface TripView<P extends BasePresenter> extends MvpView {
    /**
     * The only getter here, which lets the presenter reach the header directly.
     */
    PickMapView getHeaderView();

    void onPositionChanged(int position, int offset);

    void refreshHeader();

    void setBackVisible(boolean visible);

    void setCloseVisible(boolean visible);

    void setLoading(boolean loading);

    void showIcons(ArrayList<CustomIconInfo> icons);

    void showDescription(SpannableStringBuilder spannableStringBuilder);

    void showFlightDetail(FlightInfoResponse flightInfoResponse);

    void showPackages(ArrayList<RentCarPackage> packages, String extra);

    void showTitle(CharSequence title, boolean visible);

    void showNotice(boolean markVisible, String letVisible);
}
