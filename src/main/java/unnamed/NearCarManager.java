/*
 * Polls a nearby-vehicle service around the map's camera target and draws the returned vehicles
 * through CarMarkerManager. All scheduling runs on a private HandlerThread. start queues a
 * refresh, and the refresh queues a query. Each query passes a distance and time throttle and then
 * becomes a request handed to a background task, whose finally block queues the next query and
 * posts the parsed result back as MSG_RESULT. Camera moves also queue queries, debounced by one
 * second. The destroyed flag set by destroy stops each stage, and start will not revive the
 * instance afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.lbs.nearbycar.HistoryLocation;
import com.amap.lbs.nearbycar.NearCarRequest;
import com.amap.lbs.nearbycar.NearCarResult;
import com.amap.lbs.nearbycar.NearestVehicleInfo;
import com.amap.lbs.nearbycar.Vehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NearCarManager {
    private final String mockResponseJson =
            "{\"data\":{\"count\":5,\"customerDeviceID\":\"868233039566219\",\"nearestVehicle\"" +
                    ":{\"distance\":620,\"time\":120},\"vehicles\":[{\"history\":[{\"lat\":39" +
                    ".993061,\"lng\":116.474754,\"timestamp\":1524815464000},{\"lat\":39" +
                    ".992967,\"lng\":116.47491,\"timestamp\":1524815454000},{\"lat\":39" +
                    ".992798,\"lng\":116.475157,\"timestamp\":1524815444000},{\"lat\":39" +
                    ".992704,\"lng\":116.475291,\"timestamp\":1524815434000},{\"lat\":39" +
                    ".992535,\"lng\":116.475537,\"timestamp\":1524815424000}],\"location\":\"116" +
                    ".388209,39.96575\",\"uploadTime\":1524815464000,\"vehicleID\":\"205116\"},{" +
                    "\"history\":[{\"lat\":39.991619,\"lng\":116.477951,\"timestamp\":1524815464000" +
                    "},{\"lat\":39.991976,\"lng\":116.478359,\"timestamp\":1524815454000},{\"lat\":39" +
                    ".993164,\"lng\":116.479668,\"timestamp\":1524815444000}],\"location\":\"116" +
                    ".388209,39.96575\",\"uploadTime\":1524815464000,\"vehicleID\":\"205116\"},{" +
                    "\"history\":[{\"lat\":39.996069,\"lng\":116.477404,\"timestamp\":1524815464000" +
                    "},{\"lat\":39.996772,\"lng\":116.476331,\"timestamp\":1524815454000}],\"location\":\"116" +
                    ".388209,39.96575\",\"uploadTime\":1524815464000,\"vehicleID\":\"205116\"},{" +
                    "\"history\":[{\"lat\":39.997216,\"lng\":116.475489,\"timestamp\":1524815464000}," +
                    "{\"lat\":39.996526,\"lng\":116.476524,\"timestamp\":1524815454000}],\"location\":\"116" +
                    ".388209,39.96575\",\"uploadTime\":1524815464000,\"vehicleID\":\"205116\"}]},\"errcode\":10000" +
                    ",\"errdetail\":null,\"errmsg\":\"OK\"}";
    /**
     * Message types sharing the worker handler's queue; scheduleMessage cancels pending messages
     * of the same type before queuing a new one.
     */
    private final int MSG_RESULT = 0;
    private final int MSG_QUERY = 1;
    private final int MSG_REFRESH = 2;
    private final String logTag = "NEARCAR";
    private final String resultKey = "RESULT_KEY";
    private CarMarkerManager carOverlay;
    private NearCarListener listener;
    private AMap map;
    /**
     * Location of the last completed request, set in executeRequest's finally block; canRequest
     * measures its 50 m rule against it, and null means no request has finished yet.
     */
    private LatLng lastLocation;
    /**
     * Milliseconds between polls; start raises it to at least 15000.
     */
    private int refreshInterval = 15 * 1000;
    /**
     * Wall-clock time of the last completed request; refresh zeroes it so the next query passes
     * the time check at once.
     */
    private long lastRequestTime;
    private Context context;
    /**
     * Checked at each entry point and inside the worker task, so work queued before destroy stops
     * at its first check.
     */
    private boolean destroyed = false;
    private NearCarRequest request;
    private IconProvider style;
    private HandlerThread workerThread = new HandlerThread("NearCarThread");
    private Handler handler;

    /**
     * The handler is bound to the worker thread's looper, so every message branch, including the
     * listener callback in MSG_RESULT, runs on NearCarThread rather than on the caller's thread.
     */
    public NearCarManager() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // Catching Throwable keeps one failing message from ending the looper thread.
                try {
                    if (destroyed) {
                        return;
                    }
                    super.handleMessage(message);
                    switch (message.what) {
                        case MSG_QUERY:// 触发附近车辆请求
                            // obj is the LatLng set by scheduleMessage; it is null when the camera
                            // position could not be read, or when executeRequest's fallback sends
                            // a bare query.
                            LatLng location = (LatLng) message.obj;
                            requestNearCars(location);
                            break;
                        case MSG_RESULT:
                            if (destroyed || carOverlay == null) {
                                return;
                            }
                            Bundle bundle = message.getData();
                            if (bundle == null) {
                                return;
                            }
                            // Failures that produced no code leave these keys unset, so the code
                            // reads as 0 and the message as null.
                            int errorCode = bundle.getInt("errorCode");
                            String errorMessage = bundle.getString("errorMessage");
                            NearCarResult nearCarResult =
                                    message.getData().getParcelable(resultKey);
                            // A null result, from any failure, a missing data object or an errcode
                            // other than 10000, removes all markers; otherwise the overlay
                            // receives nearCarResult.dU().
                            if (nearCarResult != null) {
                                carOverlay.updateVehicles(nearCarResult.dU());
                            } else {
                                carOverlay.clearMarkers();
                            }
                            if (listener != null) {
                                // A throwing listener is only logged, so it cannot disturb later
                                // messages.
                                try {
                                    listener.onResult(nearCarResult, errorCode, errorMessage);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                            break;
                        case MSG_REFRESH:
                            refresh();
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Stores the context, map and request that the query path reads later, so it has to run before
     * camera changes can produce useful queries. A first call creates the overlay and gives it the
     * stored style and the interval. A later call keeps the overlay and only resets its default
     * icon from request.dP(). Does nothing after destroy.
     */
    public final void start(Context context, AMap map, NearCarRequest request) {
        if (destroyed) {
            return;
        }
        this.context = context;
        this.request = request;
        this.map = map;
        // Floors the interval at 15 s: a dQ() of 5000 gives 15000, while 30000 stays 30000.
        refreshInterval = Math.max(request.dQ(), 15 * 1000);
        if (carOverlay == null) {
            carOverlay = new CarMarkerManager(map, request.dP());
            if (style != null) {
                carOverlay.setIconProvider(style);
            }
            carOverlay.setInterval(refreshInterval);
        } else {
            carOverlay.setDefaultIcon(request.dP());
        }
        // The first refresh runs one second later on the worker thread; calling start again within
        // that second replaces the pending refresh.
        scheduleMessage(null, MSG_REFRESH, 1000);
    }

    /**
     * Clears the markers and zeroes lastRequestTime, so canRequest lets the next query through
     * whatever the distance or time. It then queues a query one second later at the LatLng from
     * request.dR(), which scheduleMessage swaps for the camera target when null.
     */
    private void refresh() {
        if (carOverlay != null) {
            carOverlay.clearMarkers();
        }
        lastRequestTime = 0;
        scheduleMessage(request.dR(), MSG_QUERY, 1000);
    }

    /**
     * Only MSG_QUERY carries a location: a null one is replaced by the camera target, and a
     * failure reading it leaves obj null. Removing pending messages of the type before sending
     * debounces bursts: calls at 0, 0.4 and 0.9 s leave a single query, sent at 1.9 s with the
     * last location.
     */
    private void scheduleMessage(LatLng location, int type, long delay) {
        Message msg = handler.obtainMessage(type);
        if (type == MSG_QUERY) {
            try {
                if (location == null && map != null) {
                    location = map.getCameraPosition().target;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            msg.obj = location;
        }
        handler.removeMessages(type);
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Runs on the worker thread. It applies the throttle, then builds a request object whose
     * overridden methods supply the URL, parameters and headers, sets 3000 connect and read
     * timeouts, and passes it to executeRequest.
     */
    private void requestNearCars(LatLng location) {
        if (destroyed) {
            return;
        }
        if (!canRequest(location)) {
            return;
        }
        com.amap.api.col._3slscpnb.mm request = new com.amap.api.col._3slscpnb.jx() {

            @Override
            public final String getURL() {
                return ApiConfig.baseUrl;
            }

            @Override
            public final Map<String, String> getParams() {
                // This local map shadows the map field inside getParams.
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", com.amap.api.col._3slscpnb.jq.f(context));
                map.put("orderCity", "0");
                map.put("customerDeviceID", "0000");
                // Several car types from dS() are sent as a comma list such as "1,3"; with none,
                // getCarType() is sent alone.
                String carType =
                        NearCarUtil.joinCarTypes(NearCarManager.this.request.dS());
                map.put("vehicleType",
                        carType == null ? String.valueOf(NearCarManager.this.request.getCarType()) :
                                carType);
                map.put("startName", "sdk");
                // A null location omits the start parameter; the value is longitude first, then
                // latitude, the same order parseResponse expects in each vehicle's location field.
                if (location != null) {
                    map.put("start", location.longitude + "," + location.latitude);
                }
                map.put("radius", String.valueOf(NearCarManager.this.request.getRadius()));
                map.put("maxCount", String.valueOf(NearCarManager.this.request.dT()));
                // The helper that yields scode receives ts together with the parameters put so
                // far, so ts and scode themselves are added only afterwards.
                String ts = com.amap.api.col._3slscpnb.jt.a();
                String scode = com.amap.api.col._3slscpnb.jt.a(context, ts, com.amap.api.col._3slscpnb.kd.b(map));
                map.put("ts", ts);
                map.put("scode", scode);
                return map;
            }

            @Override
            public final byte[] getEntityBytes() {
                return null;
            }

            @Override
            public final Map<String, String> getRequestHead() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("Content-Type", " application/json");
                header.put("Accept-Encoding", "gzip");
                header.put("User-Agent", "AMAP_SDK_Android_NearByCar_1.5.0");
                header.put("X-INFO", com.amap.api.col._3slscpnb.jt.b(context));
                header.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s" +
                        "&product=%s", "1.5.0", "nearbycar"));
                header.put("logversion", "2.1");
                return header;
            }
        };
        request.setConnectionTimeout(3000);
        request.setSoTimeout(3000);
        executeRequest(request, location);
    }

    /**
     * The first request always passes. After that, a target at least 50 m from lastLocation passes
     * at once, and a nearer one passes only after a full interval. A blocked call requeues a query
     * at lastLocation, not at the new target. With a 15000 ms interval and the last request 4000
     * ms ago, a 20 m move is dropped and a query is queued in 11000 ms; at 14500 ms ago the 1000
     * ms floor applies.
     */
    private boolean canRequest(LatLng location) {
        boolean needRequest = true;
        if (lastLocation != null) {
            float distance = AMapUtils.calculateLineDistance(location, lastLocation);
            // Close to the last queried point: only request again once the interval has passed
            if (!(distance >= 50)) {
                long now = System.currentTimeMillis();
                long mills = now - lastRequestTime;
                if (mills < refreshInterval) {
                    needRequest = false;
                    scheduleMessage(lastLocation, MSG_QUERY, Math.max(refreshInterval - mills, 1000));
                }
            }
        }
        return needRequest;
    }

    /**
     * checkResponse runs first and throws for any errcode other than 0 or 10000, so only those two
     * reach this parser, and 0 returns with a code and message but no result. A JSONException,
     * such as a missing errcode, is logged and the partly filled error object is still returned.
     */
    private static com.amap.lbs.nearbycar.core.e parseResponse(String result) throws com.amap.lbs.nearbycar.core.c {
        com.amap.lbs.nearbycar.core.e cerror =
                new com.amap.lbs.nearbycar.core.e();
        ResponseChecker.checkResponse(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int errcode = jsonObject.getInt("errcode");
            cerror.a(errcode);
            String errmsg = jsonObject.getString("errmsg");
            cerror.a(errmsg);
            if (errcode != 10000) {
                return cerror;
            }
            NearCarResult nearCarResult = new NearCarResult();
            JSONObject data = jsonObject.optJSONObject("data");
            // A success reply without data still returns cerror, with no NearCarResult handed to
            // it.
            if (data == null) {
                return cerror;
            }
            int count = data.optInt("count");
            nearCarResult.setCount(count);
            String customerDeviceID = data.optString("customerDeviceID");
            nearCarResult.setCustomerDeviceId(customerDeviceID);
            JSONObject nearestVehicleJsonObj = data.optJSONObject("nearestVehicle");
            if (nearestVehicleJsonObj != null) {
                NearestVehicleInfo nearestVehicleInfo = new NearestVehicleInfo();
                int distance = nearestVehicleJsonObj.optInt("distance");
                nearestVehicleInfo.setDistance(distance);
                int time = nearestVehicleJsonObj.optInt("time");
                nearestVehicleInfo.setTime(time);
                nearCarResult.a(nearestVehicleInfo);
            }
            List<Vehicle> vehicleList = new ArrayList<Vehicle>();
            JSONArray vehiclesJsonArray = data.optJSONArray("vehicles");
            // An absent or empty vehicles array skips the i() call, leaving the vehicle list as
            // NearCarResult sets it up.
            if (vehiclesJsonArray != null && vehiclesJsonArray.length() > 0) {
                for (int i = 0; i < vehiclesJsonArray.length(); i++) {
                    JSONObject json = (JSONObject) vehiclesJsonArray.get(i);
                    Vehicle vehicle = new Vehicle();
                    String vehicleID = json.optString("vehicleID");
                    vehicle.setVehicleID(vehicleID);
                    int vehicleType = json.optInt("vehicleType");
                    vehicle.setVehicleType(vehicleType);
                    String location = json.optString("location");
                    // location is "lng,lat", so index 1 becomes the latitude:
                    // "116.388209,39.96575" gives LatLng(39.96575, 116.388209).
                    String[] oldLatLngs = location.split(",");
                    LatLng position = new LatLng(Double.parseDouble(oldLatLngs[1]), Double.parseDouble(oldLatLngs[0]));
                    vehicle.setPosition(position);
                    long uploadTime = json.optLong("uploadTime");
                    vehicle.g(uploadTime);
                    JSONArray historyLocationArray = json.optJSONArray("history");
                    if (null != historyLocationArray && historyLocationArray.length() > 0) {
                        // History entries are walked from the last JSON element to the first, so a
                        // JSON array [A, B, C] is appended as C, B, A.
                        for (int j = historyLocationArray.length() - 1; j >= 0; j--) {
                            JSONObject jsonObject1 = (JSONObject) historyLocationArray.get(j);
                            double lat = jsonObject1.optDouble("lat");
                            double lng = jsonObject1.optDouble("lng");
                            HistoryLocation historyLocation = new HistoryLocation();
                            historyLocation.setPosition(new LatLng(lat, lng));
                            historyLocation.setTimestamp(jsonObject1.optLong("timestamp"));
                            vehicle.dW().add(historyLocation);
                        }
                    }
                    vehicleList.add(vehicle);
                }
                nearCarResult.i(vehicleList);
            }
            cerror.a(nearCarResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cerror;
    }

    /**
     * Wraps the blocking call in a task object. Its runTask performs the request, decodes the
     * reply as UTF-8, parses it and fills a Bundle with errorCode, errorMessage and the result for
     * the MSG_RESULT branch. location is final because the task stores it into lastLocation.
     */
    private void executeRequest(com.amap.api.col._3slscpnb.mm request, final LatLng location) {
        try {
            if (destroyed) {
                return;
            }
            com.amap.api.col._3slscpnb.nn.a()
                    .a(new com.amap.api.col._3slscpnb.no() {
                        @Override
                        public final void runTask() {
                            try {
                                if (carOverlay != null) {
                                    carOverlay.updateByRequest(NearCarManager.this.request);
                                }
                                Message msg = new Message();
                                msg.what = MSG_RESULT;
                                Bundle data = new Bundle();
                                NearCarResult nearCarResult = null;
                                try {
                                    // Returning here still runs the finally block below.
                                    if (destroyed) {
                                        return;
                                    }
                                    try {
                                        com.amap.api.col._3slscpnb.ml.b();
                                        com.amap.api.col._3slscpnb.mn nearResponse =
                                                com.amap.api.col._3slscpnb.ml.f(request,
                                                        false);
                                        // A null response leaves the Bundle without a code, so
                                        // MSG_RESULT reports 0 with no result.
                                        if (nearResponse != null) {
                                            com.amap.lbs.nearbycar.core.e nearCarError =
                                                    parseResponse(new String(nearResponse.a, "utf-8"));
                                            if (nearCarError != null) {
                                                data.putInt("errorCode", nearCarError.a());
                                                data.putString("errorMessage", nearCarError.b());
                                                nearCarResult = nearCarError.dX();
                                            }
                                        }
                                    } catch (com.amap.api.col._3slscpnb.jp e) {
                                        throw new com.amap.lbs.nearbycar.core.c(e.a());
                                    }
                                } catch (com.amap.lbs.nearbycar.core.c e) {
                                    e.printStackTrace();
                                    data.putInt("errorCode", e.b());
                                    data.putString("errorMessage", e.a());
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                } finally {
                                    // This runs on success and on failure alike. It records the
                                    // time and location and, unless a query is already pending,
                                    // queues the next query one interval later, so polling goes
                                    // on after errors. It also sends a result, which is null on
                                    // failure.
                                    lastRequestTime = System.currentTimeMillis();
                                    lastLocation = location;
                                    if (!handler.hasMessages(MSG_QUERY)) {
                                        scheduleMessage(lastLocation, MSG_QUERY, refreshInterval);
                                    }
                                    data.putParcelable(resultKey, nearCarResult);
                                    msg.setData(data);
                                    handler.sendMessage(msg);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
            // If handing over the task throws, a bare MSG_QUERY with no location is sent after one
            // interval so polling resumes.
            handler.sendEmptyMessageDelayed(MSG_QUERY, refreshInterval);
        }
    }

    /**
     * Sets destroyed before tearing down, so messages and tasks already in flight stop at their
     * checks. It then quits the thread, drops every pending message, hands the overlay to
     * scheduleClear and releases the context. start returns at once afterwards, so resuming needs
     * a new manager.
     */
    public final void destroy() {
        destroyed = true;
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (carOverlay != null) {
            carOverlay.scheduleClear();
            carOverlay = null;
        }
        context = null;
    }

    /**
     * Applies to the current overlay at once, and start passes the stored value to an overlay it
     * creates later.
     */
    public final void setStyle(IconProvider style) {
        this.style = style;
        if (carOverlay != null) {
            carOverlay.setIconProvider(this.style);
        }
    }

    /**
     * Each camera change replaces any pending query, so a query for the final target is sent once
     * the camera has rested for a second; canRequest then decides whether it really goes out.
     */
    public final void onCameraChanged(CameraPosition cameraPosition) {
        if (cameraPosition != null && !destroyed) {
            scheduleMessage(cameraPosition.target, MSG_QUERY, 1000);
        }
    }

    public final void setListener(NearCarListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before start has created the overlay. When carType is the request's own
     * getCarType(), the icon is also passed to request.a and made the overlay's default.
     */
    public final void updateIcon(int carType, BitmapDescriptor icon) {
        if (carOverlay != null) {
            carOverlay.updateIcon(carType, icon);
            if (request.getCarType() == carType) {
                request.a(icon);
                carOverlay.setDefaultIcon(icon);
            }
        }
    }

}
