/*
 * Draws one tile of the custom service grid: its name, its icon, and badges for direct order,
 * modified and delete. The tile switches between normal mode (2) and edit mode (1), which
 * CustomManageActivity announces. When the tile is attached inside a DraggableGridView, it
 * registers with the activity as a mode listener and immediately adopts the current mode; when
 * detached, it stops shaking and unregisters. handleClick branches on the stored mode: edit mode
 * offers deletion through a confirm dialog, and normal mode opens CustomIconActivity with city and
 * icon data. A confirmed delete hands the icon to one of the activity's delete lists and removes
 * the tile from the grid. Every method first asks PatchProxy and returns early when the proxy
 * reports the call as supported.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import unnamed.BaseDataManager;
import unnamed.CityInfo;
import unnamed.CityLookup;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import com.ixratia.ucar.pilot.R;

public class CustomedIcon extends RelativeLayout implements
        CustomManageActivity.ModeChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when the context is a CustomManageActivity; otherwise it stays null, so mode
     * registration and the delete dialog are skipped.
     */
    private CustomManageActivity manageActivity;
    /**
     * The last mode accepted by onModeChanged (1 or 2). It is 0 until the first call, and in that
     * state handleClick does nothing.
     */
    private int mState;
    private ImageView iconView, directOrderIcon, deleteIcon, modifiedIcon;
    private TextView nameText;
    private CustomIconInfo iconInfo;
    private Animation shakeAnimation;

    public CustomedIcon(Context context, CustomIconInfo customIconInfo) {
        super(context);
        if (context instanceof CustomManageActivity) {
            manageActivity = (CustomManageActivity) context;
        }
        iconInfo = customIconInfo;
        // initViews must run first, because setIconInfo writes into the views that initViews looks
        // up.
        initViews();
        setIconInfo(customIconInfo);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // Only tiles inside the draggable grid follow mode changes. Calling onModeChanged right
        // away lets a tile added during edit mode start shaking immediately.
        if ((getParent() instanceof DraggableGridView)
                && manageActivity != null) {
            manageActivity.addModeListener(this);
            onModeChanged(manageActivity.getEditMode());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        stopShakeAnimation();
        // Unregisters under the same condition that registered the tile at attach time.
        if ((getParent() instanceof DraggableGridView)
                && manageActivity != null) {
            manageActivity.removeModeListener(this);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.custom_icon_layout,
                this);
        nameText = (TextView) findViewById(R.id.name);
        iconView = (ImageView) findViewById(R.id.icon);
        deleteIcon = (ImageView) findViewById(R.id.icon_delete);
        directOrderIcon = (ImageView) findViewById(R.id.icon_direct_order);
        modifiedIcon = (ImageView) findViewById(R.id.icon_modified);
        shakeAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.icon_shake);

    }

    public void startShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13286, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Fill-after keeps the animation's end transform applied after it finishes; clearAnimation
        // in stopShakeAnimation removes it.
        shakeAnimation.setFillAfter(true);
        this.startAnimation(shakeAnimation);
    }

    public void stopShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13287, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.clearAnimation();
    }

    /**
     * The codes match the type strings that getIconType tests.
     */
    public enum IconType {
        TYPE_MARKET("4"), TYPE_CUSTOMED("5"), TYPE_ADD("0");
        private String type;

        IconType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public void setIconInfo(CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[] { iconInfo }, this, changeQuickRedirect, false, 13288, new Class[] { CustomIconInfo.class }, Void.TYPE).isSupported) {
            return;
        }

        if (iconInfo == null) {
            return;
        }
        this.iconInfo = iconInfo;
        nameText.setText(iconInfo.name);
        // The direct-order badge appears only when isPre is "0" and the tile is not the add tile.
        // For example, isPre "0" with type "4" shows the badge, while type "0" hides it.
        if (this.iconInfo.isPre.equals("0")&&!this.iconInfo.type.equals("0")) {
            directOrderIcon.setVisibility(View.VISIBLE);
        } else {
            directOrderIcon.setVisibility(View.GONE);
        }
        modifiedIcon.setVisibility(this.iconInfo.isDefault ? View.VISIBLE
                : View.GONE);
        switch (getIconType()) {
        case TYPE_ADD:
            iconView.setImageResource(R.drawable.custom_icon_add);
            break;

        case TYPE_MARKET:
        case TYPE_CUSTOMED:
        	// Market and custom tiles load disabledUrl, falling back to service_default_icon.
        	loadIcon(iconInfo.disabledUrl, iconView,
                    R.drawable.service_default_icon);
            break;
        default:
            iconView.setImageResource(R.drawable.service_default_icon);
            break;
        }
    }

    public IconType getIconType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13289, new Class[]{}, IconType.class);
        if (proxyResult.isSupported) {
            return (IconType) proxyResult.result;
        }
        // A null info object or an unknown type code maps to TYPE_CUSTOMED. For example, type "7"
        // is treated as custom and can therefore be deleted in edit mode.
        if (iconInfo == null) {
            return IconType.TYPE_CUSTOMED;
        } else if (iconInfo.type.equals("4")) {
            return IconType.TYPE_MARKET;
        } else if (iconInfo.type.equals("5")) {
            return IconType.TYPE_CUSTOMED;
        } else if (iconInfo.type.equals("0")) {
            return IconType.TYPE_ADD;
        } else {
            return IconType.TYPE_CUSTOMED;
        }
    }

    public CustomIconInfo getIconInfo() {
        return iconInfo;
    }

    public void setDeleteIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[] { new Byte(visible ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 13290, new Class[] { boolean.class }, Void.TYPE).isSupported) {
            return;
        }

        // INVISIBLE rather than GONE keeps the badge's space reserved, so the tile's layout does
        // not shift when edit mode toggles.
        deleteIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadIcon(final String url, final ImageView imageView,
            int defaultResId) {
        if (PatchProxy.proxy(new Object[] { url, imageView, defaultResId },
                this, changeQuickRedirect, false, 13291, new Class[] {
                        String.class, ImageView.class, int.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        if (imageView == null) {
            return;
        }
		Sdk.getLocationService().loadImage(url, 0, defaultResId, imageView);
    }

    // mode 2: normal mode, mode 1: edit mode
    @Override
    public void onModeChanged(int mode) {
        if (PatchProxy.proxy(new Object[] { mode }, this, changeQuickRedirect,
                false, 13292, new Class[] { int.class }, Void.TYPE)
                .isSupported) {
            return;
        }

        // Normal mode restores the badges from iconInfo. The delete badge is hidden only for icons
        // whose isDelete is "1"; other icons' delete badges are left as they are.
        if (mode == 2) {
            mState = mode;
            if (iconInfo != null) {
                if (iconInfo.isDelete.equals("1")) {
                    setDeleteIconVisible(false);
                }
                if (this.iconInfo.isPre.equals("0")&&!this.iconInfo.type.equals("0")) {
                    directOrderIcon.setVisibility(View.VISIBLE);
                } else {
                    directOrderIcon.setVisibility(View.GONE);
                }
                modifiedIcon
                        .setVisibility(iconInfo.isDefault ? View.VISIBLE
                                : View.GONE);

            }
            stopShakeAnimation();
        } else if (mode == 1) {
            mState = mode;
            if (iconInfo != null) {
                if (iconInfo.isDelete.equals("1")) {
                    setDeleteIconVisible(true);
                }
                directOrderIcon.setVisibility(View.GONE);
                modifiedIcon.setVisibility(View.GONE);

            }
            startShakeAnimation();
        }
    }

    public void handleClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13293, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Fast repeated taps are dropped.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (mState == 1) {
            // Edit-mode taps act only inside the grid. Market tiles need isDelete "1" to be
            // deleted, custom tiles are always deletable, and the add tile is ignored.
            if (this.getParent() instanceof DraggableGridView) {
                switch (getIconType()) {
                case TYPE_MARKET:
                    if (iconInfo.isDelete.equals("1")) {
                        showDeleteDialog();
                    }
                    break;
                case TYPE_CUSTOMED:
                    showDeleteDialog();
                    break;
                default:
                    break;
                }
            }
        } else if (mState == 2) {
            Intent intent = new Intent();
            intent.setClass(manageActivity, CustomIconActivity.class);
            intent.putExtra("isFromMain", false);
            
            switch (getIconType()) {
            case TYPE_MARKET:
                // A market tile opens the editor only when isServiceEdit is "1".
                if (iconInfo.isServiceEdit.equals("1")) {
                    BaseCityInfo baseCityInfo = null;
                    // A non-empty startCityId must be numeric for Integer.valueOf. The city is
                    // then looked up in BaseDataManager; otherwise the app's end city is used.
                    if(!TextUtils.isEmpty(iconInfo.startCityId)){
                        CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(Integer.valueOf(iconInfo.startCityId));
                        baseCityInfo = new BaseCityInfo(cityInfo);
                    }else{
                        baseCityInfo = PilotApp.getInstance().getEndCity();
                    }
                    intent.putExtra("city_info", baseCityInfo);
                    intent.putExtra("icon_info", iconInfo);
                    manageActivity.startActivity(intent);
                }
                break;
            case TYPE_CUSTOMED:
                BaseCityInfo baseCityInfo = null;
                if(iconInfo!=null&&!TextUtils.isEmpty(iconInfo.startCityId)){
                    CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(Integer.valueOf(iconInfo.startCityId));
                    baseCityInfo = new BaseCityInfo(cityInfo);
                }else{
                    baseCityInfo = PilotApp.getInstance().getEndCity();
                }
                intent.putExtra("city_info", baseCityInfo);
                intent.putExtra("icon_info", iconInfo);
                manageActivity.startActivity(intent);
                break;
            case TYPE_ADD:
                // The add tile checks the end city in order: UCar open, then type 14 service open
                // and a "14" route present. The first failed check shows its toast and nothing is
                // launched.
                BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
                if (!CityLookup.isOpenUCar(cityInfo.cityId)) {
                    manageActivity.showToast(getResources().getString(R.string.city_notsupport));
                } else if (!CityLookup.isOpenType14(cityInfo.cityId) || !CityLookup.hasUCarRoute(cityInfo.cityId,"14")) {
                    manageActivity.showToast(getResources().getString(R.string.ucar_noservice));
                } else {
                    intent.putExtra("city_info", cityInfo);
                    // These fields are reset on this tile's own iconInfo object before it is
                    // passed on, so the tile's stored info changes as well.
                    iconInfo.url = "";
                    iconInfo.estimateCarType = "-1";
                    iconInfo.name = "";
                    intent.putExtra("icon_info", iconInfo);
                    intent.putExtra("firstCityId", manageActivity.getFirstCityId());
                    manageActivity.startActivity(intent);
                }
            default:
                break;
            }
        }
    }

    private void showDeleteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13294, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (manageActivity == null) {
            return;
        }

        // The confirm title is formatted with the name currently shown on the tile.
        String title = String.format(manageActivity
                .getString(R.string.custom_delete_confirm_title),
                nameText.getText());
        final String leftText = manageActivity
                .getString(R.string.action_cancel);
        final String rightText = manageActivity
                .getString(R.string.action_delete);
        DialogParams params = DialogParams.oneTitleTwoBtn(title, leftText,
                rightText);
        new CommonAlertDialog().show(manageActivity, params, new DialogCallback() {

            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[] { which }, this, changeQuickRedirect, false, 13297, new Class[] { int.class }, Void.TYPE).isSupported) {
                    return;
                }

                // Custom tiles always go to the delete list. Market tiles with an empty speedyId
                // go to the unsaved delete list, and the rest go to the delete list. The tile is
                // removed from the grid in every case.
                if (getIconType().equals(CustomedIcon.IconType.TYPE_CUSTOMED)) {
                    manageActivity.addToDeleteList(iconInfo);
                } else if (getIconType().equals(CustomedIcon.IconType.TYPE_MARKET)) {
                    if (TextUtils.isEmpty(iconInfo.speedyId)) {
                        manageActivity.addToDeleteUnsavedList(iconInfo);
                    }else{
                        manageActivity.addToDeleteList(iconInfo);
                    }
                }
                removeFromGrid();
            }

        });
    }

    private void removeFromGrid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13295, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The shake is cleared before removal so the detached view does not keep its animation.
        if (this.getParent() instanceof DraggableGridView) {
            this.clearAnimation();
            ((DraggableGridView) this.getParent()).removeView(this);
        }
    }

    public void setEditable(boolean editable) {
    }
}
