package com.megvii.livenessdetection;

import android.graphics.RectF;

import unnamed.FaceOcclusionInfo;

/**
 * Stand-in for Megvii's face liveness SDK (a device, not rebuilt): a camera frame the detector
 * looked at. No detection runs here, so a frame has no face: no occlusion (rB), no picture (rC),
 * no face box (rD).
 */
public class DetectionFrame {
    public FaceOcclusionInfo rB() {
        return null;
    }

    public byte[] rC() {
        return null;
    }

    public RectF rD() {
        return null;
    }
}
