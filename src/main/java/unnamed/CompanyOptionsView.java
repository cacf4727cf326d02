/*
 * Declares the view side of a screen driven by a UCarBaseConfirmPresenter. It has setters that
 * enable, fill or show parts of a form, checkOptions and isPassengerChecked so the presenter can
 * query state, and bindModel to attach a CarTypeAdapter2. The type parameter limits which
 * presenter fits, but no member uses it. Nothing here fixes a call order, so ordering is left to
 * the presenter and the implementation.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;

import java.util.Date;

/**
 * Extends MvpView directly, not CommonView, so it has no setDate or showAlert. Many members repeat
 * PassengerListView's signatures, so a change to one may need matching in the other.
 */
public interface CompanyOptionsView<P extends UCarBaseConfirmPresenter> extends MvpView {
    void bindModel(CarTypeAdapter2 adapter);

    boolean checkOptions(boolean validate, boolean notify);

    void clearSelection();

    boolean isPassengerChecked();

    void refreshPage();

    void resetForm();

    void setCompanyCode(String code);

    void setCompanyName(String name);

    void setCouponEnabled(boolean enabled);

    /**
     * setCurrentTab and setTabIndex are separate members with the same int parameter, and an
     * implementation must provide both.
     */
    void setCurrentTab(int tabIndex);

    void setInsuranceEnabled(boolean enabled);

    void setNightFeeEnabled(boolean enabled);

    /**
     * Unlike the single-flag setters around it, this sets the enabled flag, the checked flag and
     * the text of an option in one call.
     */
    void setOptionState(boolean enabled, boolean checked, String text);

    void setPhone(String phone);

    void setPickupEnabled(boolean enabled);

    /**
     * This is the only Date setter here, because this interface does not inherit
     * CommonView.setDate.
     */
    void setReturnDate(Date date);

    void setReturnEnabled(boolean enabled);

    void setStep(int step);

    void setSubmitEnabled(boolean enabled);

    void setTabIndex(int index);

    void setTimeEnabled(boolean enabled);

    void setTipVisible(boolean visible);

    void showCityTip(String title, String message, int type);

    void showConfig(CompanyConfig companyConfig);

    void showHint(boolean visible, String hint);

    void showPassenger(PassengerEntry passengerEntry);

    void showError(String message);

    void hideCompanyPanel();

    void setCityNameText(String cityName);

    void setCityCode(String cityCode);

    void setPlace(String place);

    void updateItem(String key, boolean checked, String value);

    void setCount(int size);
}
