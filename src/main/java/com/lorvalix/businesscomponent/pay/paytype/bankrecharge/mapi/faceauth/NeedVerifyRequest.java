/*
 * Request for the risk-control check of whether face recognition is needed. apiPath supplies the
 * endpoint path, and seven private fields, filled through setters, carry the scene, sub-scene,
 * amount, device, city, id type and bind id values.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class NeedVerifyRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        // A host-relative path: it starts with a slash and has no scheme or host.
        return "/resource/m/ucar/crmsupport/riskControl/isNeedFaceRecognition";
    }

    /**
     * Unset fields keep Java defaults: 0 for scene, subScene, cityId and idType, and null for
     * payAmount, deviceCode and bindId.
     */
    private int scene;
    private int subScene;
    /**
     * The amount is held as a String, so no number formatting or rounding happens in this class.
     */
    private String payAmount;
    private String deviceCode;
    private long cityId;
    private int idType;
    private String bindId;

    public int getScene() {
        return scene;
    }

    public void setScene( int scene ) {
        this.scene = scene;
    }

    public int getSubScene() {
        return subScene;
    }

    public void setSubScene( int subScene ) {
        this.subScene = subScene;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount( String payAmount ) {
        this.payAmount = payAmount;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode( String deviceCode ) {
        this.deviceCode = deviceCode;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId( long cityId ) {
        this.cityId = cityId;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType( int idType ) {
        this.idType = idType;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId( String bindId ) {
        this.bindId = bindId;
    }
}
