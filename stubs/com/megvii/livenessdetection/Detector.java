package com.megvii.livenessdetection;

import android.content.Context;

import unnamed.DetectorConfig;

/**
 * Stand-in for Megvii's face liveness SDK (a device, not rebuilt): the detector. Its engine
 * isn't here, so starting it (b) fails and frames are not looked at. The short names are the
 * SDK's: b starts it with a licence, a(listener) sets the listener, a(type) the action looked
 * for, a(data, width, height, angle) hands in a camera frame.
 */
public class Detector {
    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_YAW, POS_PITCH, DONE
    }

    public enum DetectionFailedType {
        TIMEOUT
    }

    /** Told what the detector saw. */
    public interface a_2 {
        DetectionType c(DetectionFrame frame);

        void a(DetectionFailedType failedType);

        void a(long timeCost, DetectionFrame frame);
    }

    private a_2 listener;
    private DetectionType type = DetectionType.NONE;

    public Detector(Context context, DetectorConfig config) {
    }

    /** Starts the engine with a licence file: there is no engine here. */
    public boolean b(Context context, String licensePath, String licenseKey) {
        return false;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(DetectionType type) {
        this.type = type;
    }

    /** Hands in a camera frame: not looked at, since the engine never started. */
    public boolean a(byte[] data, int width, int height, int rotation) {
        return false;
    }

    public void reset() {
        type = DetectionType.NONE;
    }

    public void release() {
        listener = null;
    }
}
