/*
 * Receives the face authentication result that FaceAuthManager.deliverResult forwards.
 */
package unnamed;

import com.lorvalix.businesscomponent.liveness.model.FaceResultEntry;

public interface FaceResultCallback {
    void onFaceResult(FaceResultEntry faceResultEntry);
}
