/*
 * Static helpers that turn city, airport and train station data into other location models.
 * getAirportsForCity looks up a city's airports and passes them through removeDuplicateAirports.
 * toAirportInfo, trainStationToLocation and airportToLocation copy fields between models, and
 * toAirportInfo picks airport coordinates by the MapFlagManager flag. getNoServiceMessage chooses
 * a message from the code held by ServiceTypeManager, so that code must be set first. Every method
 * first offers the call to PatchProxy and returns its result when isSupported is set.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;

import java.util.ArrayList;

public class TripLocationUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ArrayList<UCarAirportInfo> getAirportsForCity(BaseCityInfo cityInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cityInfo}, null, changeQuickRedirect, true, 13460, new Class[]{BaseCityInfo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<UCarAirportInfo>) proxyResult.result;
        }
        // Returns null for a missing city, a blank id, an unknown city or a city with no airports,
        // so callers never get an empty list.
        if (cityInfo == null || StringUtils2.isEmpty(cityInfo.cityId))
            return null;
        // cityId must be decimal digits, or Integer.parseInt throws NumberFormatException.
        CityAirports cityAirports = BaseDataManager.getInstance().getCarModel(Integer.parseInt(cityInfo.cityId));
        if (cityAirports == null) {
            return null;
        }
        if (cityAirports.airports == null || cityAirports.airports.length == 0) {
            return null;
        }
        ArrayList<UCarAirportInfo> airports = removeDuplicateAirports(cityAirports.airports);
        if (airports.size() == 0) {
            return null;
        }
        return airports;
    }
    /**
     * Keeps the first entry for each pair of code and terminalCode, in input order. For example,
     * [A/T1, A/T2, A/T1] gives [A/T1, A/T2]. Each entry is checked against every kept one, so the
     * work grows with the square of the array length.
     */
    public static ArrayList<UCarAirportInfo> removeDuplicateAirports(UCarAirportInfo[] array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 13461, new Class[]{UCarAirportInfo[].class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<UCarAirportInfo>) proxyResult.result;
        }
        ArrayList<UCarAirportInfo> temp = new ArrayList<UCarAirportInfo>();
        // temp and airports get the same elements, and airports is the list that is returned.
        ArrayList<UCarAirportInfo> airports = new ArrayList<UCarAirportInfo>();
        for (UCarAirportInfo airportInfo : array) {
            boolean isContain = false;
            for (UCarAirportInfo ai : temp) {
                // Both fields are compared with equals, so a match must be exact and
                // case-sensitive.
                if (ai.code.equals(airportInfo.code) && ai.terminalCode.equals(airportInfo.terminalCode)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                temp.add(airportInfo);
                airports.add(airportInfo);
            }
        }
        return airports;
    }
    public static AirportInfo toAirportInfo(UCarAirportInfo uCarAirportInfo, BaseCityInfo cityInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uCarAirportInfo, cityInfo}, null, changeQuickRedirect, true, 13462, new Class[]{UCarAirportInfo.class, BaseCityInfo.class}, AirportInfo.class);
        if (proxyResult.isSupported) {
            return (AirportInfo) proxyResult.result;
        }
        AirportInfo info = new AirportInfo();
        info.cityId = String.valueOf(cityInfo.cityId);
        info.cityName = cityInfo.cityName;
        info.cityPy = cityInfo.cityEn;
        info.code = uCarAirportInfo.code;
        // Flag 1 takes latitude and longitude, and flag 2 takes baiduLat and baiduLng. Any other
        // flag leaves lat and lng as a new AirportInfo sets them.
        if (MapFlagManager.getInstance().getFlag() == 1){
            info.lat = uCarAirportInfo.latitude;
            info.lng = uCarAirportInfo.longitude;
        }else if (MapFlagManager.getInstance().getFlag() == 2){
            info.lat = uCarAirportInfo.baiduLat;
            info.lng = uCarAirportInfo.baiduLng;
        }
        info.name = uCarAirportInfo.name;
        info.terminalCode = uCarAirportInfo.terminalCode;
        return info;
    }
    public static NormalLocation trainStationToLocation(TrainStationInfo station) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{station}, null, changeQuickRedirect, true, 13463, new Class[]{TrainStationInfo.class}, NormalLocation.class);
        if (proxyResult.isSupported) {
            return (NormalLocation) proxyResult.result;
        }
        NormalLocation location = new NormalLocation();
        location.name = station.name;
        location.lat = station.lat;
        location.lng = station.lng;
        // address is filled with the station name, just as airportToLocation uses the airport
        // name.
        location.address = station.name;
        location.cityId = station.cityId;
        return location;
    }
    public static NormalLocation airportToLocation(AirportInfo airport) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{airport}, null, changeQuickRedirect, true, 13464, new Class[]{AirportInfo.class}, NormalLocation.class);
        if (proxyResult.isSupported) {
            return (NormalLocation) proxyResult.result;
        }
        NormalLocation location = new NormalLocation();
        location.name = airport.name;
        location.lat = airport.lat;
        location.lng = airport.lng;
        location.address = airport.name;
        location.cityId = airport.cityId;
        return location;
    }
    public static String getNoServiceMessage(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13465, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The code comes from shared ServiceTypeManager state, not from a parameter.
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // This generic message stays for any code not listed below. For example, "9" keeps it,
        // while "12" switches to the hire-car text.
        String message = context.getResources().getString(R.string.ucar_noservice);
        switch (serviceType) {
            case "7":
                message = context.getResources().getString(R.string.ucar_pickup_flight_noservice);
                break;
            case "8":
                message = context.getResources().getString(R.string.ucar_send_flight_noservice);
                break;
            case "5":
                message = context.getResources().getString(R.string.ucar_pickup_train_noservice);
                break;
            case "6":
                message = context.getResources().getString(R.string.ucar_send_train_noservice);
                break;
            case "13":
                message = context.getResources().getString(R.string.ucar_bookcar_noservice);
                break;
            case "14":
                message = context.getResources().getString(R.string.ucar_oncall_noservice);
                break;
            // Codes "11", "-1" and "12" share one message.
            case "11":
            case "-1":
            case "12":
                message = context.getResources().getString(R.string.ucar_hire_car_noservice);
                break;
            default:
                break;
        }
        return message;
    }
}
