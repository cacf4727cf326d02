package com.amap.api.maps.model;

import java.util.Collection;

/**
 * Stand-in for AMap's map SDK: a 3D model placed on the map (the car icon of a trip).
 */
public class GL3DModel extends BasePointOverlay {
    private final GL3DModelOptions options;

    public GL3DModel(GL3DModelOptions options, Collection<?> owner) {
        super("GL3DModel", owner);
        this.options = options;
        this.position = options.getLatLng();
        this.rotateAngle = options.getAngle();
    }

    public GL3DModelOptions getOptions() {
        return options;
    }
}
