/*
 * Lets the user create or edit a saved trip shortcut. The shortcut holds a name, an icon image, a
 * boarding and a drop-off place, a passenger, a car type and two flags, all gathered into one
 * CustomIconInfo and sent in a create-or-update request that can carry an optional file map.
 * onCreate binds the icon_info extra to the views. Taps open pickers with startActivityForResult,
 * and onActivityResult writes each result back into iconInfo and the views. The icon image goes
 * from camera (101) or gallery (102), through an optional rotate-and-rewrite, to cropping (103),
 * and ends in iconPath and iconUri, which submitIcon uploads as the photo part. Most methods first
 * call PatchProxy.proxy and return its result instead of running their own body when isSupported
 * is set.
 */
package com.lorvalix.utcar.ucar.custom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.sdk.Sdk;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.crop.CropImageActivity;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDataConfig;
import unnamed.BaseDataManager;
import unnamed.BitmapUtils;
import unnamed.ByteLengthTextWatcher;
import unnamed.CarGroupUtils;
import unnamed.CarTypeAdapter2;
import unnamed.CityInfo;
import unnamed.CommonAlertDialog;
import com.orhanobut.logger.Logger;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.IoUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.CustomIconParams;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class CustomIconActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to each PatchProxy.proxy call in this class, including the anonymous listeners. When
     * the returned result reports isSupported, the method returns that value, or simply returns,
     * and skips the code below the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cities used to seed the address pickers. readIntentExtras can point both fields at the same
     * city_info object. handleAddressResult replaces both when the start city changes, and the
     * drop-off result replaces only downCityInfo.
     */
    private BaseCityInfo upCityInfo = new BaseCityInfo();
    private BaseCityInfo downCityInfo = new BaseCityInfo();
    private View serviceIconLayout;
    private View boardingLocationView;
    private View dropOffLocationLayout;
    private ImageView backView;
    private CircleImageView serviceIcon;
    private TextView serviceIconName;
    private TextView upAddressText;
    private TextView downAddressText;
    private TextView passengerNameText;
    private TextView passengerPhoneText;
    private TextView uPlusTitle;
    private ImageView uPlusIcon;
    private CheckBox previewSwitch;
    private EditText customNameEdit;
    private TextView saveButton;
    /**
     * Local file path of the icon image. It is set before the camera opens, after cropping or by
     * setDefaultIcon, and it is saved across recreation. submitIcon uploads it as the photo part
     * only when it is non-empty.
     */
    private String iconPath = "";
    private Configs configs;
    private boolean fromPush = false;
    /**
     * Comes from the isFromMain extra and defaults to true. bindIconInfo uses it to choose between
     * the change-passenger prompt and the self or named passenger label.
     */
    private boolean fromMain = true;
    /**
     * Taken from the firstCityId extra and sent as the request's cityId, independently of
     * iconInfo.startCityId.
     */
    private String firstCityId = "";
    private String orderId;
    /**
     * Stays true until the passenger picker returns a passenger with a non-empty name. While it is
     * true, the passenger row shows a prompt instead of a name, and openPassengerSelect leaves
     * name and phone out of the picker.
     */
    private boolean isFirst = true;
    private ArrayList<CarTypeEntry> carTypes;
    private HorizontalListView carTypeList;
    private String iconUri = "";
    CarTypeAdapter2 carTypeAdapter;
    /**
     * Model edited by this screen. Listeners and fillFromViews write into it, and buildParams
     * copies it field by field into the request. readIntentExtras replaces it with the icon_info
     * extra, which may be null, so bindIconInfo, applyEditMode and updateUPlusView check for null.
     */
    private CustomIconInfo iconInfo = new CustomIconInfo();


    /**
     * Rotates by angle degrees with filtering and recycles the input bitmap. Callers must use only
     * the returned bitmap afterwards, as handleCameraResult does.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(angle), bitmap}, null, changeQuickRedirect, true, 13152, new Class[]{Integer.TYPE, Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return target;
    }

    private static boolean isSdCardMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13153, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so any other storage state makes
        // ensureIconDir refuse and the camera path end at the storage toast.
        return Environment.getExternalStorageState().equals("mounted");
    }

    private static Uri getOutputUri(Intent retData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retData}, null, changeQuickRedirect, true, 13154, new Class[]{Intent.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        // Reads the Uri under the same "output" key that cropImage put into the crop request, so
        // the path of the cropped file comes back here.
        return (Uri) retData.getParcelableExtra("output");
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13155, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views. readIntentExtras and
        // applyEditMode then write into those views, so this call order must be kept.
        setContentView(R.layout.custom_service_layout);
        fromMain = getIntent().getBooleanExtra("isFromMain", true);
        initViews();
        initTitle(R.string.add_custom_title);
        // Restores the pending image paths before anything else reads them, so a camera or crop
        // result that arrives after the activity was recreated still finds the file named in
        // iconPath.
        if (savedInstanceState != null) {
            iconPath = savedInstanceState.getString("icon_path");
            iconUri = savedInstanceState.getString("local_uri");
        }
        readIntentExtras();
        applyEditMode();
        // configs is built last. It is read only when an address picker is opened from a click,
        // and clicks come after onCreate has finished.
        initConfigs();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 13156, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // iconPath is chosen before the camera app opens, and the process may be recreated while
        // that app is in front, so both image fields go into the bundle.
        outState.putString("icon_path", iconPath);
        outState.putString("local_uri", iconUri);
        super.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13157, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same keys as onCreate, so both restore paths leave iconPath and iconUri with
        // identical values.
        if (savedInstanceState != null) {
            iconPath = savedInstanceState.getString("icon_path");
            iconUri = savedInstanceState.getString("local_uri");
        }
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        BaseCityInfo info = (BaseCityInfo) intent.getSerializableExtra("city_info");
        // Both cities take the same object from the city_info extra. Without the extra they keep
        // the empty BaseCityInfo instances created with the fields.
        if (info != null) {
            this.upCityInfo = info;
            this.downCityInfo = info;
        }
        iconInfo = (CustomIconInfo) intent.getSerializableExtra("icon_info");
        orderId = intent.getStringExtra("order_id_for_dispatch");
        fromPush = intent.getBooleanExtra("fromPush", false);
        firstCityId = intent.getStringExtra("firstCityId");
        // bindIconInfo returns at once when no icon_info extra was supplied, leaving the views as
        // laid out.
        bindIconInfo();
    }

    private void bindIconInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iconInfo == null) {
            return;
        }

        // The start city always comes from the intent city, replacing whatever start city the
        // stored icon carried.
        iconInfo.startCityId = upCityInfo.cityId;
        // An empty passenger phone means the icon carries no passenger yet, so the logged-in
        // account's name, phone and country code are copied in first.
        if (TextUtils.isEmpty(iconInfo.passengerMobile)) {
            fillPassengerFromAccount();
        }

        // When this runs from onCreate, isFirst is still true. With fromMain the row therefore
        // shows the change-passenger prompt and hides the phone. Otherwise the fixed self label
        // appears only when phone and country code both match the account, and any other passenger
        // is shown by name.
        if (fromMain) {
            if (isFirst) {
                passengerNameText.setText(getString(R.string.change_passenger));
                passengerPhoneText.setVisibility(View.GONE);
            } else {
                passengerNameText.setText(iconInfo.passengerName);
                passengerPhoneText.setVisibility(View.VISIBLE);
                passengerPhoneText.setText(iconInfo.passengerMobile);
            }
        } else {
            if (isSelfPassenger(iconInfo.passengerMobile, iconInfo.passengerCountryCode) && isFirst) {
                passengerNameText.setText("自己");
                passengerPhoneText.setVisibility(View.VISIBLE);
                passengerPhoneText.setText(iconInfo.passengerMobile);
            } else {
                passengerNameText.setText(iconInfo.passengerName);
                passengerPhoneText.setVisibility(View.VISIBLE);
                passengerPhoneText.setText(iconInfo.passengerMobile);
            }
        }

        // With isGps "1", no speedyId and a type other than "4", the boarding point is reset to
        // the start city's centre coordinates and POI. In every GPS case the label shows the
        // use-GPS text in grey rather than a place name.
        if ("1".equals(iconInfo.isGps)) {
            if ((TextUtils.isEmpty(iconInfo.speedyId)) && (!"4".equals(iconInfo.type))) {
                if (upCityInfo != null) {
                    iconInfo.startCityId = upCityInfo.cityId;
                    iconInfo.estimateBoardLon = String.valueOf(upCityInfo.cityLng);
                    iconInfo.estimateBoardLat = String.valueOf(upCityInfo.cityLat);
                    iconInfo.estimateBoardPosition = upCityInfo.poiName;
                    iconInfo.estimateBoardPositionDetail = upCityInfo.poiAddress;
                }
            }
            upAddressText.setText(R.string.use_gps_location);
            upAddressText.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            upAddressText.setText(iconInfo.estimateBoardPosition);
            upAddressText.setTextColor(getResources().getColor(R.color.color_666666));
        }

        // An empty end position leaves the drop-off text as laid out, which checkInput later
        // reports as a missing drop-off.
        if (!TextUtils.isEmpty(iconInfo.endPosition)) {
            downAddressText.setText(iconInfo.endPosition);
            downAddressText.setTextColor(getResources().getColor(R.color.color_666666));
        }

        // isPre "0" maps to a checked switch. The switch listener and fillFromViews keep the same
        // mapping in the other direction.
        previewSwitch.setChecked("0".equals(iconInfo.isPre) ? true : false);
        customNameEdit.setText(iconInfo.name);
        loadIcon(iconInfo.url);
        // Car types are fetched for the start city with the fixed argument 14. When the stored
        // estimateCarType is not in that list, the default type is chosen and written back, so the
        // adapter highlights a group that exists. An empty list skips the car type row entirely.
        carTypes = CarGroupUtils.getCarTypes(iconInfo.startCityId, String.valueOf(14));
        if (!carTypes.isEmpty()) {
            CarTypeEntry curCarTypeEntry = findCarTypeById(iconInfo.estimateCarType);
            if (curCarTypeEntry != null) {
                showCarTypeList(carTypes, curCarTypeEntry.groupId);
            } else {
                curCarTypeEntry = CarGroupUtils.getDefaultCarType(carTypes);
                iconInfo.estimateCarType = curCarTypeEntry.groupId;
                showCarTypeList(carTypes, curCarTypeEntry.groupId);
            }
        }

        // Any type other than "0" switches the title to the modify wording set up for editing.
        if (!iconInfo.type.equals("0")) {
            initTitle(R.string.modify_custom_title);
        }

        // Account fields and the cooperation row are filled after all other binding. The row then
        // reflects the acceptCooperation value carried in by the extra.
        fillAccountInfo();
        updateUPlusView();
    }

    private void loadIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13160, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL shows the default drawable directly. Otherwise that same drawable is passed
        // to loadImage as the fallback.
        if (TextUtils.isEmpty(url)) {
            serviceIcon.setImageResource(R.drawable.service_default_icon);
        } else {
            Sdk.getLocationService().loadImage(url, 0, R.drawable.service_default_icon, serviceIcon);
        }
    }

    private void fillAccountInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // accountType is fixed at 1. accountId is left as it was when no account is logged in.
        iconInfo.accountType = 1;
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            iconInfo.accountId = account.id;
        }
    }

    private void showCarTypeList(ArrayList<CarTypeEntry> carTypes, String groupId) {
        if (PatchProxy.proxy(new Object[]{carTypes, groupId}, this, changeQuickRedirect, false, 13162, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first call builds the adapter and attaches it if the list view exists. Later calls
        // reuse the adapter: they clear the old items before setting the new list and group, then
        // call notifyDataSetChanged to redraw.
        if (carTypeAdapter == null) {
            carTypeAdapter = new CarTypeAdapter2(context);
            carTypeAdapter.setItems(carTypes);
            carTypeAdapter.setGroupId(groupId);
            if (carTypeList != null) {
                carTypeList.setAdapter(carTypeAdapter);
            }
        } else {
            carTypeAdapter.clear();
            carTypeAdapter.setItems(carTypes);
            carTypeAdapter.setGroupId(groupId);
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    private CarTypeEntry findCarTypeById(String estimateCarType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{estimateCarType}, this, changeQuickRedirect, false, 13163, new Class[]{String.class}, CarTypeEntry.class);
        if (result.isSupported) {
            return (CarTypeEntry) result.result;
        }
        // "-1" is treated as no car type and returns null, so the caller picks the default.
        // Otherwise the list is fetched again for the current start city, replacing carTypes as a
        // side effect, and the first entry with a matching groupId is returned.
        if (estimateCarType.equals("-1")) {
            return null;
        }
        carTypes = CarGroupUtils.getCarTypes(iconInfo.startCityId, String.valueOf(14));
        for (CarTypeEntry carEntry : carTypes) {
            if (carEntry.groupId.equals(estimateCarType)) {
                return carEntry;
            }
        }
        return null;
    }

    private void initConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        serviceIconLayout = findViewById(R.id.service_icon_layout);
        boardingLocationView = findViewById(R.id.change_boarding_location);
        dropOffLocationLayout = findViewById(R.id.drop_off_location_layout);
        backView = (ImageView) findViewById(R.id.back_title);
        serviceIcon = (CircleImageView) findViewById(R.id.service_icon);
        serviceIconName = (TextView) findViewById(R.id.service_icon_name);
        upAddressText = (TextView) findViewById(R.id.order_up_address_tv);
        downAddressText = (TextView) findViewById(R.id.order_down_address_tv);
        passengerNameText = (TextView) findViewById(R.id.passenger_name);
        passengerPhoneText = (TextView) findViewById(R.id.passenger_phone);
        uPlusTitle = (TextView) findViewById(R.id.order_u_plus_title);
        uPlusIcon = (ImageView) findViewById(R.id.order_u_plus_icon);
        previewSwitch = (CheckBox) findViewById(R.id.preview_switch);
        // Each toggle logs an event and writes isPre at once, so the model follows the switch even
        // before fillFromViews runs on save.
        previewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte((isChecked) ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13206, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordEventValue(CustomIconActivity.this, "XQ_dz_bkjgyjxd_click", "定制-不看价格一键下单， 展示埋点");
                iconInfo.isPre = isChecked ? "0" : "1";
            }
        });
        carTypeList = (HorizontalListView) findViewById(R.id.car_type_horiziontal_list);
        // Item clicks pass the position to selectCarType, which indexes into carTypes. This relies
        // on carTypes matching the list that was last given to the adapter.
        carTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 13213, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                selectCarType(position);
            }
        });
        customNameEdit = (EditText) findViewById(R.id.custom_name);
        // The watcher is built with the argument 10. afterTextChanged is overridden with an empty
        // body and no super call, so the watcher's own afterTextChanged logic never runs. Only the
        // before and on callbacks reach the superclass.
        customNameEdit.addTextChangedListener(new ByteLengthTextWatcher(customNameEdit, 10) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 13215, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 13216, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The title bar's text button is shown and labelled as the save action. onClick routes its
        // id, text_btn, to saveIcon.
        saveButton = (TextView) findViewById(R.id.text_btn);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(getResources().getString(R.string.myuser_edit_info_save));
        ((TextView) findViewById(R.id.order_price)).setText(R.string.custom_estimate_tip);
        ((TextView) findViewById(R.id.order_price)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_30px));
        // Hides the layout's price, coupon, promotion, hint and other-setting widgets and the
        // estimate failure views. Only the estimate tip text stays visible, inside a fixed-height
        // estimate area.
        findViewById(R.id.order_float_coupon_tip).setVisibility(View.GONE);
        findViewById(R.id.order_promotion_tip).setVisibility(View.GONE);
        findViewById(R.id.order_price_desc_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.order_price_before).setVisibility(View.GONE);
        findViewById(R.id.iv_hint).setVisibility(View.GONE);
        findViewById(R.id.order_price_title).setVisibility(View.GONE);
        findViewById(R.id.order_price_yuan).setVisibility(View.GONE);
        findViewById(R.id.div_order_other_setting).setVisibility(View.GONE);
        findViewById(R.id.ll_order_other_setting).setVisibility(View.GONE);
        findViewById(R.id.order_estimate_fail_layout).setVisibility(View.GONE);
        // estimate_layout gets wrap-content width and a height taken from the 80px dimension
        // resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_80px));
        findViewById(R.id.estimate_layout).setLayoutParams(layoutParams);
        findViewById(R.id.divider_car_and_price).setVisibility(View.GONE);
        findViewById(R.id.order_estimate_fail_retry).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.account_name)).setTextColor(getResources().getColor(R.color.common_color_one_999999));
        // Every clickable row and the back button share this activity as listener, and onClick
        // dispatches on the view id.
        findViewById(R.id.order_passenger_layout).setOnClickListener(this);
        serviceIconLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        boardingLocationView.setOnClickListener(this);
        dropOffLocationLayout.setOnClickListener(this);

        hideUPlusViews();

        // findViewById returns null when the layout has no such id, so the row is hidden only when
        // it exists.
        if (findViewById(R.id.layout_allow_call) != null) {
            findViewById(R.id.layout_allow_call).setVisibility(View.GONE);
        }
    }

    private void hideUPlusViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.u_plus_line).setVisibility(View.GONE);
        findViewById(R.id.order_u_plus_layout).setVisibility(View.GONE);
    }

    private void selectCarType(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13167, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the group that is already selected does nothing. Otherwise the adapter
        // highlight, the list selection and iconInfo.estimateCarType are updated together, then
        // the list redraws.
        if (carTypes.get(index).groupId.equals(iconInfo.estimateCarType)) {
            return;
        }
        if (carTypeAdapter != null) {
            carTypeAdapter.setGroupId(carTypes.get(index).groupId);
        }
        if (carTypeList != null) {
            carTypeList.setSelection(index, true);
        }
        iconInfo.estimateCarType = carTypes.get(index).groupId;
        if (carTypeAdapter != null) {
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    private void applyEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iconInfo == null) {
            return;
        }

        // Only type "4" is locked down. The icon and name become read-only in both branches. When
        // isEdit is not "1", the drop-off row is locked as well and its text greyed.
        if ("4".equals(iconInfo.type)) {
            if ("1".equals(iconInfo.isEdit)) {
                serviceIconLayout.setClickable(false);
                customNameEdit.setEnabled(false);
                customNameEdit.setTextColor(getResources().getColor(R.color.color_26per));
            } else {
                dropOffLocationLayout.setClickable(false);
                serviceIconLayout.setClickable(false);
                customNameEdit.setEnabled(false);
                downAddressText.setTextColor(getResources().getColor(R.color.color_26per));
                customNameEdit.setTextColor(getResources().getColor(R.color.color_26per));
            }
            // INVISIBLE keeps the label's space in the layout, unlike GONE, so the icon row does
            // not shift.
            serviceIconName.setVisibility(View.INVISIBLE);
        }
    }

    private void fillPassengerFromAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A blank account name becomes an empty string and a blank country code becomes "86". The
        // phone is copied as it is, and an empty phone here leads bindIconInfo to call this again
        // on the next bind.
        Account account = app.getAccount();
        if (TextUtils.isEmpty(account.name)) {
            iconInfo.passengerName = "";
        } else {
            iconInfo.passengerName = account.name;
        }
        iconInfo.passengerMobile = account.tel;
        if (TextUtils.isEmpty(account.countryCode)) {
            iconInfo.passengerCountryCode = "86";
        } else {
            iconInfo.passengerCountryCode = account.countryCode;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13170, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that DeviceUtils.isFastClick reports as too quick are dropped before any dispatch,
        // so a double tap cannot open two pickers.
        if (DeviceUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.service_icon_layout) {
            toggleServiceIconSelector(true);
        } else if (id == R.id.change_boarding_location) {
            selectAddress(upCityInfo, true);
        } else if (id == R.id.drop_off_location_layout) {
            selectAddress(downCityInfo, false);
        } else if (id == R.id.order_passenger_layout) {
            openPassengerSelect();
        } else if (id == R.id.text_btn) {
            saveIcon();
        } else if (id == R.id.order_u_plus_layout) {
            onUPlusClick();
        }

    }

    private void selectAddress(BaseCityInfo targetCity, boolean isClickAddress) {
        if (PatchProxy.proxy(new Object[]{targetCity, new Byte((isClickAddress) ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13171, new Class[]{BaseCityInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (targetCity != null) {
            startAddressSelect(isClickAddress, targetCity);
        }
    }

    private void openPassengerSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, ChangePassengerActivity.class);
        Bundle bundle = new Bundle();
        PassengerEntry passenger = new PassengerEntry();

        // Before the first named passenger has been chosen, name and phone are left out so the
        // picker starts empty. Country code and SMS flag are always passed. The result comes back
        // under 10145 to handlePassengerResult.
        if (!isFirst) {
            passenger.name = iconInfo.passengerName;
            passenger.phone = iconInfo.passengerMobile;
        }

        passenger.countryCode = iconInfo.passengerCountryCode;
        passenger.isMessageNotify = iconInfo.isPassengerSms;
        bundle.putSerializable("passenger_info", passenger);
        bundle.putBoolean("full_screen", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10145);
    }

    private void saveIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (DeviceUtils.isFastClick())
            return;
        // The button is disabled only after validation passes, and both request callbacks in
        // submitIcon enable it again with its normal colour.
        if (checkInput()) {
            //防止重复提交
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.color_999999));
            submitIcon();
        }
    }

    private void onUPlusClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog keeps appearing until its "don't remind" stores false. After that, taps toggle
        // acceptance directly.
        if (PrefsStore.getBoolean("cooperation_indicator_first", true)) {
            showUPlusDialog();
        } else {
            if (iconInfo != null) {
                iconInfo.acceptCooperation = !iconInfo.acceptCooperation;
            }

            updateUPlusView();
        }
    }


    private boolean checkInput() {
        boolean isOK = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13175, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Checks run in order: empty name, then empty end position, each with its own toast. After
        // that, four flags are combined. checkNameLength is always evaluated and is the only one
        // that shows a dialog. Empty address or passenger text makes the result false with no
        // message.
        if (TextUtils.isEmpty(customNameEdit.getText())) {
            showToast(getResources().getString(R.string.input_name_tip));
            return false;
        }

        if (TextUtils.isEmpty(iconInfo.endPosition)) {
            showToast(getResources().getString(R.string.input_down_address_tip));
            return false;
        }

        boolean isOK1 = checkNameLength();
        boolean isOK2 = !TextUtils.isEmpty(upAddressText.getText());
        boolean isOK3 = !TextUtils.isEmpty(downAddressText.getText());
        boolean isOK4 = !TextUtils.isEmpty(passengerNameText.getText());
        isOK = isOK1 && isOK2 && isOK3 && isOK4;
        return isOK;
    }

    private boolean checkNameLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13176, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each character outside 0x00 to 0xff is replaced by two asterisks, so it counts twice.
        // Example: "ABC" plus four CJK characters becomes 3 + 8 = 11 and is rejected, while five
        // CJK characters make 10 and pass. A name made only of spaces trims to length 0 and is
        // rejected too.
        String name = customNameEdit.getText().toString().trim().replaceAll("[^\\x00-\\xff]", "**");
        // 男 => ** , 忧 => **
        if (name.length() > 10 || name.length() < 1) {
            DialogParams params = DialogParams.oneTitleOneBtn(getString(R.string.custom_name_max),
                    getString(R.string.action_sure));
            // Both dialog buttons have empty handlers, so the dialog only informs. The method
            // returns false right away without waiting for it.
            new CommonAlertDialog().show(this, params, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int which) {
                }

                @Override
                public void onRightButtonClick(int which) {
                }
            });
            return false;
        }
        return true;
    }

    private void submitIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // fillFromViews must run before buildParams, because buildParams only reads iconInfo and
        // would otherwise send stale name, address, type and preview values.
        fillFromViews();
        CustomIconCreateOrUpdateRequest request = new CustomIconCreateOrUpdateRequest();
        CustomIconParams params = buildParams();
        Map<String, File> files = new HashMap<>(16);
        if (!TextUtils.isEmpty(iconUri) && ImageDownloader.Scheme.ofUri(iconUri) != ImageDownloader.Scheme.UNKNOWN) {
            if (!"".equals(iconPath)) {
                files.put("photo", new File(iconPath));
            }
        }
        request.setParams(params);
        request.setMultiFileMap(files);

        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean showLoading() {
                // Returning true asks MapiClient to show its loading indicator while the request
                // runs.
                return true;
            }

            @Override
            public boolean onFailure(boolean handledError, Object originalResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((handledError) ? (byte)1 : (byte)0), originalResponse}, this, changeQuickRedirect, false, 13218, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger.d("save custom icon fail");
                //放开按钮
                saveButton.setEnabled(true);
                saveButton.setTextColor(getResources().getColor(R.color.color_deb682));
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13217, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Logger.d("save custom icon success");
                showToast(getString(R.string.save_custom_success), true);
                //放开按钮
                saveButton.setEnabled(true);
                saveButton.setTextColor(getResources().getColor(R.color.color_deb682));
                // After success the tip fragment is shown in base_extra_layout with the keyboard
                // hidden. The activity stays open, and the event is recorded only for icons
                // flagged isFromDispatchRecommend.
                showAddTipFragment();
                if (iconInfo.isFromDispatchRecommend) {
                    MonitorManager.getInstance().recordSimpleEvent(CustomIconActivity.this, "XQ_pd_jrdzbc");
                }
                return false;
            }
        });
    }

    private void showAddTipFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideInputMethod();
        AddCustomTipFragment fragment = new AddCustomTipFragment();
        showFragment(R.id.base_extra_layout, fragment);
    }

    private void fillFromViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconInfo.name = customNameEdit.getText().toString();
        // With GPS boarding the label holds the use-GPS text, so it is not copied into
        // estimateBoardPosition. That keeps the city POI set in bindIconInfo or the picker.
        if (!"1".equals(iconInfo.isGps)) {
            iconInfo.estimateBoardPosition = upAddressText.getText().toString();
        }
        iconInfo.endPosition = downAddressText.getText().toString();
        // A new icon, meaning an empty type or "0", is saved as type "5" with speedyId cleared.
        // Every other type keeps its value and its speedyId.
        if (TextUtils.isEmpty(iconInfo.type) || iconInfo.type.equals("0")) {
            iconInfo.type = "5";
            iconInfo.speedyId = "";
        }
        iconInfo.isPre = previewSwitch.isChecked() ? "0" : "1";
    }

    private CustomIconParams buildParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13181, new Class[0], CustomIconParams.class);
        if (result.isSupported) {
            return (CustomIconParams) result.result;
        }
        CustomIconParams params = new CustomIconParams();
        params.speedyId = iconInfo.speedyId;
        params.name = iconInfo.name;
        params.imageUploadFile = iconInfo.imageUploadFile;
        params.url = iconInfo.url;
        params.type = iconInfo.type;
        params.marketingId = iconInfo.marketingId;
        params.isDisplay = iconInfo.isDisplay;
        params.isPre = iconInfo.isPre;
        params.sortId = iconInfo.sortId;
        params.isGps = iconInfo.isGps;
        params.isPassengerSms = iconInfo.isPassengerSms;
        params.driverMessage = iconInfo.driverMessage;

        params.estimateCarType = iconInfo.estimateCarType;
        params.startCityId = iconInfo.startCityId;
        params.estimateBoardPosition = iconInfo.estimateBoardPosition;
        params.estimateBoardPositionDetail = iconInfo.estimateBoardPositionDetail;
        params.estimateBoardLon = iconInfo.estimateBoardLon;
        params.estimateBoardLat = iconInfo.estimateBoardLat;
        params.endCityId = iconInfo.endCityId;
        params.endPosition = iconInfo.endPosition;
        params.endPositionDetail = iconInfo.endPositionDetail;
        params.estimateOffLon = iconInfo.estimateOffLon;
        params.estimateOffLat = iconInfo.estimateOffLat;
        params.isSelf = iconInfo.isSelf;
        params.passengerName = iconInfo.passengerName;
        params.passengerMobile = iconInfo.passengerMobile;
        params.passengerCountryCode = iconInfo.passengerCountryCode;
        // cityId comes from the firstCityId extra and orderId from the order_id_for_dispatch
        // extra. Every other value is copied from iconInfo.
        params.cityId = firstCityId;
        params.accountType = iconInfo.accountType;
        params.accountId = iconInfo.accountId;
        params.acceptCooperation = iconInfo.acceptCooperation;
        params.busType = iconInfo.busType;
        params.orderId = orderId;
        return params;
    }

    private void startAddressSelect(boolean isClickUp, BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte((isClickUp) ? (byte)1 : (byte)0), cityInfo}, this, changeQuickRedirect, false, 13182, new Class[]{Boolean.TYPE, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int request;
        Intent intent;
        // The up picker uses request 10160 and the down picker 10161, and onActivityResult routes
        // on these codes. Both share the configs object built in initConfigs.
        if (isClickUp) {
            // up
            intent = new Intent(context, UpAddressActivity.class);
            BaseCityInfo startCity = putUpAddressExtras(cityInfo, intent);
            intent.putExtra("address", startCity.poiName);
            intent.putExtra("cityListType", 14);
            intent.putExtra("serviceType", String.valueOf(14));
            intent.putExtra("custom_address", true);
            request = 10160;
        } else {
            // down
            intent = new Intent(context, DownAddressActivity.class);
            putDownAddressExtras(cityInfo, intent);
            intent.putExtra("cityListType", 250);
            request = 10161;
        }
        intent.putExtra("config", configs);
        startActivityForResult(intent, request);

    }

    private BaseCityInfo putUpAddressExtras(BaseCityInfo cityInfo, Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo, intent}, this, changeQuickRedirect, false, 13183, new Class[]{BaseCityInfo.class, Intent.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        BaseCityInfo startCity;
        // With a stored startCityId, the start city is rebuilt from the base-data config item for
        // that id, parsed as an integer. Otherwise the passed city is used.
        if (iconInfo == null || TextUtils.isEmpty(iconInfo.startCityId)) {
            startCity = cityInfo;
        } else {
            CityInfo item = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(iconInfo.startCityId));
            startCity = new BaseCityInfo(item);
        }

        intent.putExtra("title", getString(R.string.select_start_address));
        intent.putExtra("up_address", true);
        // Map centre priority: GPS mode uses the app's end city with its coordinates. Otherwise
        // stored boarding coordinates are used when both are present, and failing that, the start
        // city's centre.
        if (iconInfo != null && "1".equalsIgnoreCase(iconInfo.isGps)) {
            intent.putExtra("lat", PilotApp.getInstance().getEndCity().cityLat);
            intent.putExtra("lng", PilotApp.getInstance().getEndCity().cityLng);
            intent.putExtra("cityInfo", PilotApp.getInstance().getEndCity());
        } else {
            if (iconInfo != null && !TextUtils.isEmpty(iconInfo.estimateBoardLat) && !TextUtils.isEmpty(iconInfo.estimateBoardLon)) {
                intent.putExtra("lat", Double.parseDouble(iconInfo.estimateBoardLat));
                intent.putExtra("lng", Double.parseDouble(iconInfo.estimateBoardLon));
                intent.putExtra("cityInfo", startCity);
            } else {
                intent.putExtra("lat", startCity.cityLat);
                intent.putExtra("lng", startCity.cityLng);
                intent.putExtra("cityInfo", startCity);
            }
        }
        return startCity;
    }


    private void putDownAddressExtras(BaseCityInfo cityInfo, Intent intent) {
        if (PatchProxy.proxy(new Object[]{cityInfo, intent}, this, changeQuickRedirect, false, 13184, new Class[]{BaseCityInfo.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo downCity;
        // With a stored endCityId, the drop-off city is rebuilt from base data in the same way as
        // the start city. Otherwise the passed city object is used.
        if (iconInfo == null || TextUtils.isEmpty(iconInfo.endCityId)) {
            downCity = cityInfo;
        } else {
            CityInfo item = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(iconInfo.endCityId));
            downCity = new BaseCityInfo(item);
        }
        intent.putExtra("cityInfo", downCity);
        intent.putExtra("title", getString(R.string.select_end_address));

        // When both stored drop-off coordinates exist, they are written into downCity's lng and
        // lat fields and no lat or lng extras are added. Otherwise the city centre goes out as the
        // lat and lng extras.
        if (iconInfo != null && !TextUtils.isEmpty(iconInfo.estimateOffLon) && !TextUtils.isEmpty(iconInfo.estimateOffLat)) {
            downCity.cityLng = Double.valueOf(iconInfo.estimateOffLon);
            downCity.cityLat = Double.valueOf(iconInfo.estimateOffLat);
        } else {
            intent.putExtra("lat", downCity.cityLat);
            intent.putExtra("lng", downCity.cityLng);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13185, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here for every request code, leaving iconInfo, the
        // views and the image fields untouched.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 10145: // 更改乘车人
                handlePassengerResult(data);
                break;
            case 10160: // 更改起始点, 置空结束点
                handleAddressResult(data);
                break;
            case 10161:
                // A drop-off choice replaces downCityInfo and every end field (city, coordinates,
                // name, detail), then shows the place name in the normal colour.
                BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
                downCityInfo = cityInfo;
                iconInfo.endCityId = cityInfo.cityId;
                iconInfo.estimateOffLat = location.lat;
                iconInfo.estimateOffLon = location.lng;
                iconInfo.endPosition = location.name;
                iconInfo.endPositionDetail = location.address;
                downAddressText.setText(iconInfo.endPosition);
                downAddressText.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            // Image flow: 101 is the camera capture and 102 the gallery pick, and both lead to
            // cropping. 103 is the crop result that finally sets iconPath and iconUri.
            case 101:
                handleCameraResult();
                break;
            case 103:
                handlePickedImage(data);
                break;
            case 102:
                cropImage(data.getData());
                break;
            default:
                break;
        }
    }

    private void handlePassengerResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13186, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        PassengerEntry passenger = (PassengerEntry) data.getSerializableExtra("select_passenger");
        iconInfo.passengerName = passenger.name;
        iconInfo.passengerMobile = passenger.phone;
        iconInfo.passengerCountryCode = passenger.countryCode;
        iconInfo.isPassengerSms = passenger.isMessageNotify;
        // isSelf becomes "1" only when the chosen phone differs from the account's phone. Picking
        // the account's own phone later does not set it back.
        if (!app.getAccount().tel.equals(iconInfo.passengerMobile)) {
            iconInfo.isSelf = "1";
        }

        String viewPassengerName = "";
        // A passenger without a name leaves isFirst as it was, so a first unnamed choice keeps the
        // prompt visible even though the model now holds that passenger.
        if (!TextUtils.isEmpty(passenger.name)) {
            viewPassengerName = StringUtils2.formatName(passenger.name);
            isFirst = false;
        }

        if (isFirst) {
            passengerNameText.setText(getString(R.string.change_passenger));
            passengerPhoneText.setVisibility(View.GONE);
        } else {
            passengerNameText.setText(viewPassengerName);
            passengerPhoneText.setVisibility(View.VISIBLE);
            passengerPhoneText.setText(passenger.phone);
        }
    }

    private void handleAddressResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13187, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
        BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
        boolean useGps = data.getBooleanExtra("useGps", false);
        // Choosing a start in a different city clears every drop-off field and shows the
        // placeholder in the highlight colour. It also moves both city fields and startCityId to
        // the new city. Picks in the same city keep the drop-off.
        if (cityInfo != null && (!cityInfo.cityId.equals(iconInfo.startCityId))) {
            iconInfo.endCityId = cityInfo.cityId;
            iconInfo.estimateOffLat = "";
            iconInfo.estimateOffLon = "";
            iconInfo.endPosition = "";
            iconInfo.endPositionDetail = "";
            downAddressText.setText(getString(R.string.flight_input_search_key_down2));
            downAddressText.setTextColor(getResources().getColor(R.color.color_dbac6f));

            upCityInfo = cityInfo;
            downCityInfo = cityInfo;
            iconInfo.startCityId = upCityInfo.cityId;
        }
        // GPS mode refreshes car types for the app's end city. A picked point uses the returned
        // city instead, and updateCarTypes ignores a null city.
        if (useGps) {
            upAddressText.setText(getString(R.string.use_gps_location));
            iconInfo.isGps = "1";
            upAddressText.setTextColor(getResources().getColor(R.color.color_999999));
            updateCarTypes(PilotApp.getInstance().getEndCity());
        } else {
            iconInfo.estimateBoardLat = location.lat;
            iconInfo.estimateBoardLon = location.lng;
            iconInfo.estimateBoardPosition = location.name;
            iconInfo.estimateBoardPositionDetail = location.address;
            upAddressText.setText(iconInfo.estimateBoardPosition);
            upAddressText.setTextColor(getResources().getColor(R.color.color_666666));
            iconInfo.isGps = "0";
            updateCarTypes(cityInfo);
        }
    }

    private void handleCameraResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A nonzero rotation from BitmapUtils means the photo is decoded at a reduced size,
        // rotated, written back over iconPath on a background thread and then cropped. A zero
        // rotation sends the original file straight to cropping.
        int rotationDegrees = BitmapUtils.getRotationDegrees(iconPath);
        if (rotationDegrees != 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                // If sampling throws, the options keep their default sample size, which
                // BitmapFactory treats as 1, so the photo decodes at full size.
                options.inSampleSize = this.calculateSampleSize(iconPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            final Bitmap source = BitmapFactory.decodeFile(iconPath, options);
            final Bitmap target = rotateBitmap(rotationDegrees, source);
            if (target != null) {
                saveBitmapAsync(target, iconPath);
            }
        } else {
            Uri fileUri = Uri.fromFile(new File(iconPath));
            cropImage(fileUri);
        }
    }

    private void handlePickedImage(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13189, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            iconPath = getOutputUri(data).getPath();
            iconUri = "file://" + iconPath;
            loadIcon(iconUri);
        }
    }

    private void updateCarTypes(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 13190, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cityInfo == null) return;
        // The current car type is kept when the new city's list contains it, and the default type
        // is chosen otherwise. An empty or null list clears estimateCarType and leaves the list
        // view showing its old items.
        carTypes = CarGroupUtils.getCarTypes(cityInfo.cityId, String.valueOf(14));
        if (carTypes != null && carTypes.size() > 0) {
            boolean existed = false;
            for (int i = 0; i < carTypes.size(); i++) {
                CarTypeEntry data = carTypes.get(i);
                if (iconInfo.estimateCarType.equals(data.groupId)) {
                    existed = true;
                }
            }

            if (!existed) {
                CarTypeEntry carType = CarGroupUtils.getDefaultCarType(carTypes);
                iconInfo.estimateCarType = carType.groupId;
            }

            showCarTypeList(carTypes, iconInfo.estimateCarType);
        } else {
            iconInfo.estimateCarType = "";
        }
    }

    private boolean isSelfPassenger(String number, String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number, countryCode}, this, changeQuickRedirect, false, 13191, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Account user = PilotApp.getInstance().getAccount();
        // Requires both phone and country code to match the logged-in account. A missing account
        // or a null phone or code counts as not self.
        return (user != null && user.tel != null && user.countryCode != null && user.tel.equals(number) && user.countryCode.equals(countryCode));
    }


    private void cropImage(Uri sourceUri) {
        if (PatchProxy.proxy(new Object[]{sourceUri}, this, changeQuickRedirect, false, 13192, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!DeviceUtils.isExternalStorageUsable()) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
            return;
        }
        // Crop output goes into a customed folder in the external cache under a random name such
        // as cropped-1234567.jpg. nextInt can be negative, giving names like cropped--42.jpg. If
        // the file cannot be created, the storage toast shows and nothing launches.
        final File file = new File(getExternalCacheDir().getPath() + File.separator + "customed" + File.separator);
        if (!file.exists()) {
            file.mkdir();
        }
        final File croppedTempFile = new File(file, "cropped" + new SecureRandom().nextInt() + ".jpg");
        try {
            croppedTempFile.createNewFile();
        } catch (IOException e) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
            return;
        }

        Uri targetUri = Uri.fromFile(croppedTempFile);
        Intent crop = new Intent(this, CropImageActivity.class);
        crop.setData(sourceUri);
        crop.putExtra("output", targetUri);
        // Asks the crop screen for a 128 by 128 result. The result comes back under 103 and is
        // read by handlePickedImage.
        crop.putExtra("outputX", 128);
        crop.putExtra("outputY", 128);
        startActivityForResult(crop, 103);
    }

    private int calculateSampleSize(String pathName) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pathName}, this, changeQuickRedirect, false, 13193, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int sampleSize = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded here, so no pixel memory is allocated while measuring.
        options.inJustDecodeBounds = true;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(pathName);
            BitmapFactory.decodeStream(fin, null, options);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fin);
        }

        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(this);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;

        // Doubles the divisor until both sides fit the screen. Example: a 4000x3000 photo (height
        // x width) on a 1920x1080 screen goes to 2, where 2000 > 1920, then to 4, where 1000 and
        // 750 fit, so 4 is returned. Images already within the screen return 1.
        while (options.outHeight / sampleSize > height || options.outWidth / sampleSize > width) {
            sampleSize <<= 1;
        }

        Logger.d("sampleSize == " + sampleSize);
        return sampleSize;
    }


    private void saveBitmapAsync(final Bitmap bitmap, final String path) {
        if (PatchProxy.proxy(new Object[]{bitmap, path}, this, changeQuickRedirect, false, 13194, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null) {
            // Posted in the finally block, so cropping starts even when writing the rotated bitmap
            // failed. It then crops whatever file is at path.
            final Runnable refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13219, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Uri fileUri = Uri.fromFile(new File(path));
                    cropImage(fileUri);
                }
            };

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13220, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        saveBitmap(bitmap, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        handler.post(refreshRunnable);
                    }
                }
            });
            thread.start();
        }
    }

    private void saveBitmap(final Bitmap bitmap, String pathName) {
        if (PatchProxy.proxy(new Object[]{bitmap, pathName}, this, changeQuickRedirect, false, 13195, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pathName);
            // Writes JPEG at quality 90 over the original file. The recycle below is posted
            // afterwards, so it runs only after compress has finished on this thread, and before
            // the crop runnable posted later.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.e("Cannot open file: " + pathName);
        } finally {
            IoUtils.closeQuietly(out);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13221, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bitmap.recycle();
            }
        });
    }

    public void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] rightsArr = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper helper = new PermissionHelper();
        // The camera opens only when the helper reports success for all three permissions. On
        // refusal nothing happens and no message is shown.
        helper.requestPermissions(Sdk.getApplication(), rightsArr, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean success) {
                if (PatchProxy.proxy(new Object[]{new Byte((success) ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13222, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (success) {
                    openCamera();
                }
            }
        });
    }

    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each failure on this path (unusable storage, no icon directory, or an unmounted card)
        // falls through to the storage toast.
        if (DeviceUtils.isExternalStorageUsable()) {
            File iconDir = getExternalFilesDir("icon");
            if (iconDir != null) {
                String iconDirPath = iconDir.getPath();
                if (ensureIconDir(iconDirPath)) {
                    startCameraIntent(intent, iconDirPath);
                    return;
                }
            }
        }
        showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
    }

    private void startCameraIntent(final Intent intent, String iconDirPath) {
        if (PatchProxy.proxy(new Object[]{intent, iconDirPath}, this, changeQuickRedirect, false, 13198, new Class[]{Intent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String fileName = System.currentTimeMillis() + ".png";
        iconPath = iconDirPath + "/" + fileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(iconDirPath, fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            Uri uriForFile = Uri.fromFile(new File(iconDirPath, fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }
        startActivityForResult(intent, 101);
    }

    private boolean ensureIconDir(String iconDirPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iconDirPath}, this, changeQuickRedirect, false, 13199, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Refuses when storage is not mounted. Otherwise it creates the directory if absent and
        // returns true.
        if (!isSdCardMounted()) {
            return false;
        }
        File targetDir = new File(iconDirPath);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        return true;
    }

    public void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The gallery result comes back under 102, and onActivityResult sends its data Uri
        // straight to cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 102);
    }

    public void toggleServiceIconSelector(boolean isOn) {
        if (PatchProxy.proxy(new Object[]{new Byte((isOn) ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13201, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // true hides the keyboard and shows ServiceIconSelectorFragment, and false closes it by
        // class name. Any exception is only printed, so a failed show leaves the screen unchanged.
        try {
            if (isOn) {
                hideInputMethod();
                BaseFragment f = (BaseFragment) BaseFragment.create2(this, ServiceIconSelectorFragment.class, null, null);
                showFragment(-1, f);
            } else {
                closeFragment(ServiceIconSelectorFragment.class.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefaultIcon(int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 13202, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The resource id is wrapped in the drawable scheme so submitIcon treats it as uploadable.
        // getCachedFile is given iconPath as the target for the file that will be uploaded.
        iconUri = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resid));
        Sdk.getLocationService().loadImage(iconUri, serviceIcon);
        File iconDir = getExternalFilesDir("icon");
        if (iconDir != null) {
            iconPath = iconDir.getPath() + System.currentTimeMillis() + ".png";
            Sdk.getLocationService().getCachedFile(iconUri, iconPath);
        }
    }

    private void showUPlusDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertDialog bChargeDialog = new AlertDialog.Builder(this).create();
        bChargeDialog.setCanceledOnTouchOutside(false);
        // The layout is set on the window after show(), because an AlertDialog builds its own
        // content when first shown and would otherwise replace a layout set earlier.
        bChargeDialog.show();
        Window window = bChargeDialog.getWindow();
        window.setContentView(R.layout.u_plus_tips_fragment);
        TextView tipText = (TextView) bChargeDialog.getWindow().findViewById(R.id.u_plus_tip);
        tipText.setMovementMethod(ScrollingMovementMethod.getInstance());
        tipText.setText(BaseDataConfig.getInstance().getCooperationVehicleDesc());
        View selectView = bChargeDialog.getWindow().findViewById(R.id.u_plus_tip_select);
        final ImageView remindIcon = (ImageView) bChargeDialog.getWindow().findViewById(R.id.u_plus_remind_iv);
        TextView noAcceptText = (TextView) bChargeDialog.getWindow().findViewById(R.id.u_plus_no_accept);
        TextView acceptText = (TextView) bChargeDialog.getWindow().findViewById(R.id.u_plus_accept);
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13207, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips the same preference that onUPlusClick reads. Switching remind off makes
                // later taps on the row toggle acceptance without reopening this dialog.
                if (PrefsStore.getBoolean("cooperation_indicator_first", true)) {
                    remindIcon.setImageResource(R.drawable.u_plus_not_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", false);
                } else {
                    remindIcon.setImageResource(R.drawable.u_plus_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", true);
                }
            }
        });
        noAcceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13209, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each button sets acceptCooperation to a fixed value rather than toggling it,
                // refreshes the row, then dismisses the dialog.
                iconInfo.acceptCooperation = false;
                updateUPlusView();
                bChargeDialog.dismiss();
            }
        });
        acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13211, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                iconInfo.acceptCooperation = true;
                updateUPlusView();
                bChargeDialog.dismiss();
            }
        });
    }

    private void updateUPlusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13204, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null iconInfo is shown the same as not accepted: the unselected icon and the light
        // title colour.
        if (iconInfo == null || !iconInfo.acceptCooperation) {
            uPlusIcon.setImageResource(R.drawable.uplus_unselect);
            uPlusTitle.setTextColor(getResources().getColor(R.color.color_b2b2b2));
        } else {
            uPlusIcon.setImageResource(R.drawable.uplus_select);
            uPlusTitle.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    public void onNetworkDlgDismiss() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
