/*
 * Fetches push data over HTTP for one PushChannel, chosen when the manager is built and fixed
 * afterwards. The poll interval and the returned TransportVO list both come from the
 * PushInfoManager singleton. The core channel reads the message list and the message frequency.
 * The secondary channel reads a single position record and the position frequency. The driver,
 * order and city ids set through setOrderInfo feed only the position request, so they must be set
 * before getHttpMessage is called for that channel. build, getFrequency and getHttpMessage first
 * ask PatchProxy for a replacement result and return it when one is supported.
 */
package com.lorvalix.push.core;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.biz.PushInfoManager;
import com.lorvalix.push.vo.NetInfo;
import com.lorvalix.push.vo.TransportVO;

import java.util.ArrayList;
import java.util.List;

public class HttpMessageManager {
    /**
     * Checked by PatchProxy on each proxied call; the other fields are plain per-instance request
     * parameters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String deviceId;
    private String appVersion;
    private String driverId;
    private String orderId;
    private String cityId;
    private PushChannel mPushChannel;

    /**
     * The only way to create an instance, since the constructor is private; the order fields stay
     * null until setOrderInfo is called.
     */
    public static HttpMessageManager build(PushChannel pushChannel, String deviceId, String appVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pushChannel, deviceId, appVersion}, null, changeQuickRedirect, true, 8287, new Class[]{PushChannel.class, String.class, String.class}, HttpMessageManager.class);
        if (result.isSupported) {
            return (HttpMessageManager) result.result;
        } else {
            HttpMessageManager httpMessageManager = new HttpMessageManager(pushChannel);
            httpMessageManager.deviceId = deviceId;
            httpMessageManager.appVersion = appVersion;
            return httpMessageManager;
        }
    }

    /**
     * Returns this so the call can be chained onto build.
     */
    public HttpMessageManager setOrderInfo(String driverId, String orderId, String cityId) {
        this.driverId = driverId;
        this.orderId = orderId;
        this.cityId = cityId;

        return this;
    }


    public Long getFrequency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8288, new Class[0], Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // Reads the NetInfo already held by PushInfoManager, so the result is 0 until that
            // info has been loaded.
            NetInfo netInfo = PushInfoManager.getInstance().getNetInfo();

            if (netInfo != null) {
                // Unlike getHttpMessage, a null channel fails this equals check and falls to the
                // position frequency.
                if (PushChannel.corePush.equals(mPushChannel)) {
                    return netInfo.getMessageFrequency();
                } else {
                    return netInfo.getPositionFrequency();
                }
            }
        }

        return 0L;
    }


    public PushChannel getPushChannel() {
        return mPushChannel;
    }

    private HttpMessageManager(PushChannel pushChannel) {
        mPushChannel = pushChannel;
    }

    public List<TransportVO> getHttpMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8289, new Class[0], List.class);
        if (result.isSupported) {
            return (List<TransportVO>) result.result;
        } else {
            // A missing channel is treated as the core channel
            if (mPushChannel == null || mPushChannel.equals(PushChannel.corePush)) {
                return PushInfoManager.getInstance().getMessageList(deviceId, appVersion);
            } else if (mPushChannel.equals(PushChannel.secondaryPush)) {
                // Wraps the single position record in a one-element list so that both channels
                // return the same type.
                TransportVO vo = PushInfoManager.getInstance().getPosition(deviceId, driverId, orderId, cityId);

                List<TransportVO> transportVOS = new ArrayList<>();
                transportVOS.add(vo);
                return transportVOS;
            }

            return null;
        }
    }

    public enum PushChannel {
        corePush,
        secondaryPush;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
