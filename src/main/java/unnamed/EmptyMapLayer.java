/*
 * A TileOverlay whose methods all do nothing, for use where a layer is required but nothing should
 * be drawn; it keeps no state and holds nothing for free to release.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 一个空置的MapLayer
 */
public class EmptyMapLayer implements TileOverlay {

    @Override
    public void addPoint(int x, int y, int zoom, GeoPoint point) {

    }

    @Override
    public void setCallback(RouteCallback callback) {

    }

    @Override
    public void setMapStatus(MapStatusProvider status) {

    }

    /**
     * 释放资源
     */
    @Override
    public void free() {

    }

    /**
     * 更新位图
     */
    @Override
    public void setBitmap(Bitmap bitmap) {

    }
}
