/*
 * Presents address selection for service type "14": it builds intents for the pick-up and drop-off
 * address search screens and starts them from the host activity's top fragment, with request codes
 * 10160 and 10161, so results return to that fragment. Both open methods use the same star and
 * city settings, add coordinates from upLocation only when lat and lng are both non-empty, and
 * record a monitor event. The context must be a BaseActivity, since it is cast to one before
 * launching.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

public class ServiceAddressPresenter<V extends ServiceView> extends BookUCarPresent<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServiceAddressPresenter(Context context, V view) {
        super(context, view);

        // Assigned after super, so it replaces any value the base constructor set.
        serviceType = "14";
    }

    @Override
    public void prepareIntent(Intent intent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { intent }, this, changeQuickRedirect, false, 322, new Class[] { Intent.class }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The same service type goes in as a String under one key and as an int under another, so
        // readers must use the matching getter.
        intent.putExtra("serviceType", "14");
        intent.putExtra("cityListType", 14);
    }

    @Override
    public void openDownAddressActivity(BaseCityInfo cityInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { cityInfo }, this, changeQuickRedirect, false, 323, new Class[] { BaseCityInfo.class }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // With no context nothing is launched and no event is recorded.
        if (mContext == null) {
            return;
        }

        Configs config = new Configs();
        config.showStar = true;
        config.starClickable = true;
        config.starAtLeft = false;
        config.cityClickable = true;

        Intent intent = new Intent(Sdk.getApplication(), DownAddressActivity.class);
        intent.putExtra("title", Sdk.getApplication().getString(R.string.select_end_address));
        // Both strings must be non-empty; Double.parseDouble throws NumberFormatException if
        // either is not a number.
        if(!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
            intent.putExtra("lat", Double.parseDouble(upLocation.lat));
            intent.putExtra("lng", Double.parseDouble(upLocation.lng));
        }
        // The drop-off screen gets "allCity" here, while the pick-up screen gets serviceType.
        putServiceTypeExtras(intent,"allCity");

        intent.putExtra("cityInfo", cityInfo);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", config);
        // Passes the order time to the drop-off screen under the key estimateBoardTime.
        intent.putExtra("estimateBoardTime",orderTime);
        intent.putExtra("assistantMode", true);

        // The pick-up name is added only when non-empty, so the target sees a missing extra
        // instead of an empty string.
        if(!TextUtils.isEmpty(upLocation.name)) {
            intent.putExtra("name", upLocation.name);
        }

        // request code of the drop-off address search
        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10161);
        }

        // Recorded after the launch attempt, even when no top fragment exists and nothing was
        // started.
        MonitorManager.getInstance().recordSimpleEvent(getMContext(), "helpage_origin_click");
    }

    @Override
    public void openUpAddressActivity(boolean useCityLoc, BaseCityInfo cityInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Byte(useCityLoc ? (byte) 1 : (byte) 0), cityInfo }, this, changeQuickRedirect, false, 324, new Class[] { boolean.class, BaseCityInfo.class }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        Configs config = new Configs();
        config.showStar = true;
        config.starClickable = true;
        config.starAtLeft = false;
        config.cityClickable = true;

        Intent intent = new Intent(Sdk.getApplication(), UpAddressActivity.class);
        intent.putExtra("title", Sdk.getApplication().getString(R.string.select_start_address));
        intent.putExtra("up_address", true);

        intent.putExtra("cityInfo", cityInfo);
        // With useCityLoc the city centre from cityInfo is used, so cityInfo must then be
        // non-null; otherwise the pick-up coordinates are used when both are present.
        if (useCityLoc) {
            intent.putExtra("lat", cityInfo.cityLat);
            intent.putExtra("lng", cityInfo.cityLng);
        } else if (!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
            intent.putExtra("lat", Double.parseDouble(upLocation.lat));
            intent.putExtra("lng", Double.parseDouble(upLocation.lng));
        }
        // Added even when null or empty, unlike the drop-off name, which is checked first.
        intent.putExtra("address", upLocation.name);
        putServiceTypeExtras(intent,serviceType);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", config);
        intent.putExtra("assistantMode", true);

        // request code of the pick-up address search
        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10160);
        }

        // Like the drop-off path, this event is recorded whether or not the screen was started.
        MonitorManager.getInstance().recordSimpleEvent(getMContext(), "helpage_terminus_click");
    }
}
