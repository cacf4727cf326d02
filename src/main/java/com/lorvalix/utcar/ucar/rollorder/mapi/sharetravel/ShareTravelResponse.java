/*
 * Presents the fields of one DispatchDialogDto as a flat set of String getters and setters. Each
 * accessor forwards to the matching member of dialogdto, so all state lives in that object. Before
 * forwarding, every accessor except getDialogdto calls PatchProxy.proxy with its arguments, this,
 * changeQuickRedirect, a constant of its own, the parameter types and the return type. When the
 * returned PatchProxyResult reports isSupported, a getter returns that result and a setter returns
 * at once, and in both cases the DTO is skipped.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sharetravel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.dialog.DispatchDialogDto;

import java.io.Serializable;

/**
 * ================================================
 * 分享接口响应实体类
 * ================================================
 */
public class ShareTravelResponse implements Serializable {
    /**
     * Static, so one value is shared by every instance; each proxied accessor passes it as the
     * third argument to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the instance and never replaced by any method here, so the forwarding accessors
     * do not meet a null DTO on a freshly constructed object.
     */
    private DispatchDialogDto dialogdto = new DispatchDialogDto();

    /**
     * Returns the live DTO with no PatchProxy check, so writes made through the returned object
     * are what the other getters read, and the reverse also holds.
     */
    public DispatchDialogDto getDialogdto() {
        return dialogdto;
    }


