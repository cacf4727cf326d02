/*
 * Routes camera and touch events from the pick map to one of two presenter singletons, chosen by
 * the USE_PICK_MAP_PRESENTER gatekeeper flag. A marker deselect is passed on as a camera move, a
 * marker click as camera idle or change finished, and touches as touches. Each event is forwarded
 * only while the base class reports a pick fragment.
 */
package unnamed;

import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.orhanobut.logger.Logger;

/**
 * 做选取时对地图的监听操作
 */
public class PickMapListener extends BasePickMapListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PickMapListener(UCarPickFragment pickFragment) {
        super(pickFragment);
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12108, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("old onCameraChange");
        if (getPickFragment() != null) {
            // The flag is checked on every event rather than cached, so the routing follows its
            // value at call time.
            if (GatekeeperManager.isEnabled(FeatureKeys.USE_PICK_MAP_PRESENTER)) {
                PickMapPresenter.getInstance().onCameraMoved(mapStatus);
            } else {
                UCarPickMapPresenter.getInstance().onCameraChanged(mapStatus);
            }
        }
    }

    @Override
    public void onMarkerClicked(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12109, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fragment itself is not handed to the presenter; it only decides whether the event is
        // forwarded.
        if (getPickFragment() != null) {
            if (GatekeeperManager.isEnabled(FeatureKeys.USE_PICK_MAP_PRESENTER)) {
                PickMapPresenter.getInstance().onCameraIdle(mapStatus);
            } else {
                UCarPickMapPresenter.getInstance().onCameraChangeFinished(mapStatus);
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12110, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the presenter forwarding depends on the fragment; super.onTouch below runs either
        // way.
        if (getPickFragment() != null) {
            if (GatekeeperManager.isEnabled(FeatureKeys.USE_PICK_MAP_PRESENTER)) {
                PickMapPresenter.getInstance().onTouch(event);
            } else {
                UCarPickMapPresenter.getInstance().onTouch(event);
            }
        }
        super.onTouch(event);
    }
}
