package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import java.io.IOException;

/**
 * Opens the camera of the face liveness screen, sizes its preview and feeds its frames to the
 * detector.
 */
public class CameraHelper {

    /** The open camera, or null. */
    public Camera camera;

    private int cameraId;

    /** Opens camera cameraId; null when it can't be opened. */
    public Camera openCamera(Activity activity, int cameraId) {
        this.cameraId = cameraId;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            camera.setDisplayOrientation(getDisplayOrientation(activity));
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
        return camera;
    }

    public int getCameraId() {
        return cameraId;
    }

    /** The preview's size as layout parameters, or null without a camera. */
    public RelativeLayout.LayoutParams getPreviewLayoutParams() {
        if (camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview is shown upright, so its width is the camera's height.
        return new RelativeLayout.LayoutParams(size.height, size.width);
    }

    public void bindDetector(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera == null || texture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            Logger.e(e, "liveness preview");
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The display's rotation in degrees (0, 90, 180, 270). */
    public int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int getDisplayOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getDisplayRotation(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + rotation) % 360) % 360;
        }
        return (info.orientation - rotation + 360) % 360;
    }
}
