package com.megvii.livenessdetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Megvii's face liveness SDK (a device, not rebuilt): the quality check of a frame.
 * A frame here has no face, so the check (d) finds FACE_NOT_FOUND.
 */
public class FaceQualityManager {
    public enum FaceQualityErrorType {
        FACE_NOT_FOUND, FACE_POS_DEVIATED, FACE_NONINTEGRITY, FACE_TOO_DARK, FACE_TOO_BRIGHT,
        FACE_TOO_SMALL, FACE_TOO_LARGE, FACE_TOO_BLURRY, FACE_OUT_OF_RECT
    }

    public FaceQualityManager(float minFaceQuality, float roiRatio) {
    }

    public List<FaceQualityErrorType> d(DetectionFrame frame) {
        List<FaceQualityErrorType> errors = new ArrayList<>();
        if (frame == null || frame.rC() == null) {
            errors.add(FaceQualityErrorType.FACE_NOT_FOUND);
        }
        return errors;
    }
}
