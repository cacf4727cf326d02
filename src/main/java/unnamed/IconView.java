/*
 * Contract for a view that is handed a list of custom icons.
 */
package unnamed;

import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.List;

public interface IconView<P extends Presenter> extends MvpView {
    void showIcons(List<CustomIconInfo> data);
}
