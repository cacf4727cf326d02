/*
 * Opens a face authentication screen and routes its single result back to the caller.
 * startFaceAuth stores the caller's callback and then opens FaceAuthenticationActivity with the
 * name and ID number as extras. The result comes back through deliverResult, which hands it to the
 * stored callback and then clears it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.liveness.activity.FaceAuthenticationActivity;
import com.lorvalix.businesscomponent.liveness.model.FaceResultEntry;

public class FaceAuthManager {
    private static FaceAuthManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public FaceResultCallback callback;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares the stored callback.
     */
    public static FaceAuthManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6375, new Class[0], FaceAuthManager.class);
        if (proxyResult.isSupported) {
            return (FaceAuthManager) proxyResult.result;
        }
        if (instance == null) {
            instance = new FaceAuthManager();
        }
        return instance;
    }

    public void startFaceAuth(Context context, String name, String idNo, FaceResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, name, idNo, callback}, this, changeQuickRedirect, false, 6376, new Class[]{Context.class, String.class, String.class, FaceResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the activity starts. A second call before a result arrives replaces the
        // first caller's callback, and the first caller then receives nothing.
        this.callback = callback;
        launchActivity(context, name, idNo);
    }

    private void launchActivity(Context context, String name, String idNo) {
        if (PatchProxy.proxy(new Object[]{context, name, idNo}, this, changeQuickRedirect, false, 6377, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FaceAuthenticationActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idNo", idNo);
        context.startActivity(intent);
    }

    /**
     * 结果返回
     */
    public void deliverResult(FaceResultEntry resultEntry) {
        if (PatchProxy.proxy(new Object[]{resultEntry}, this, changeQuickRedirect, false, 6378, new Class[]{FaceResultEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFaceResult(resultEntry);
        }
        // Cleared after delivery, so each stored callback runs at most once, and later
        // deliverResult calls do nothing until startFaceAuth runs again.
        callback = null;
    }
}
