/*
 * Fetches nearby cars through MapiClient and keeps the latest result in one NearByUCarList owned
 * by the loader. requestNearCars sends the request with an anonymous callback. On success, the
 * callback first rewrites the list from the response and then calls the listener's onResponse, so
 * the listener can read getNearCarList right away. On failure only onError runs, and the stored
 * list keeps its earlier contents. Cancellation is decided by the listener, and the callback asks
 * for no loading indicator.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearByUCarList;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarItem;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarRequest;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarResponse;

import java.util.ArrayList;

public class NearCarLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every MapiClient.execute call this loader makes.
     */
    private RequestContext context;

    /**
     * Created once and never replaced; updateNearCars changes it in place, so a reference obtained
     * from getNearCarList stays valid across requests.
     */
    private NearByUCarList nearCarList = new NearByUCarList();

    /**
     * 附近车辆监听器。
     */
    public interface NearCarListener {
        void onResponse();

        void onError();

        /**
         * Polled through the request callback; returning true reports the request as cancelled.
         */
        boolean isCancelled();
    }

    public NearCarLoader(RequestContext reqContext) {
        this.context = reqContext;
    }

    /**
     * 请求附近车辆数据。
     *
     * @param request  请求。
     * @param listener 监听器。
     */
    public void requestNearCars(NearCarRequest request, final NearCarListener listener) {
        if (PatchProxy.proxy(new Object[]{request, listener}, this, changeQuickRedirect, false, 12117, new Class[]{NearCarRequest.class, NearCarListener.class}, Void.TYPE).isSupported) {
            return;
        }
        MapiClient.execute(context, request, new MapiCallback<HttpMapiResponse<NearCarResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<NearCarResponse> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12119, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The data is written before onResponse so that the listener sees the new cars;
                // the callback then returns false.
                updateNearCars(response);
                if (listener != null) {
                    listener.onResponse();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isInterrupted, Object requestId) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isInterrupted ? (byte) 1 : 0), requestId}, this, changeQuickRedirect, false, 12120, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public boolean isCancelled() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12121, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A null listener counts as not cancelled.
                return listener != null && listener.isCancelled();
            }
        });
    }


    /**
     * 更新附近车辆数据。
     */
    private void updateNearCars(HttpMapiResponse<NearCarResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12118, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing response or body leaves both shortMinutes and the car list untouched.
        if (response == null || response.getContent() == null) {
            return;
        }
        // Set before the car-list check, so a body with no car list still updates shortMinutes
        // while the old items stay.
        this.nearCarList.shortMinutes = response.getContent().getShortMinutes();
        ArrayList<NearCarItem> carlist = response.getContent().getCarList();
        if (carlist == null) {
            return;
        }

        // Earlier entries are cleared first, so each request replaces the cars in the same list.
        this.nearCarList.items.clear();
        // Example: three cars in the response leave exactly three CarInfo2 entries in server
        // order, each holding carid, a GeoPoint built from lat then lon, and the group id.
        for (int i = 0; i < carlist.size(); i++) {
            NearByUCarList.CarInfo2 info2 = new NearByUCarList.CarInfo2();
            info2.carid = carlist.get(i).getCarid();
            info2.location = new GeoPoint(carlist.get(i).getLat(), carlist.get(i).getLon());
            info2.carGroupId = carlist.get(i).getGroupId();
            this.nearCarList.items.add(info2);
        }
    }

    /**
     * 获取NearCarList
     */
    public NearByUCarList getNearCarList() {
        // Returns the loader's own list object, not a copy.
        return nearCarList;
    }
}
