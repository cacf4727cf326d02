/*
 * Coordinates a face liveness check. start stores the params and callback on the process-wide
 * instance, asks for phone, camera and storage permissions, and opens LivenessActivity once all
 * are granted. Outcomes arrive through onResult, which the permission-failure path also calls, and
 * are routed to the stored callback as either a face image or a failure entity. Because the
 * callback lives in a field, a second start replaces it and only the latest caller receives
 * results. Each method except the constructor first lets PatchProxy take over the call.
 */
package unnamed;

import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.liveness.activity.LivenessActivity;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessIntentParams;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessResultEntity;
import com.lorvalix.sdk.Sdk;

public class LivenessManager {
    /**
     * Created lazily by getInstance and never cleared in this class.
     */
    private static LivenessManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by start and read when a result arrives; while it is null, results are dropped.
     */
    private LivenessCallback callback;
    private LivenessIntentParams intentParams;

    public static LivenessManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6879, new Class[0], LivenessManager.class);
        if (proxy.isSupported) {
            return (LivenessManager) proxy.result;
        }
        if (instance == null) {
            synchronized (LivenessManager.class) {
                instance = new LivenessManager();
            }
        }
        return instance;
    }

    private LivenessManager() {
    }

    public void start(BaseActivity activity, LivenessIntentParams intentParams, LivenessCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, intentParams, callback}, this, changeQuickRedirect, false, 6880, new Class[]{BaseActivity.class, LivenessIntentParams.class, LivenessCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fields are set before permissions are requested, because the failure path calls
        // onResult, which reads callback.
        this.intentParams = intentParams;
        this.callback = callback;
        requestPermissionsAndStart(activity, intentParams);
    }

    private void requestPermissionsAndStart(final BaseActivity activity, final LivenessIntentParams params) {
        if (PatchProxy.proxy(new Object[]{activity, params}, this, changeQuickRedirect, false, 6881, new Class[]{BaseActivity.class, LivenessIntentParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first permission depends on the API level: READ_PHONE_NUMBERS from API 30 up,
        // READ_PHONE_STATE below. The request is made with the application context rather than the
        // activity.
        new PermissionHelper().requestPermissions(Sdk.getApplication(), new String[]{Build.VERSION.SDK_INT >= 30 ? "android.permission.READ_PHONE_NUMBERS" : "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean grantedAll) {
                // The boolean is boxed as a Byte of 1 or 0 for PatchProxy.
                if (PatchProxy.proxy(new Object[]{new Byte(grantedAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6885, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When every permission is granted, the liveness screen opens; otherwise a
                // snackbar is shown and an error result built with code 2 is routed through the
                // singleton's onResult.
                if (grantedAll) {
                    LivenessActivity.start2(activity, params);
                    return;
                }
                SnackBarHelper.showText(activity, "权限申请失败", true, new boolean[0]);
                LivenessManager.getInstance().onResult(activity, LivenessResultEntity.builderError(2));
            }
        });
    }

    public void onResult(BaseActivity activity, LivenessResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{activity, entity}, this, changeQuickRedirect, false, 6882, new Class[]{BaseActivity.class, LivenessResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // entity must not be null here, since isSuccess is called on it directly.
        if (entity.isSuccess()) {
            handleSuccess(activity, entity);
        } else {
            handleFailure(activity, entity);
        }
    }

    private void handleSuccess(BaseActivity activity, LivenessResultEntity entity) {
        // A null callback makes this handler and handleFailure return without doing anything.
        if (PatchProxy.proxy(new Object[]{activity, entity}, this, changeQuickRedirect, false, 6883, new Class[]{BaseActivity.class, LivenessResultEntity.class}, Void.TYPE).isSupported || this.callback == null) {
            return;
        }
        this.callback.onFaceImage(activity, entity.getFaceImage());
    }

    private void handleFailure(BaseActivity activity, LivenessResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{activity, entity}, this, changeQuickRedirect, false, 6884, new Class[]{BaseActivity.class, LivenessResultEntity.class}, Void.TYPE).isSupported || this.callback == null) {
            return;
        }
        this.callback.onFailed(activity, entity);
    }

    /**
     * Receives the outcome: onFaceImage gets the captured image bytes, and onFailed gets the whole
     * result entity.
     */
    public interface LivenessCallback {
        void onFaceImage(BaseActivity activity, byte[] faceImage);

        void onFailed(BaseActivity activity, LivenessResultEntity entity);
    }
}
