/*
 * Forwards map UI switches (location button, rotate, scroll, tilt and zoom gestures, zoom controls
 * and zoom anchoring) from the MapUiSettings interface to an AMap UiSettings object. Each setter
 * first offers its call to PatchProxy, and returns without touching the settings when the proxy
 * reports isSupported. Otherwise the flag is passed through unchanged, and a null UiSettings makes
 * every setter a no-op. The setters share no state beyond the wrapped object, so they can be
 * called in any order.
 */
package unnamed;

import com.amap.api.maps.UiSettings;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * @Description: 高德地图UI设置接口的实现类
 */
public class MapUiSettingsWrapper implements MapUiSettings {
    /**
     * Static and shared by all instances; it is read by every setter's proxy call but is not
     * assigned anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and never replaced, so a null passed in disables every setter
     * for the life of this instance.
     */
    private UiSettings uiSettings;

    public MapUiSettingsWrapper(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean flag) {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false, while the
        // Class array still declares Boolean.TYPE as the parameter type.
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3787, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A missing UiSettings is handled by silently dropping the call rather than by throwing,
        // and every setter below follows the same pattern.
        if (uiSettings != null) {
            uiSettings.setMyLocationButtonEnabled(flag);
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3789, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(flag);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3792, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setScrollGesturesEnabled(flag);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3794, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(flag);
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3796, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(flag);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3798, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled(flag);
        }
    }

    @Override
    public void setZoomInByScreenCenter(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3802, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            uiSettings.setZoomInByScreenCenter(flag);
        }
    }

    @Override
    public void setGestureScaleByMapCenter(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3803, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (uiSettings != null) {
            // Like the zoom setters above, this one takes effect for both true and false through
            // the passed flag.
            uiSettings.setGestureScaleByMapCenter(flag);
        }
    }
}
