/*
 * Maps MapUiSettings calls onto a Baidu UiSettings object. Only rotate, scroll and zoom gestures
 * are forwarded; each goes through PatchProxy first and is skipped when no UiSettings was given.
 * The zoom-control, location-button, center-scaling, zoom-by-center and tilt settings are accepted
 * and ignored, so they leave the map as it was.
 */
package unnamed;

import com.baidu.mapapi.map.UiSettings;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class BdMapUiController implements MapUiSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UiSettings uiSettings;

    public BdMapUiController(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        // do nothing
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setZoomInByScreenCenter(boolean enabled) {
        // do nothing
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        // do nothing
    }

    /**
     * For the PatchProxy call the boolean is boxed as a Byte of 1 or 0, while the declared
     * parameter type passed alongside stays boolean.
     */
    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4390, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4392, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4395, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }
}
