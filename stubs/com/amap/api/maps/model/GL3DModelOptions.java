package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map SDK: what a 3D model is made from (its texture and vertices).
 */
public class GL3DModelOptions {
    private BitmapDescriptor texture;
    private List<Float> vertices = new ArrayList<>();
    private List<Float> textureCoordinates = new ArrayList<>();
    private LatLng latLng;
    private float angle;
    private int size = 100;

    public GL3DModelOptions textureDrawable(BitmapDescriptor texture) {
        this.texture = texture;
        return this;
    }

    public GL3DModelOptions vertexData(List<Float> vertices, List<Float> textureCoordinates) {
        this.vertices = vertices;
        this.textureCoordinates = textureCoordinates;
        return this;
    }

    /** The model's length on screen, in pixels, whatever the zoom. */
    public GL3DModelOptions setModelFixedLength(int size) {
        this.size = size;
        return this;
    }

    public GL3DModelOptions position(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return texture;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getAngle() {
        return angle;
    }
}
