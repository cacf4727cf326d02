/*
 * Loads the question types for one order and keeps them for later reads. loadDoubtTypes builds an
 * OrderDoubtTypeRequest and sends it through MapiClient.execute with the RequestContext given to
 * the constructor; the response callback stores the type list in abnorTypes before calling
 * onSuccess. Read getAbnorTypes only after onSuccess, since before the first success it returns
 * null.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.RequestContext;

/**
 * Description:请求订单疑问类型 <br>
 */

public class OrderDoubtTypeViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context passed to MapiClient.execute for each load; set once in the constructor.
     */
    private final RequestContext mapiClient;
    /**
     * Replaced on each successful response, so it holds the types from the latest load, which may
     * be null if that response had none.
     */
    private ArrayList<OrderDoubtTypeEntry> abnorTypes;

    public OrderDoubtTypeViewModel(RequestContext client) {
        mapiClient = client;
    }


    /**
     * Request used by loadDoubtTypes; it carries only the order id and points at the type list
     * path.
     */
    public static class OrderDoubtTypeRequest extends HttpMapiRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public String apiPath() {
            return "/resource/m/ucar/cdms/order/abnor/type";
        }
    }


    public void loadDoubtTypes(String orderId, final OrderDoubtTypeCallback callback) {
        // When the patch proxy reports the call as supported, it has handled it and no request is
        // sent.
        if (PatchProxy.proxy(new Object[]{orderId, callback}, this, changeQuickRedirect, false, 15552,
                new Class[]{String.class, OrderDoubtTypeCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        OrderDoubtTypeRequest request = new OrderDoubtTypeRequest();
        request.setOrderId(orderId);
        MapiClient.execute(mapiClient, request, new MapiCallback<HttpMapiResponse<OrderDoubtTypeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<OrderDoubtTypeResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15553, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A null response or null content returns false without calling either callback
                // method, so the caller hears nothing in that case.
                if (response == null || response.getContent() == null) {
                    return false;
                } else {
                    OrderDoubtTypeResponse orderDoubtTypeResponse = response.getContent();
                    abnorTypes = orderDoubtTypeResponse.getAbnorTypes();
                    callback.onSuccess();
                    return true;
                }
            }

            @Override
            public boolean onError(boolean bLoadCache, Object data) {
                // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(bLoadCache ? (byte) 1 : (byte) 0), data},
                        this, changeQuickRedirect, false, 15554, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Errors end in onFailure and a false return; abnorTypes keeps whatever an earlier
                // load stored.
                callback.onFailure();
                return false;
            }
        });

    }


    public ArrayList<OrderDoubtTypeEntry> getAbnorTypes() {
        return abnorTypes;
    }


    public interface OrderDoubtTypeCallback {

        void onSuccess();

        void onFailure();
    }
}
