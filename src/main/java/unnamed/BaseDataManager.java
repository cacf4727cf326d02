/*
 * Keeps one shared facade over eleven data modules and drives them as a group. init, onParser,
 * onFinish and clearCache each call the same-named step on every module in a fixed order. init and
 * onParser also hand versionModule to carModelModule and brandModule through setCityData once
 * versionModule has been set up or has parsed. Every other method reads from a single module and
 * returns that module's data or its getTs() string; the numbered getConfigItemsType methods are
 * presets over getConfigItemsByType. Each public method first asks PatchProxy for a replacement
 * result and, when isSupported is set, returns that result without running its own body.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.CommonLanguageInfo;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.biz.basedata.service.UCarBaseInfoServiceSysCommonLanguageTs;

import java.util.List;

import org.json.JSONObject;

public class BaseDataManager {
  /**
   * Passed to every PatchProxy.proxy call in this class together with a number that differs for
   * each method, so a patch can target exactly one method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All eleven module fields are filled when the facade is built; init only calls init on these
     * existing objects, so changing a field's initializer changes which object every lifecycle
     * method drives.
     */
    private DataModule baseModule = new ServiceCityData();
    /**
     * versionModule is the CityData object that every city lookup below reads from, and the one
     * that init and onParser pass to carModelModule and brandModule.
     */
    private CityData versionModule = new CityDataManager();
    private CountryCodeData countryModule = new CountryCodeCache();
    private AirportData carModelModule = new AirportDataManager();
    private TrainStationDataModule brandModule = new TrainStationDataModule();
    private ServiceData cityModule = new DriverLabelCache();
    private ProductData languageModule = new FaceValueCache();
    private CarGroupModule currencyModule = new InvoiceCountCache();
    private CarGroupData carGroupModule = new CarGroupCache();
    private CarGroupServiceData carGroupServiceModule = new CarGroupServiceManager();
    private UCarBaseInfoServiceSysCommonLanguageTs commonLanguageService = new CommonLanguageData();

    /**
     * Private, so InstanceHolder's field is the only instance and callers must use getInstance.
     */
    private BaseDataManager() {
    }

    /**
     * Static, so the proxy call passes null as the target and true as the static flag. The
     * instance is created when the JVM first initializes InstanceHolder; class initialization runs
     * once, so concurrent first calls still get the same object.
     */
    public static BaseDataManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
            true, 3197, new Class[0], BaseDataManager.class);
        if (proxyResult.isSupported) {
            return (BaseDataManager) proxyResult.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Nothing records that init already ran, so a second call runs every module's init again.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            3198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseModule.init();
        versionModule.init();
        countryModule.init();
        carModelModule.init();
        // Linked only after versionModule.init() and carModelModule.init() have run, so it
        // receives city data that has already been initialized; brandModule follows the same order
        // below.
        carModelModule.setCityData(versionModule);
        brandModule.init();
        brandModule.setCityData(versionModule);
        cityModule.init();
        languageModule.init();
        currencyModule.init();
        carGroupModule.init();
        carGroupServiceModule.init();
        commonLanguageService.init();
    }

    /**
     * Goes through the same eleven modules as init but does no setCityData linking.
     */
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            3199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseModule.onFinish();
        versionModule.onFinish();
        countryModule.onFinish();
        carModelModule.onFinish();
        brandModule.onFinish();
        cityModule.onFinish();
        languageModule.onFinish();
        currencyModule.onFinish();
        carGroupModule.onFinish();
        carGroupServiceModule.onFinish();
        commonLanguageService.onFinish();
    }

    /**
     * Returns versionModule's getTs() string unchanged; each version getter below does the same
     * for one module.
     */
    public String getVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3200, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return versionModule.getTs();
    }

    /**
     * Reads languageModule, the FaceValueCache, not commonLanguageService; that service's
     * timestamp comes from getSysCommonLanguageTs.
     */
    public String getLanguageVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3201, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return languageModule.getTs();
    }

    public String getCountryVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3202, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return countryModule.getTs();
    }

    public String getCarModelVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3203, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return carModelModule.getTs();
    }

    public String getBrandVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3204, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return brandModule.getTs();
    }

    public String getCurrencyVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3205, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return currencyModule.getTs();
    }

    public String getBaseVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3206, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return baseModule.getTs();
    }

    public String getCityVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3207, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return cityModule.getTs();
    }

    /**
     * carGroupModule and carGroupServiceModule keep separate timestamps, so one can change without
     * the other.
     */
    public String getCarGroupTs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3208, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return carGroupModule.getTs();
    }

    public String getCarGroupServiceTs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3209, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return carGroupServiceModule.getTs();
    }

    public String getSysCommonLanguageTs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3210, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return commonLanguageService.getTs();
    }

    /**
     * The same JSON object goes to every module in turn. A null object returns before any module
     * is touched, so no module receives null from this method.
     */
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[] { json }, this, changeQuickRedirect, false,
            3211, new Class[] { JSONObject.class }, Void.TYPE).isSupported) {
            return;
        }
        if (json == null) {
            return;
        }
        baseModule.onParser(json);
        versionModule.onParser(json);
        // The order differs from init: currencyModule and languageModule parse here right after
        // versionModule, ahead of countryModule.
        currencyModule.onParser(json);
        languageModule.onParser(json);
        countryModule.onParser(json);
        carModelModule.onParser(json);
        // Re-linked after every parse, so carModelModule is attached to versionModule after
        // versionModule has already parsed this same JSON; brandModule is handled the same way.
        carModelModule.setCityData(versionModule);
        brandModule.onParser(json);
        brandModule.setCityData(versionModule);
        cityModule.onParser(json);
        carGroupModule.onParser(json);
        carGroupServiceModule.onParser(json);
        commonLanguageService.onParser(json);
    }

    /**
     * Array form of versionModule's cities; getConfigItems and getAllConfigItems read other lists
     * from the same module (getCityGroups and getTaxiCities).
     */
    public CityInfo[] getConfigItemArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3212, new Class[0], CityInfo[].class);
        if (proxyResult.isSupported) {
            return (CityInfo[]) proxyResult.result;
        }
        return versionModule.getCities();
    }

    /**
     * The id is passed to versionModule.getCityById unchanged, and that call decides what comes
     * back for an unknown id.
     */
    public CityInfo getConfigItem(int cityId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { cityId }, this,
            changeQuickRedirect, false, 3213, new Class[] { int.class },
            CityInfo.class);
        if (proxyResult.isSupported) {
            return (CityInfo) proxyResult.result;
        }
        return versionModule.getCityById(cityId);
    }

    /**
     * If languageModule is null, a new FaceValueCache is created and initialized before it is
     * read, so this getter does not depend on the field staying set.
     */
    public MoneyInfo[] getLanguageInfos() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3215, new Class[0], MoneyInfo[].class);
        if (proxyResult.isSupported) {
            return (MoneyInfo[]) proxyResult.result;
        }
        if (languageModule == null) {
            languageModule = new FaceValueCache();
            languageModule.init();
        }
        return languageModule.getProducts();
    }

    public UCarCountryCode[] getCountryCodes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3216, new Class[0], UCarCountryCode[].class);
        if (proxyResult.isSupported) {
            return (UCarCountryCode[]) proxyResult.result;
        }
        return countryModule.getCountryCodes();
    }

    /**
     * code is forwarded as given, including null or empty, and countryModule decides the match.
     */
    public UCarCountryCode getCountryCode(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { code }, this,
            changeQuickRedirect, false, 3217, new Class[] { String.class },
            UCarCountryCode.class);
        if (proxyResult.isSupported) {
            return (UCarCountryCode) proxyResult.result;
        }
        return countryModule.getCountryCode(code);
    }

    /**
     * Read from carModelModule.getAirports(); getCarModel below looks up one entry in the same
     * module by id.
     */
    public List<CityInfo> getCarModels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3218, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return carModelModule.getAirports();
    }

    public CityAirports getCarModel(int carGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { carGroup }, this,
            changeQuickRedirect, false, 3219, new Class[] { int.class },
            CityAirports.class);
        if (proxyResult.isSupported) {
            return (CityAirports) proxyResult.result;
        }
        return carModelModule.getAirport(carGroup);
    }

    public TrainStationData getBrandInfo(int carBrand) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { carBrand }, this,
            changeQuickRedirect, false, 3220, new Class[] { int.class },
            TrainStationData.class);
        if (proxyResult.isSupported) {
            return (TrainStationData) proxyResult.result;
        }
        return brandModule.getTrainStations(carBrand);
    }

    /**
     * All the numbered presets below end here; type is passed to versionModule.getCitiesByKey
     * unchanged.
     */
    public List<CityInfo> getConfigItemsByType(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { type }, this, changeQuickRedirect,
            false, 3221, new Class[] { int.class }, List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return versionModule.getCitiesByKey(type);
    }

    public List<CityInfo> getConfigItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3222, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return versionModule.getCityGroups();
    }

    /**
     * Uses key 1, so two proxy checks run: this method's 3223, then 3221 inside
     * getConfigItemsByType. A patch on either method changes the result; the other presets work
     * the same way.
     */
    public List<CityInfo> getDefaultConfigItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3223, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(1);
    }

    public List<CityInfo> getConfigItemsType7() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3224, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(7);
    }

    public List<CityInfo> getConfigItemsType8() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3225, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(8);
    }

    public List<CityInfo> getConfigItemsType5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3226, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(5);
    }

    public List<CityInfo> getConfigItemsType6() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3227, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(6);
    }

    /**
     * Comes from brandModule, not versionModule, though it returns the same CityInfo element type
     * as the city lists.
     */
    public List<CityInfo> getBrandList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3228, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return brandModule.getTrainStationCities();
    }

    public List<CityInfo> getConfigItemsType11() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3229, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(11);
    }

    /**
     * Combines the key-11 and key-12 lists into one list with no entry taken from both.
     */
    public List<CityInfo> getMergedConfigItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3230, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        List<CityInfo> infos = getConfigItemsByType(11);
        List<CityInfo> items = getConfigItemsByType(12);
        // removeAll matches by equals, so an entry in both lists keeps only its key-12 copy at the
        // end. Example: key 11 gives [A,B,C] and key 12 gives [B,D]; after removeAll the list is
        // [A,C], after addAll it is [A,C,B,D]. The list returned by getConfigItemsByType(11) is
        // changed in place and then returned.
        infos.removeAll(items);
        infos.addAll(items);
        return infos;
    }

    public List<CityInfo> getConfigItemsType12() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3231, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(12);
    }

    /**
     * Returns versionModule.getTaxiCities(), not a union of the numbered lists above.
     */
    public List<CityInfo> getAllConfigItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3232, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return versionModule.getTaxiCities();
    }

    public List<CityInfo> getConfigItemsType13() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3233, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(13);
    }

    public List<CityInfo> getConfigItemsType14() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3234, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CityInfo>) proxyResult.result;
        }
        return getConfigItemsByType(14);
    }

    /**
     * The id goes to cityModule.getServiceOptions, not to versionModule.
     */
    public List<ItemInfo> getCityList(int cityId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { cityId }, this,
            changeQuickRedirect, false, 3236, new Class[] { int.class },
            List.class);
        if (proxyResult.isSupported) {
            return (List<ItemInfo>) proxyResult.result;
        }
        return cityModule.getServiceOptions(cityId);
    }

    public CarGroupOption[] getCarGroups() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3237, new Class[0], CarGroupOption[].class);
        if (proxyResult.isSupported) {
            return (CarGroupOption[]) proxyResult.result;
        }
        return carGroupModule.getCarGroupOptions();
    }

    public ImageInfo[] getCarGroupServiceArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 3238, new Class[0], ImageInfo[].class);
        if (proxyResult.isSupported) {
            return (ImageInfo[]) proxyResult.result;
        }
        return carGroupModule.getImageInfos();
    }

    /**
     * Both strings are passed to carGroupServiceModule.getCarGroupIds as given, in this order.
     */
    public List<Integer> getCarGroupServiceIds(String standard, String operation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { standard, operation }, this,
            changeQuickRedirect, false, 3240, new Class[] { String.class,
                String.class }, List.class);
        if (proxyResult.isSupported) {
            return (List<Integer>) proxyResult.result;
        }
        return carGroupServiceModule.getCarGroupIds(standard, operation);
    }

    /**
     * type is forwarded to commonLanguageService.queryCommonLanguageInfos unchanged.
     */
    public List<CommonLanguageInfo> getCommonLanguages(UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { type }, this, changeQuickRedirect,
            false, 3242, new Class[] { UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType.class }, List.class);
        if (proxyResult.isSupported) {
            return (List<CommonLanguageInfo>) proxyResult.result;
        }
        return commonLanguageService.queryCommonLanguageInfos(type);
    }

    /**
     * Only each module's clearTs runs. The eleven module fields are not replaced, and no init or
     * parse follows here.
     */
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseModule.clearTs();
        versionModule.clearTs();
        currencyModule.clearTs();
        languageModule.clearTs();
        countryModule.clearTs();
        carModelModule.clearTs();
        brandModule.clearTs();
        cityModule.clearTs();
        carGroupModule.clearTs();
        carGroupServiceModule.clearTs();
        commonLanguageService.clearTs();
    }

    // 延迟加载的单例持有者
    public static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder, which happens in getInstance, so the facade and
         * its eleven modules are created only when first asked for.
         */
        private static BaseDataManager instance = new BaseDataManager();
    }
}
