/*
 * Declares screen operations for serving details: date, time, area, description, visibility,
 * enabled state, and a combined display taking several area strings.
 */
package unnamed;

import java.util.Date;

public interface ServingOrderView<P> extends MvpView {
    void setServingDate(Date servingTime);

    void setServingTime(String service, String servingArea);

    void setServingOrderDesc(String desc);

    void setServingVisible(boolean b);

    void showServingInfo(String serviceTime, String staffCount, String... servingArea);

    void setServingEnabled(boolean b);
}
