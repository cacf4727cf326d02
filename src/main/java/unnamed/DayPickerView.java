/*
 * Extends CommonView with a single call that pushes a list of DayEntry values.
 */
package unnamed;

import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;

import java.util.ArrayList;

public interface DayPickerView<P extends MultiDatePresenter> extends CommonView {
    void showDays(ArrayList<DayEntry> days);
}
