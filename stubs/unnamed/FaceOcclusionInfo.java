package unnamed;

/**
 * Stand-in for the occlusion result of Megvii's face liveness SDK (a device, not rebuilt), under
 * the name its caller uses: how much of the eyes and mouth is covered, 0 to 1.
 */
public class FaceOcclusionInfo {
    public float leftEyeOcclusion;
    public float rightEyeOcclusion;
    public float mouthOcclusion;
}