    /**
     * Every getter below follows this shape: empty argument and type arrays go to PatchProxy.proxy
     * with String.class as the return type. If isSupported, result.result is cast to String and
     * returned without consulting dialogdto. That cast throws ClassCastException if the result is
     * neither a String nor null.
     */
    public String getEvaluateIconUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14334, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getEvaluateIconUrl();
    }

    /**
     * Every setter below follows this shape: the single argument and its String type go to
     * PatchProxy.proxy with Void.TYPE. When isSupported, the method returns before dialogdto is
     * touched, so a following getEvaluateIconUrl still sees whatever the DTO held before.
     */
    public void setEvaluateIconUrl(String evaluateIconUrl) {
        if (PatchProxy.proxy(new Object[]{evaluateIconUrl}, this, changeQuickRedirect, false, 14335, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setEvaluateIconUrl(evaluateIconUrl);
    }

    /**
     * Each accessor passes a different constant, running from 14334 in getEvaluateIconUrl to 14373
     * in setOrderNo in declaration order.
     */
    public String getEvaluate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14336, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getEvaluate();
    }

    public void setEvaluate(String evaluate) {
        if (PatchProxy.proxy(new Object[]{evaluate}, this, changeQuickRedirect, false, 14337, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setEvaluate(evaluate);
    }

    /**
     * Passes the value through unchanged from either source; no null or empty check happens here.
     */
    public String getCarBrand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14338, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getCarBrand();
    }

    /**
     * Example: with isSupported false, setCarBrand("A") calls dialogdto.setCarBrand("A"), and
     * getCarBrand later asks dialogdto.getCarBrand. With isSupported true, the DTO is never
     * written.
     */
    public void setCarBrand(String carBrand) {
        if (PatchProxy.proxy(new Object[]{carBrand}, this, changeQuickRedirect, false, 14339, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setCarBrand(carBrand);
    }

    /**
     * Reads the DTO's driver name, or the PatchProxy result when that result reports isSupported.
     */
    public String getDriverName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14340, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getDriverName();
    }

    public void setDriverName(String driverName) {
        if (PatchProxy.proxy(new Object[]{driverName}, this, changeQuickRedirect, false, 14341, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setDriverName(driverName);
    }

    /**
     * The grade is carried as a String, so no number parsing happens here.
     */
    public String getDrivergrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14342, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getDrivergrade();
    }

    public void setDrivergrade(String drivergrade) {
        if (PatchProxy.proxy(new Object[]{drivergrade}, this, changeQuickRedirect, false, 14343, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setDrivergrade(drivergrade);
    }

    /**
     * Reads the member that setOffLocaton writes, since that setter forwards to
     * dialogdto.setOffLocation.
     */
    public String getOffLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14344, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getOffLocation();
    }

    /**
     * Spelled without the second i, yet it writes the value getOffLocation reads. Under JavaBeans
     * naming, this setter and that getter describe two different properties, offLocaton and
     * offLocation.
     */
    public void setOffLocaton(String offLocaton) {
        if (PatchProxy.proxy(new Object[]{offLocaton}, this, changeQuickRedirect, false, 14345, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setOffLocation(offLocaton);
    }

    /**
     * Forwards to dialogdto.getUpLocation, a separate member from the off location.
     */
    public String getUpLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14346, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getUpLocation();
    }

    public void setUpLocation(String upLocation) {
        if (PatchProxy.proxy(new Object[]{upLocation}, this, changeQuickRedirect, false, 14347, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setUpLocation(upLocation);
    }

    /**
     * Service time stays a String; nothing here parses or formats it.
     */
    public String getServiceTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14348, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getServiceTime();
    }

    public void setServiceTime(String serviceTime) {
        if (PatchProxy.proxy(new Object[]{serviceTime}, this, changeQuickRedirect, false, 14349, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setServiceTime(serviceTime);
    }

    /**
     * Returns the vehicle number exactly as the DTO or PatchProxy provides it.
     */
    public String getVehicleNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14350, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getVehicleNo();
    }

    public void setVehicleNo(String vehicleNo) {
        if (PatchProxy.proxy(new Object[]{vehicleNo}, this, changeQuickRedirect, false, 14351, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setVehicleNo(vehicleNo);
    }

    /**
     * getOrderid and getOrderNo read two different DTO members, so setting one never changes what
     * the other returns.
     */
    public String getOrderid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14352, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getOrderid();
    }

    public void setOrderid(String orderid) {
        if (PatchProxy.proxy(new Object[]{orderid}, this, changeQuickRedirect, false, 14353, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setOrderid(orderid);
    }

    /**
     * The six share-content accessors, QQ through WXMoments, each forward to their own DTO member,
     * and no text is copied from one to another.
     */
    public String getShareContentQQ() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14354, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentQQ();
    }

    public void setShareContentQQ(String shareContentQQ) {
        if (PatchProxy.proxy(new Object[]{shareContentQQ}, this, changeQuickRedirect, false, 14355, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentQQ(shareContentQQ);
    }

    public String getShareContentQQZone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14356, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentQQZone();
    }

    /**
     * Writes through dialogdto.setShareContentQQZone, the member that getShareContentQQZone reads,
     * even though this setter's name has one Q fewer. Under JavaBeans naming the pair therefore
     * describes two different properties.
     */
    public void setShareContentQZone(String shareContentQQZone) {
        if (PatchProxy.proxy(new Object[]{shareContentQQZone}, this, changeQuickRedirect, false, 14357, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentQQZone(shareContentQQZone);
    }

    public String getShareContentSMS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14358, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentSMS();
    }

    public void setShareContentSMS(String shareContentSMS) {
        if (PatchProxy.proxy(new Object[]{shareContentSMS}, this, changeQuickRedirect, false, 14359, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentSMS(shareContentSMS);
    }

    /**
     * Follows the same getter shape as the other share contents, with its own constant.
     */
    public String getShareContentWB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14360, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentWB();
    }

    public void setShareContentWB(String shareContentWB) {
        if (PatchProxy.proxy(new Object[]{shareContentWB}, this, changeQuickRedirect, false, 14361, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentWB(shareContentWB);
    }

    public String getShareContentWX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14362, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentWX();
    }

    public void setShareContentWX(String shareContentWX) {
        if (PatchProxy.proxy(new Object[]{shareContentWX}, this, changeQuickRedirect, false, 14363, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentWX(shareContentWX);
    }

    public String getShareContentWXMoments() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14364, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareContentWXMoments();
    }

    public void setShareContentWXMoments(String shareContentWXMoments) {
        if (PatchProxy.proxy(new Object[]{shareContentWXMoments}, this, changeQuickRedirect, false, 14365, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareContentWXMoments(shareContentWXMoments);
    }

    /**
     * The logo, title and URL are stored as given; no URL check or encoding is done here.
     */
    public String getShareLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14366, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareLogo();
    }

    public void setShareLogo(String shareLogo) {
        if (PatchProxy.proxy(new Object[]{shareLogo}, this, changeQuickRedirect, false, 14367, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareLogo(shareLogo);
    }

    public String getShareTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14368, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareTitle();
    }

    public void setShareTitle(String shareTitle) {
        if (PatchProxy.proxy(new Object[]{shareTitle}, this, changeQuickRedirect, false, 14369, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareTitle(shareTitle);
    }

    /**
     * Returns the share URL from the DTO, or the PatchProxy result when that result reports
     * isSupported.
     */
    public String getShareUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14370, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getShareUrl();
    }

    public void setShareUrl(String shareUrl) {
        if (PatchProxy.proxy(new Object[]{shareUrl}, this, changeQuickRedirect, false, 14371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setShareUrl(shareUrl);
    }

    /**
     * Forwards to dialogdto.getOrderNo, which is separate from the orderid member.
     */
    public String getOrderNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14372, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dialogdto.getOrderNo();
    }

    /**
     * This is the last proxied accessor, with constant 14373, and it follows the same early-return
     * rule as the other setters.
     */
    public void setOrderNo(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 14373, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogdto.setOrderNo(orderNo);
    }
}
