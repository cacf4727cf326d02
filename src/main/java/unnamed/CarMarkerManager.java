/*
 * Keeps one VehicleMarker per vehicle id on the map and reconciles that list with each new vehicle
 * list: markers whose ids are absent are removed, matching ones are updated in place, and new ids
 * get a marker whose icon comes from the IconProvider or the default icon. updateByRequest drops
 * markers whose type the request no longer asks for, and clearMarkers or scheduleClear empties the
 * list. The public mutators are synchronized on the manager, so their changes to the list do not
 * interleave; clearMarkers also locks the list itself.
 */
package unnamed;

import com.amap.api.col.trace.nn;
import com.amap.api.col.trace.no;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.lbs.nearbycar.NearCarRequest;
import com.amap.lbs.nearbycar.Vehicle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p><b>CarMarkerManager 用于周边车辆Marker的展示和销毁。</b></p>
 */
public final class CarMarkerManager {

    /**
     * Lookups by vehicle id stop at the first match, so if the first batch carries the same id
     * twice, only the earlier marker is updated later.
     */
    private LinkedList<VehicleMarker> markers = new LinkedList<VehicleMarker>();

    private AMap map;

    /**
     * 扫描间隔，用于计算车辆移动动画时长
     */
    private int interval;

    /**
     * May be null; getIconForType replaces it with the asset icon when it is null or its bitmap is
     * missing or recycled.
     */
    private BitmapDescriptor defaultIcon;

    /**
     * Optional; when null, or when it returns an unusable icon, the default icon is used.
     */
    private IconProvider iconProvider;

    /**
     * No icon provider is set and interval starts at 0, so markers created before setInterval get
     * duration 3.
     */
    public CarMarkerManager(AMap map, BitmapDescriptor defaultIcon) {
        this.map = map;
        this.defaultIcon = defaultIcon;
    }

