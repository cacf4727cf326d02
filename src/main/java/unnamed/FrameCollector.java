package unnamed;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * Collects the good frames of a check without actions and keeps the picture of the face once it
 * has enough of them: result is null until then.
 */
public class FrameCollector {

    private static final int FRAMES_NEEDED = 3;

    /** The face picture of the last counted frame once FRAMES_NEEDED frames had one; else null. */
    public byte[] result;

    private int screenHeight;
    private int frames;
    private byte[] lastImage;

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void addFrame(DetectionFrame frame) {
        if (frame == null || result != null) {
            return;
        }
        byte[] image = frame.rC();
        if (image == null || image.length == 0) {
            return;
        }
        lastImage = image;
        frames++;
        if (frames >= FRAMES_NEEDED) {
            result = lastImage;
        }
    }

    public void release() {
        result = null;
        lastImage = null;
        frames = 0;
    }
}
