package unnamed;

import java.io.File;

/**
 * Plain mutable order data of a custom icon (the fields CustomIconCreateOrUpdateRequest sends).
 * acceptCooperation starts true, busType starts "", accountType starts 0, and every other field
 * starts null.
 */
public class CustomIconParams {

    public boolean acceptCooperation = true;
    public File imageUploadFile;
    public String orderId, speedyId;
    public String busType = "";
    public String name;
    public String url;
    public String type;
    public String marketingId;
    public String isDisplay;
    public String isPre;
    public String sortId;
    public String isGps;
    public String isPassengerSms;
    public String driverMessage;
    public String estimateCarType;
    public String startCityId;
    public String estimateBoardPosition;
    public String estimateBoardPositionDetail;
    public String estimateBoardLon;
    public String estimateBoardLat;
    public String endCityId;
    public String endPosition;
    public int accountType;
    public String endPositionDetail;
    public String estimateOffLon;
    public String estimateOffLat;
    public String isSelf;
    public String passengerName;
    public String passengerMobile;
    public String passengerCountryCode;
    public String cityId;
    public String accountId;


}
