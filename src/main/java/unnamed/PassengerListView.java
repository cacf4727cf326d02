/*
 * Declares the view contract for a screen driven by a MultiConfirmPresenter. It has setters that
 * enable or fill parts of a form, checkOptions for the presenter to query, bindModel for a
 * CarTypeAdapter2, and showDays for a list of DayEntry values. The type parameter limits which
 * presenter fits, but no member uses it.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;

import java.util.ArrayList;

/**
 * Extends MvpView directly, not CommonView. It shares most signatures with CompanyOptionsView and
 * adds showDays, but not setPhone, setPlace or updateItem.
 */
public interface PassengerListView<P extends MultiConfirmPresenter> extends MvpView {
    void bindModel(CarTypeAdapter2 adapter);

    boolean checkOptions(boolean validate, boolean notify);

    void clearSelection();

    void resetForm();

    void setCompanyCode(String code);

    void setCompanyName(String name);

    void setCouponEnabled(boolean enabled);

    void setCurrentTab(int tabIndex);

    void setInsuranceEnabled(boolean enabled);

    void setNightFeeEnabled(boolean enabled);

    void setPickupEnabled(boolean enabled);

    void setReturnEnabled(boolean enabled);

    void setStep(int step);

    void setTimeEnabled(boolean enabled);

    void setTipVisible(boolean visible);

    void showConfig(CompanyConfig companyConfig);

    /**
     * The only member here that CompanyOptionsView lacks; its signature matches
     * DayPickerView.showDays exactly.
     */
    void showDays(ArrayList<DayEntry> days);

    void showHint(boolean visible, String hint);

    void showPassenger(PassengerEntry passengerEntry);

    void setCityNameText(String cityName);

    void setCityCode(String cityCode);
}
