/*
 * Keeps the current-location arrow and avatar markers on a map in step with the device heading and
 * the signed-in account's picture. The constructor creates a CompassSensor and starts it
 * listening. refresh looks up the arrow marker and registers it with the compass for rotation. It
 * also creates the avatar marker once, reloading its image only when the picture URL changes.
 * applyMapStatus moves whichever markers exist to a point, so it has an effect only after refresh.
 * removeMarkers takes the markers off the map, and destroy stops the compass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

public class LocationMarkerManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only in initCompass, which runs from the constructor. Once destroy sets this to
     * null, refresh no longer links the arrow to any compass.
     */
    private CompassSensor compassSensor;

    private MapController mapAdapter;
    private Context context;
    private MarkerOverlay arrowMarker;
    private MarkerOverlay avatarMarker;
    /**
     * URL last passed to the image loader, starting empty. It is compared with the account's
     * current picture so the same image is not loaded again.
     */
    private String lastAvatarUrl = "";

    public LocationMarkerManager(MapController mapAdapter, Context context) {
        this.mapAdapter = mapAdapter;
        this.context = context;
        initCompass();
    }

    private void initCompass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a null context no compass is created, so no rotation ever reaches the arrow.
        if (compassSensor == null && context != null) {
            compassSensor = new CompassSensor(context);
            compassSensor.startListening();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (compassSensor != null) {
            compassSensor.stopListening();
            // Unlinks the marker before the sensor is dropped, so the stopped sensor keeps no
            // reference to it.
            compassSensor.setRotateMarker(null);
            compassSensor = null;
        }
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateArrowMarker();
        updateAvatarMarker();
    }

    /**
     * 更新箭头MarkerOverlay
     */
    private void updateArrowMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (arrowMarker == null) {
            // Looked up by its drawable; while the map has no such marker, each refresh tries
            // again.
            arrowMarker = mapAdapter.getMarkerAt(R2.Drawable2.location_arrow_big);
        }
        if (arrowMarker == null || compassSensor == null) {
            return;
        }
        // Links the arrow to the compass, which sets its rotation from then on. The 0.5, 0.5
        // anchor centers the icon on its position.
        compassSensor.setRotateMarker(arrowMarker);
        arrowMarker.setAnchor(0.5f, 0.5f);
    }

    /**
     * 更新头像MarkerOverlay
     */
    private void updateAvatarMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (avatarMarker == null) {
            CircleImageView circleImageView = new CircleImageView(context);
            // ViewGroup.LayoutParams sizes are in pixels, so the avatar is 40 by 40 pixels. It
            // shows the placeholder drawable until an image loads.
            circleImageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            circleImageView.setImageResource(R2.Drawable2.location_no_arrow);
            avatarMarker = mapAdapter.addViewMarker(circleImageView);
        }
        if (avatarMarker == null) {
            return;
        }
        avatarMarker.setAnchor(0.5f, 0.5f);
        String avatar = "";
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            avatar = account.picUrl;
        }
        // A load starts only when the URL differs from the last recorded one; a null account
        // leaves the URL empty.
        if (!StringUtils2.isEqual(lastAvatarUrl, avatar)) {
            Sdk.getLocationService().loadImageAsync(avatar, new ImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, ImageException exception) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, exception}, this, changeQuickRedirect, false, 6398, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure, a view with the placeholder drawable replaces the marker icon.
                    CircleImageView circleImageView = new CircleImageView(context);
                    circleImageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                    circleImageView.setImageResource(R2.Drawable2.location_no_arrow);
                    avatarMarker.setIconView(circleImageView);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 6399, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CircleImageView circleImageView = new CircleImageView(context);
                    circleImageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                    circleImageView.setImageBitmap(loadedImage);
                    avatarMarker.setIconView(circleImageView);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
        // Recorded whether or not the load succeeds, so refresh does not request the same URL
        // again while it stays unchanged.
        lastAvatarUrl = avatar;
    }

    public void removeMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Markers are removed from the map, but the fields keep their references.
        if (arrowMarker != null) {
            arrowMarker.remove();
        }
        if (avatarMarker != null) {
            avatarMarker.remove();
        }
    }

    /**
     * 更新标记的位置
     */
    public void applyMapStatus(GeoPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 6397, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null point leaves both markers where they are.
        if (point != null) {
            if (arrowMarker != null) {
                arrowMarker.setPosition(point);
            }
            if (avatarMarker != null) {
                avatarMarker.setPosition(point);
            }
        }
    }
}
