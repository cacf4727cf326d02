/*
 * Presenter for a booking flow where serviceType holds the id of a rent package chosen for the
 * pick-up city. A new pick-up city, from onCityChanged, onDestinationSelected or an activity
 * result, reloads that city's packages through loadHirePackages. That method sets serviceType to
 * "-1" until the response or the package selector picks a package, and the view's city-name field
 * shows the package label. The drop-off city comes from a separate city picker. tryStartBizOrder
 * runs after pick-up, drop-off, package and package-list updates, and hands the order on only once
 * every condition it checks is met. Every method first asks PatchProxy and, when it reports
 * isSupported, returns that result instead of running its body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectHirePackageFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.HirePackageRequest;
import com.lorvalix.utcar.ucar.book.response.HirePackageResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;

public class HireCarPresenter<V extends CityPickerView> extends BookUCarPresent<V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Packages for the current pick-up city. The list is cleared at the start of each load,
     * replaced by the response or by setPackages, and passed to the package selector and to the
     * order bundle.
     */
    private ArrayList<RentCarPackage> packageList = new ArrayList<>();

    public HireCarPresenter(Context context, V view) {
        super(context, view);
        // Only the starting value: a package load overwrites serviceType with "-1" and then with a
        // package id.
        serviceType = "11";
    }

    @Override
    public void prepareIntent(Intent intent) {
        // Only "11" and "12" are forwarded with a matching cityListType. Any other value,
        // including the "-1" set while no package is chosen, sends "-1" with cityListType 255.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12315, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            if ("11".equals(serviceType)) {
                intent.putExtra("serviceType", "11");
                intent.putExtra("cityListType", 11);
            } else if ("12".equals(serviceType)) {
                intent.putExtra("serviceType", "12");
                intent.putExtra("cityListType", 12);
            } else {
                intent.putExtra("serviceType", "-1");
                intent.putExtra("cityListType", 255);
            }
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo city, NormalLocation location) {
        if (!PatchProxy.proxy(new Object[]{city, location}, this, changeQuickRedirect, false, 12316, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            // The base handling runs first. A null city only resets the label to the select-type
            // prompt and makes no request; any other city reloads its packages.
            super.onCityChanged(city, location);
            // Emptied here because buildOrderInfo reads the end city from this field.
            downCityInfo = new BaseCityInfo();
            if (city == null && mContext != null) {
                getView().setCityName(mContext.getResources().getString(R.string.hire_car_selecttype));
            } else {
                loadHirePackages(city.cityId);
            }
        }
    }

    @Override
    public void onDestinationSelected(BaseCityInfo info, NormalLocation location) {
        // The whole method is skipped while the view is detached. info and location are stored
        // below as the pick-up fields upCityInfo and upLocation.
        if (!PatchProxy.proxy(new Object[]{info, location}, this, changeQuickRedirect, false, 12317, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported && isViewAttached()) {
            // Only a non-null city that differs from the current pick-up city resets the drop-off:
            // the address view, the pending suggestion and downLocation are cleared, downCityInfo
            // becomes the new city, and its packages load. The comparison must run before
            // upCityInfo is overwritten below.
            if (info != null && !upCityInfo.cityId.equals(info.cityId)) {
                getView().showDownAddress("", "");
                setSuggestPending(false);
                downLocation = new NormalLocation();
                downCityInfo = info;
                loadHirePackages(info.cityId);
            }
            upCityInfo = info;
            upLocation = location;
            // The callback hears of the new pick-up before any alert or order attempt.
            if (callback != null) {
                callback.onCityLocationSelected(upCityInfo, upLocation);
            }
            // A null city shows the location-failure alert, resets the locations and loads
            // packages for an empty city id.
            if (info == null) {
                getView().showAlert("", PilotApp.getInstance().getResources().getString(R.string.get_location_failure));
                resetLocations();
                loadHirePackages("");
            } else if (CityLookup.isCityInCategory(info.cityId, serviceType)) {
                // An accuracy above 60.0 adds the "inaccuracy" flag to the alert. A city outside
                // the serviceType category gets the no-service message instead, and no address
                // suggestion is requested.
                if (MapServiceHolder.getInstance().getLocationService().getAccuracy() > 60.0F) {
                    getView().showAlert(info.showCityName, upLocation.name, new String[]{"inaccuracy"});
                } else {
                    getView().showAlert(info.showCityName, upLocation.name, new String[0]);
                }
                requestSuggestAddress();
            } else {
                getView().showAlert("", getNoServiceMessage(), new String[0]);
            }
            tryStartBizOrder();
        }
    }

    @Override
    public void selectDownAddress() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12318, new Class[0], Void.TYPE).isSupported) {
            if (mContext != null) {
                // Nothing happens without a context or a successful checkLogin(). mContext must be
                // a BaseActivity. Request code 10172 routes the picked city back to
                // onActivityResult, which stores it as the drop-off.
                if (checkLogin()) {
                    MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzxcdd_click",
                            "\u5305\u8f66-\u9009\u62e9\u4e0b\u8f66\u5730\u70b9\uff0c \u70b9\u51fb\u57cb\u70b9");
                    Intent intent = new Intent(mContext, SelectCityActivity.class);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("cityListType", 250);
                    ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10172);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12319, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            BaseCityInfo cityInfo;
            // Each branch needs RESULT_OK and a non-null data. 10160 brings a pick-up city and
            // location, 10171 a city for which the pick-up address screen opens, and 10172 the
            // drop-off city from selectDownAddress. Other codes are ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == 10160) {
                cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
                if (callback != null) {
                    callback.onCityLocationSelected(cityInfo, location);
                }

                // Read before upCityInfo is overwritten, after which the two ids would always
                // match. Example: previous city id "A" and returned id "A" give false, so packages
                // are not reloaded.
                boolean cityChanged = !this.upCityInfo.cityId.equals(cityInfo.cityId);

                this.upCityInfo = cityInfo;
                this.upLocation = location;
                // Tried now that the new pick-up is stored. If it cannot start, the service area
                // is checked for the new point.
                if (!this.tryStartBizOrder()) {
                    if (cityChanged) {
                        this.loadHirePackages(cityInfo.cityId);
                    }
                    this.orderService.setMapVisible(true);
                    this.checkServiceArea(location.lat, location.lng);
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == 10171) {
                cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                if (cityInfo != null) {
                    openUpAddressActivity(true, cityInfo);
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10172) {
                cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                if (cityInfo != null) {
                    // Only the drop-off city is stored, not a location. Its name fills the address
                    // view, and an order is retried.
                    downCityInfo = cityInfo;
                    getView().showDownAddress("", downCityInfo.showCityName);
                    tryStartBizOrder();
                }
            }

        }
    }

    public void showPackageSelector() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12320, new Class[0], Void.TYPE).isSupported) {
            if (mContext != null) {
                // "-1" means no package is loaded or chosen, so a snackbar is shown instead of the
                // selector.
                if (serviceType.equals("-1")) {
                    SnackBarHelper.showFromResource(mContext, R.string.gettype_failed, true, new boolean[0]);
                } else {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("package", packageList);
                    args.putString("select_package", serviceType);
                    ((BaseActivity) mContext).showFragment(0, SelectHirePackageFragment.class, args, new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(Object data) {
                            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12326, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                // The package's name becomes the label and its id, as a string,
                                // the new serviceType. Example: id 12 gives "12". The result is
                                // ignored if the view has detached.
                                RentCarPackage pkg = (RentCarPackage) data;
                                if (HireCarPresenter.this.isViewAttached()) {
                                    HireCarPresenter.this.getView().setCityName(pkg.getName());
                                    final String id = String.valueOf(pkg.getId());
                                    if (!id.equals(HireCarPresenter.this.serviceType)) {
                                        HireCarPresenter.this.serviceType = id;
                                    }
                                    HireCarPresenter.this.tryStartBizOrder();
                                }
                            }
                        }
                    }, 4);
                }
            }
        }
    }

    @Override
    public boolean tryStartBizOrder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12321, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (StringUtils.isEqual(this.serviceType, "-1")) {
            return false;
        } else if (!CityLookup.isCityInCategory(this.upCityInfo.cityId, this.serviceType)) {
            return false;
        } else if (StringUtils.isEmpty(this.orderTime)) {
            return false;
        } else if (TextUtils.isEmpty(this.upLocation.name)) {
            return false;
        } else if (TextUtils.isEmpty(this.getView().getCityName())) {
            return false;
        } else {
            Bundle values = new Bundle();
            values.putSerializable("orderInformation", this.buildOrderInfo());
            values.putSerializable("hireCarPackageList", this.packageList);
            // Uses the router when "/service/app/biz" is available, and otherwise posts
            // BizJumpParams with the same arguments. true means the bundle was dispatched.
            if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, values);
            } else {
                EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, values));
            }

            return true;
        }
    }

    @Override
    public UCarOrderInfo buildOrderInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12322, new Class[0], UCarOrderInfo.class);
        if (proxyResult.isSupported) {
            return (UCarOrderInfo) proxyResult.result;
        } else {
            // Keeps the base order and overwrites only the end fields, using downCityInfo's id and
            // its cityLat/cityLng as strings.
            UCarOrderInfo orderInfo = super.buildOrderInfo();
            orderInfo.endCityId = this.downCityInfo.cityId;
            orderInfo.endlatitude = String.valueOf(this.downCityInfo.cityLat);
            orderInfo.endlongitude = String.valueOf(this.downCityInfo.cityLng);
            return orderInfo;
        }
    }

    private void loadHirePackages(String cityId) {
        if (!PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 12323, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (mContext != null) {
                // Before the request the list is cleared, the prompt is shown and serviceType
                // becomes "-1", so tryStartBizOrder and the selector stay blocked until a response
                // picks a package.
                packageList.clear();
                getView().setCityName(mContext.getResources().getString(R.string.hire_car_selecttype));
                serviceType = "-1";
                HirePackageRequest request = new HirePackageRequest();
                request.cityId = cityId;
                MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<HirePackageResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSuccess(HttpMapiResponse<HirePackageResponse> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12327, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        } else {
                            ArrayList<RentCarPackage> list = response.getContent().getPackageList();
                            // A null list leaves an empty packageList, the prompt label and
                            // serviceType "-1", with no alert.
                            packageList = list != null ? list : new ArrayList<RentCarPackage>();
                            if (isViewAttached() && list != null) {
                                if (packageList.size() > 0) {
                                    // The current serviceType is kept when it matches a loaded id;
                                    // otherwise the first package is chosen. Example: ids [11, 12]
                                    // with serviceType "-1" give index -1, so the label becomes
                                    // the first package's name and serviceType becomes "11".
                                    int index = findSelectedPackageIndex();
                                    if (index != -1) {
                                        getView().setCityName(packageList.get(index).getName());
                                    } else {
                                        getView().setCityName(packageList.get(0).getName());
                                        serviceType = String.valueOf(packageList.get(0).getId());
                                    }

                                    tryStartBizOrder();
                                } else {
                                    // An empty list is handled as no service: the prompt label,
                                    // serviceType "-1", the not-supported centre mark and the
                                    // no-service alert.
                                    getView().setCityName(mContext.getResources().getString(R.string.hire_car_selecttype));
                                    serviceType = "-1";
                                    orderService.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
                                    getView().showAlert("", getNoServiceMessage(), new String[0]);
                                    packageList.clear();
                                }

                            }
                            return false;
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isFinished, Object response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isFinished ? (byte) 1 : (byte) 0, response}, this, changeQuickRedirect, false, 12328, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        } else {
                            // A failure resets the same state as an empty list but shows no alert.
                            // With the view detached nothing is reset, though serviceType is
                            // already "-1" from before the request.
                            if (isViewAttached()) {
                                getView().setCityName(mContext.getResources().getString(R.string.hire_car_selecttype));
                                serviceType = "-1";
                                orderService.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
                                packageList.clear();
                            }

                            return false;
                        }
                    }
                });
            }
        }
    }

    private int findSelectedPackageIndex() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // A linear scan that compares serviceType with each id as a string. It returns the
            // first match, or -1 for no match or an empty list. Example: "12" over ids [11, 12]
            // returns 1.
            int index = -1;
            for (int i = 0; i < packageList.size(); ++i) {
                if (serviceType.equals(String.valueOf(packageList.get(i).getId()))) {
                    index = i;
                    break;
                }
            }

            return index;
        }
    }

    public void setPackages(ArrayList<RentCarPackage> packageList, String serviceType) {
        if (!PatchProxy.proxy(new Object[]{packageList, serviceType}, this, changeQuickRedirect, false, 12325, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            this.packageList = packageList;
            this.serviceType = serviceType;
            // Selects a package the same way the load response does, but starts no order and does
            // not check that the view is attached. With no matching id, packageList must be
            // non-empty for get(0).
            int index = findSelectedPackageIndex();
            if (index != -1) {
                getView().setCityName(this.packageList.get(index).getName());
            } else {
                getView().setCityName(this.packageList.get(0).getName());
                this.serviceType = String.valueOf(this.packageList.get(0).getId());
            }

        }
    }
}