    /**
     * Removes each marker's overlay before emptying the list; if a removal throws, the exception
     * is printed and the clear step is skipped, even for markers whose overlays were already
     * removed.
     */
    public final synchronized void clearMarkers() {
        synchronized (markers) {
            try {
                for (VehicleMarker marker : markers) {
                    if (marker != null) {
                        marker.removeOverlay();
                    }
                }
                markers.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>
     * 更新车列表，增加新的，删除过期的，并更新已有的
     * </p>
     *
     * @param result 车辆列表
     */
    public final synchronized void updateVehicles(List<Vehicle> result) {
        try {
            // A null or empty list returns early and leaves the current markers as they are rather
            // than clearing them.
            if (result == null || result.size() == 0) {
                return;
            }

            // 如果原来无车显示，则直接全部新增
            int markerSize = markers.size();
            if (markerSize == 0) {
                // Duplicate ids in this first batch each get their own marker.
                for (int j = 0; j < result.size(); j++) {
                    addMarker(result.get(j));
                }
                return;
            }

            // 根据接口返回数据，删除过期车
            removeStaleMarkers(result);

            // 更新车辆，没有则新增
            for (int i = 0; i < result.size(); i++) {
                Vehicle vehicle = result.get(i);
                // Example: markers A, B, C and result B, D: A and C were removed above, B is
                // updated and D is added.
                boolean success = updateExisting(vehicle);
                if (!success) {
                    addMarker(vehicle);
                }
            }
        } catch (Exception e) {
            // Any exception stops processing of the remaining vehicles; it is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Compares each marker id with every vehicle id, so cost grows with markers times vehicles;
     * removals are collected first and done after the scan so the indices used in the loop stay
     * valid.
     */
    private void removeStaleMarkers(List<Vehicle> result) {
        // 根据接口返回数据，删除过期车
        List<VehicleMarker> need2remove = new ArrayList<VehicleMarker>();
        for (int x = 0; x < markers.size(); x++) {
            VehicleMarker o = markers.get(x);
            boolean flag = false;

            for (int y = 0; y < result.size(); y++) {
                Vehicle vehicle = result.get(y);
                // flag holds only the latest comparison, so the break is what keeps a match from
                // being overwritten by later vehicles.
                flag = o.getVehicleId().equals(vehicle.getVehicleID());
                if (flag) {
                    break;
                }
            }
            if (!flag) {
                need2remove.add(o);
            }
        }

        for (int k = 0; k < need2remove.size(); k++) {
            VehicleMarker toRemove = need2remove.get(k);
            if (toRemove != null) {
                markers.remove(toRemove);
                toRemove.removeOverlay();
            }
        }
    }

    /**
     * Returns true after updating the first marker whose id equals the vehicle's id; returns false
     * when none matches or an exception occurs, and the caller then adds a marker for that
     * vehicle.
     */
    private synchronized boolean updateExisting(Vehicle vehicle) {
        try {
            for (int t = 0; t < markers.size(); t++) {
                VehicleMarker marker = markers.get(t);
                String vid = marker.getVehicleId();

                if (vehicle.getVehicleID().equals(vid)) {
                    marker.updateVehicle(vehicle);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the marker with the resolved icon, sets its duration and starts it before listing it;
     * on an exception the vehicle gets no marker.
     */
    private synchronized void addMarker(Vehicle vehicle) {
        try {
            BitmapDescriptor icon = getIconForType(vehicle.getVehicleType());
            VehicleMarker marker = new VehicleMarker(map, vehicle, icon);
            // Integer division of the scan interval: 5000 gives 5 + 3 = 8, 2500 gives 2 + 3 = 5,
            // and the default 0 gives 3.
            marker.setDuration(interval / 1000 + 3);
            marker.startMove();
            markers.add(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back when the provider is absent, returns null, or gives an icon whose bitmap is null
     * or recycled; the default is rebuilt from the icon_car.png asset under the same conditions
     * and stored, so later calls reuse it.
     */
    private BitmapDescriptor getIconForType(int type) {
        BitmapDescriptor icon = null;
        if (iconProvider != null) {
            icon = iconProvider.getIcon(type);
        }

        // 如果外部没有实现，则使用默认的icon
        if (icon == null || icon.getBitmap() == null || icon.getBitmap().isRecycled()) {
            if (defaultIcon == null || defaultIcon.getBitmap() == null || defaultIcon.getBitmap().isRecycled()) {
                defaultIcon = BitmapDescriptorFactory.fromAsset("icon_car.png");
            }
            icon = defaultIcon;
        }
        return icon;
    }

    /**
     * <p>
     * 按请求的车类型移除不匹配的车辆
     * </p>
     *
     * @param request {@link NearCarRequest}
     */
    public final synchronized void updateByRequest(NearCarRequest request) {
        // A null request changes nothing.
        if (null == request) {
            return;
        }

        try {
            int[] alltype = request.dS();

            // Example: dS() gives null or an empty array and getCarType() is 4, so types become
            // {4}; with car type 0 the array stays empty and removeUnmatched keeps every marker.
            if ((alltype == null || alltype.length == 0) && request.getCarType() != 0) {
                alltype = new int[]{request.getCarType()};
            }

            removeUnmatched(alltype);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps a marker if any requested type is 0 or equals its type, and removes the rest from the
     * list and the map. Example: types {2, 5} keep markers of type 2 or 5 and drop a type 3
     * marker; types {0} keep all.
     */
    private void removeUnmatched(int[] allTypes) {
        if (allTypes == null || allTypes.length == 0) {
            return;
        }

        for (int i = 0; i < markers.size(); i++) {
            VehicleMarker marker = markers.get(i);
            boolean remove = true;
            for (int t = 0; t < allTypes.length; t++) {
                int type = allTypes[t];
                if (type == 0 || marker.getVehicleType() == type) {
                    remove = false;
                    break;
                }
            }
            if (remove) {
                markers.remove(marker);
                marker.removeOverlay();
                // 删除后下一个元素移到当前位置
                i--;
            }
        }
    }

    /**
     * Not synchronized itself: it only passes nn.a().a a task whose runTask calls clearMarkers,
     * which takes the locks when it runs; any Throwable from passing the task or from clearing is
     * printed.
     */
    public final void scheduleClear() {
        try {
            nn.a().a(new no() {
                @Override
                public void runTask() {
                    try {
                        CarMarkerManager.this.clearMarkers();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only markers added afterwards, because the duration is computed in addMarker.
     */
    public final void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Used for markers created afterwards; markers already shown keep their icons.
     */
    public final void setIconProvider(IconProvider provider) {
        this.iconProvider = provider;
    }

    /**
     * Changes only markers already shown with that type; nothing is stored, so markers added later
     * still get their icon from getIconForType.
     */
    public synchronized final void updateIcon(int carType, BitmapDescriptor icon) {
        if (markers != null) {
            for (VehicleMarker marker : markers) {
                if (marker != null && marker.getVehicleType() == carType) {
                    marker.setIcon(icon);
                }
            }
        }
    }

    /**
     * A null or recycled default is replaced by the asset icon on the next lookup.
     */
    public final void setDefaultIcon(BitmapDescriptor defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
