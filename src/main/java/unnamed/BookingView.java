/*
 * Declares what a booking screen offers its presenter: showing company config, prices, coupons,
 * the passenger and city info, toggling section visibility and the button, setting the chosen
 * cities, addresses, time and car type, and checks for selection and validity. The type parameter
 * P is only the return type of getPresenter.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;

public interface BookingView<P > extends MvpView {

	void showCompanyConfig(CompanyConfig config);

	void hideProgress();

	void setCarTypeAdapter(CarTypeAdapter2 adapter);

	boolean isCompanySelected();

	boolean isCarTypeSelected();

	void setAddressVisible(boolean bool);

	void setCarTypeVisible(boolean bool);

	void setTimeVisible(boolean bool);

	void setNightFeeVisible(boolean bool);

	void setPriceVisible(boolean bool);

	void setLoadingVisible(boolean bool);

	void setButtonEnabled(boolean bool);

	void setStartCity(String city);

	void setStartAddress(String address);

	void setEndCity(String city);

	void setEndAddress(String address);

	void setTime(String time);

	void setCarType(String carType);

	void showPriceTip(boolean show, boolean nightShow, String totalPrice);

	void showCouponTip(String distance, boolean show, String price);

	void showPassenger(PassengerEntry passenger);

	void showEmptyView();

	void hideEmptyView();

	P getPresenter();

	void showCityInfo(String cityName, String baseAddress, int orderType);

	boolean isValid(boolean needTip, boolean justForCheckingFlight);

	void showStep(int type);
}
