/*
 * A form screen for creating or editing a custom ride shortcut, whose state lives in one IconInfo.
 * That IconInfo is prefilled from the icon_info extra and updated by clicks and by
 * onActivityResult. Sub-screens for pickup, destination, passenger, image pick and crop are
 * started with request codes, and their results are written back into iconInfo and the on-screen
 * labels, followed by updateSaveButton. A chosen image may be rotated on a background thread, is
 * then cropped to a file, and the file path is kept in iconPath and uploadPath. Saving validates
 * the labels, copies every iconInfo field into the upload request's params, and attaches the
 * cropped file when one exists.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.ChangePassengerActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.crop.CircleImageView;
import com.ixratia.ucar.crop.CropImageActivity;
import com.ixratia.ucar.fragment.ServiceIconSelectorFragment;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppConfig;
import unnamed.CheckedChangeListener;
import unnamed.CityData;
import unnamed.CityInfo;
import unnamed.ClickGuard;
import unnamed.ConfirmDialogCallback2;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.IconInfo;
import unnamed.IconRequest;
import unnamed.ImageDisplayer;
import unnamed.ImageSaveCallback;
import unnamed.LocationInfo;
import unnamed.Logger2;
import unnamed.PassengerInfo2;
import unnamed.SaveBitmapRunnable;
import unnamed.ScreenUtils;
import unnamed.ShowImageRunnable;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.TraceAspect;
import unnamed.UploadCallback;
import unnamed.UploadRequest;
import unnamed.UserInfo;
import unnamed.boa;
import unnamed.bpc;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CustomIconActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Built once in the static block; onClick combines it with each click's view to make the join
   * point it traces.
   */
  private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;
  private View businessLayout;
  private View commonLayout;
  /**
   * Read only through getFromTripDetail; set from the fromTripDetail extra, default false.
   */
  private boolean fromTripDetail;
  /**
   * Local path of the image being worked on. It is restored from the saved bundle in onCreate,
   * read by request 101 and replaced by the crop output in request 103.
   */
  public String iconPath = "";
  /**
   * Taken from the firstCityId extra and sent as the cityId upload param, separately from the
   * pickup city held in cityInfo.
   */
  private String firstCityId = "";
  private TextView locationDown;
  private View locationDownLayout;
  private TextView locationUp;
  private View locationUpLayout;
  private View luxuryLayout;
  private View servicePassengerLayout;
  private Button saveInfo;
  private View serviceIconLayout;
  private ImageView backTitle;
  public CircleImageView serviceIcon;
  private TextView serviceIconName;
  private CheckBox previewSwitch;
  private EditText customName;
  private TextView passengerName;

  static
  {
    // join point metadata for tracing onClick
    Factory factory = new Factory("CustomIconActivity.java", CustomIconActivity.class);
    ON_CLICK_STATIC_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.pilot.CustomIconActivity", "android.view.View", "view", "", "void"), 310);
  }

  /**
   * Shared by both location pickers; built at the end of onCreate, so it is set before any click
   * can open a picker.
   */
  private SearchAddressActivity.SearchConfig searchConfig;
  private int pendingType = 1;
  private int pendingIndex = 0;
  /**
   * Default empty entry used when no icon_info extra arrives; every screen action reads and writes
   * this one object.
   */
  private IconInfo iconInfo = new IconInfo();
  /**
   * Keeps the save button's state in step with the name field; only the after-change callback does
   * any work.
   */
  final class NameTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
      // Runs after every edit, including the setText from the prefill in onCreate, so the button
      // reflects the current name text.
      updateSaveButton();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.custom_service_layout);
    serviceIconLayout = findViewById(R.id.service_icon_layout);
    locationUpLayout = findViewById(R.id.location_up_layout);
    locationDownLayout = findViewById(R.id.location_down_layout);
    servicePassengerLayout = findViewById(R.id.service_passenger_layout);
    backTitle = (ImageView) findViewById(R.id.back_title);
    serviceIcon = (CircleImageView) findViewById(R.id.service_icon);
    serviceIconName = (TextView) findViewById(R.id.service_icon_name);
    locationUp = (TextView) findViewById(R.id.location_up);
    locationDown = (TextView) findViewById(R.id.location_down);
    passengerName = (TextView) findViewById(R.id.passenger_name);
    commonLayout = findViewById(R.id.common_layout);
    businessLayout = findViewById(R.id.business_layout);
    luxuryLayout = findViewById(R.id.luxury_layout);
    previewSwitch = (CheckBox) findViewById(R.id.preview_switch);
    previewSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
    customName = (EditText) findViewById(R.id.custom_name);
    customName.addTextChangedListener(new NameTextWatcher());
    saveInfo = (Button) findViewById(R.id.save_info);
    serviceIconLayout.setOnClickListener(this);
    commonLayout.setOnClickListener(this);
    businessLayout.setOnClickListener(this);
    luxuryLayout.setOnClickListener(this);
    saveInfo.setOnClickListener(this);
    backTitle.setOnClickListener(this);
    locationUpLayout.setOnClickListener(this);
    locationDownLayout.setOnClickListener(this);
    servicePassengerLayout.setOnClickListener(this);
    // Called before any prefill, so a new form starts with the button disabled because the labels
    // are still empty.
    updateSaveButton();
    initTitle(R.string.add_custom_title);
    // A non-null bundle means the activity is being recreated, and the image path saved in
    // onSaveInstanceState comes back here.
    if (bundle != null) {
      iconPath = bundle.getString("icon_path");
    }
    // Replaces the cityInfo field only when the extra is present; otherwise the empty default
    // CityInfo stays and the visibility refresh below is skipped.
    CityInfo city = (CityInfo) getIntent().getSerializableExtra("city_info");
    if (city != null) {
      cityInfo = city;
    }
    if (!TextUtils.isEmpty(cityInfo.cityId)) {
      updateServiceTypeVisibility(cityInfo.cityId);
    }
    // This replaces the default instance. When the extra is absent, the default instance is kept
    // and the whole prefill block is skipped.
    IconInfo extraInfo = (IconInfo) getIntent().getSerializableExtra("icon_info");
    if (extraInfo != null) {
      iconInfo = extraInfo;
    }
    // Both values are read regardless of whether an icon_info extra was supplied.
    fromTripDetail = getIntent().getBooleanExtra("fromTripDetail", false);
    firstCityId = getIntent().getStringExtra("firstCityId");
    if (extraInfo != null) {
      // With no passenger mobile on the entry, the logged-in user becomes the passenger, and
      // country code "86" is used when the user has none.
      if (TextUtils.isEmpty(iconInfo.passengerMobile)) {
        UserInfo user = PilotApp.getUserInfo();
        if (TextUtils.isEmpty(user.name)) {
          iconInfo.passengerName = "";
        } else {
          iconInfo.passengerName = user.name;
        }
        iconInfo.passengerMobile = user.mobile;
        if (TextUtils.isEmpty(user.countryCode)) {
          iconInfo.passengerCountryCode = "86";
        } else {
          iconInfo.passengerCountryCode = user.countryCode;
        }
      }
      // Label shape is formatted name, then " +", code, a space and mobile; for example code 86
      // and mobile 123 give "Name +86 123".
      String name = StringUtils.formatName(iconInfo.passengerName) + " +" + iconInfo.passengerCountryCode + " " + iconInfo.passengerMobile;
      passengerName.setText(name);
      // For a GPS entry that has no speedyId yet and whose type is not "4", the pickup fields are
      // seeded from the current city; the label shows the GPS text instead of an address.
      if ("1".equals(iconInfo.isGps)) {
        if (TextUtils.isEmpty(iconInfo.speedyId)) {
          if (!"4".equals(iconInfo.type)) {
            iconInfo.startCityId = cityInfo.cityId;
            iconInfo.estimateBoardLon = String.valueOf(cityInfo.lng);
            iconInfo.estimateBoardLat = String.valueOf(cityInfo.lat);
            iconInfo.estimateBoardPosition = cityInfo.address;
            iconInfo.estimateBoardPositionDetail = cityInfo.addressDetail;
          }
        }
        locationUp.setText(R.string.use_gps_location);
      } else {
        locationUp.setText(iconInfo.estimateBoardPosition);
      }
      locationDown.setText(iconInfo.endPosition);
      // Any isPre value other than "0", including null, leaves the preview switch checked.
      previewSwitch.setChecked(!"0".equals(iconInfo.isPre));
      customName.setText(iconInfo.name);
      // Car type codes "2", "3" and "4" map to the common, business and luxury rows; any other
      // value leaves no row highlighted.
      String type = iconInfo.estimateCarType;
      if ("2".equals(type)) {
        highlightServiceType(R.id.common_layout);
      } else if ("3".equals(type)) {
        highlightServiceType(R.id.business_layout);
      } else if ("4".equals(type)) {
        highlightServiceType(R.id.luxury_layout);
      }
      // A non-empty speedyId marks an existing entry, so the title switches from add to modify.
      loadIcon(iconInfo.url);
      if (!TextUtils.isEmpty(iconInfo.speedyId)) {
        initTitle(R.string.modify_custom_title);
      }
    }
    // Type "4" entries lock the icon and name. Their destination stays editable only when
    // endPositionEditable is "1"; otherwise the destination row is locked and greyed too.
    if (iconInfo != null && "4".equals(iconInfo.type)) {
      if ("1".equals(iconInfo.endPositionEditable)) {
        serviceIconLayout.setClickable(false);
        customName.setEnabled(false);
        customName.setTextColor(getResources().getColor(R.color.color_26per));
      } else {
        locationDownLayout.setClickable(false);
        serviceIconLayout.setClickable(false);
        customName.setEnabled(false);
        locationDown.setTextColor(getResources().getColor(R.color.color_26per));
        customName.setTextColor(getResources().getColor(R.color.color_26per));
      }
      // Value 4 is View.INVISIBLE, which hides the icon name but keeps its layout space.
      serviceIconName.setVisibility(4);
    }
    searchConfig = new SearchAddressActivity.SearchConfig();
    searchConfig.allowCitySwitch = true;
    searchConfig.allowKeywordSearch = true;
    searchConfig.allowLocate = false;
    searchConfig.showArrow = true;
  }

  /**
   * Only iconPath is written here, which lets request 101 still find its file after the activity
   * is recreated.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString("icon_path", iconPath);
    super.onSaveInstanceState(outState);
  }

  private void loadIcon(String url) {
    if (TextUtils.isEmpty(url)) {
      serviceIcon.setImageResource(R.drawable.service_default_icon);
      return;
    }
    ImageDisplayer.getInstance().display(url, serviceIcon);
  }

  /**
   * Shows each car-type row only when its code is in the list for list type "14" and this city.
   * For example, a list of [2, 4] shows common and luxury and hides business.
   */
  private void updateServiceTypeVisibility(String cityId) {
    List<Integer> serviceTypes = AppConfig.Holder.getInstance().getServiceTypes("14", cityId);
    if (!serviceTypes.contains(2)) {
      commonLayout.setVisibility(View.GONE);
    } else {
      commonLayout.setVisibility(View.VISIBLE);
    }
    if (!serviceTypes.contains(3)) {
      businessLayout.setVisibility(View.GONE);
    } else {
      businessLayout.setVisibility(View.VISIBLE);
    }
    if (!serviceTypes.contains(4)) {
      luxuryLayout.setVisibility(View.GONE);
    } else {
      luxuryLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Every branch returns from inside the try, so the finally block traces each click exactly once,
   * including clicks on ids with no case.
   */
  @Override
  public void onClick(View view) {
    JoinPoint jp = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, view);
    try {
      switch (view.getId()) {
        case R.id.back_title:
          finish();
          return;
        case R.id.service_icon_layout:
          try {
            // The keyboard is hidden first so it does not cover the selector fragment, which is
            // added under the tag "icon".
            hideInputMethod();
            String tag = "icon";
            showFragment(tag, -1, "icon".equals("icon") ? new ServiceIconSelectorFragment() : null);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return;
        case R.id.location_up_layout:
          openLocationPicker(true, cityInfo);
          return;
        case R.id.location_down_layout:
          openLocationPicker(false, cityInfo);
          return;
        case R.id.service_passenger_layout:
          // Sends the current passenger details to the passenger screen; the choice comes back as
          // request 10145.
          Intent intent = new Intent(this, ChangePassengerActivity.class);
          PassengerInfo2 passenger = new PassengerInfo2();
          passenger.name = iconInfo.passengerName;
          passenger.mobile = iconInfo.passengerMobile;
          passenger.countryCode = iconInfo.passengerCountryCode;
          passenger.driverMessage = iconInfo.driverMessage;
          passenger.isPassengerSms = iconInfo.isPassengerSms;
          intent.putExtra("passenger_info", passenger);
          startActivityForResult(intent, 10145);
          return;
        // Each car-type row stores its code in iconInfo and moves the highlight; the codes match
        // the ones the prefill in onCreate reads.
        case R.id.common_layout:
          iconInfo.estimateCarType = "2";
          highlightServiceType(R.id.common_layout);
          return;
        case R.id.business_layout:
          iconInfo.estimateCarType = "3";
          highlightServiceType(R.id.business_layout);
          return;
        case R.id.luxury_layout:
          iconInfo.estimateCarType = "4";
          highlightServiceType(R.id.luxury_layout);
          return;
        case R.id.save_info:
          // Rapid repeat taps are ignored. Otherwise the button is disabled before validation, so
          // a second tap cannot start another submit meanwhile.
          if (ClickGuard.isFastClick()) {
            return;
          }
          saveInfo.setEnabled(false);
          boolean valid = true;
          // Every character outside 0x00-0xff is replaced by two asterisks, so it counts as two. A
          // trimmed name may therefore hold 10 single-byte characters or 5 wider ones; an empty
          // name fails as well, and either failure shows a dialog.
          String name = customName.getText().toString().trim().replaceAll("[^\\x00-\\xff]", "**");
          if (name.length() > 10 || name.length() <= 0) {
            valid = false;
            DialogParams params = DialogParams.create(getString(R.string.custom_name_max), getString(R.string.action_sure));
            DialogBuilder builder = new DialogBuilder();
            builder.show(this, params, new ConfirmDialogCallback2(this));
          }
          // Empty pickup, destination or passenger labels end the save silently, without a dialog.
          boolean pickupValid = !TextUtils.isEmpty(locationUp.getText());
          boolean destValid = !TextUtils.isEmpty(locationDown.getText());
          boolean passengerValid = !TextUtils.isEmpty(passengerName.getText());
          if (!valid || !pickupValid || !destValid || !passengerValid) {
            return;
          }
          iconInfo.name = customName.getText().toString();
          // For a GPS pickup the board position is kept as already stored, because the label then
          // holds only the GPS text and not an address.
          if (!"1".equals(iconInfo.isGps)) {
            iconInfo.estimateBoardPosition = locationUp.getText().toString();
          }
          iconInfo.endPosition = locationDown.getText().toString();
          // An empty type or type "99" is sent as "5"; other types pass through unchanged.
          if (TextUtils.isEmpty(iconInfo.type) || iconInfo.type.equals("99")) {
            iconInfo.type = "5";
          }
          iconInfo.isPre = previewSwitch.isChecked() ? "1" : "0";
          UploadRequest request = new UploadRequest(this);
          IconRequest iconParams = new IconRequest();
          iconParams.speedyId = iconInfo.speedyId;
          iconParams.name = iconInfo.name;
          iconParams.imageUploadFile = iconInfo.imageUploadFile;
          iconParams.url = iconInfo.url;
          iconParams.type = iconInfo.type;
          iconParams.marketingId = iconInfo.marketingId;
          iconParams.isDisplay = iconInfo.isDisplay;
          iconParams.isPre = iconInfo.isPre;
          iconParams.sortId = iconInfo.sortId;
          iconParams.isGps = iconInfo.isGps;
          iconParams.isPassengerSms = iconInfo.isPassengerSms;
          iconParams.driverMessage = iconInfo.driverMessage;
          iconParams.estimateCarType = iconInfo.estimateCarType;
          iconParams.startCityId = iconInfo.startCityId;
          iconParams.estimateBoardPosition = iconInfo.estimateBoardPosition;
          iconParams.estimateBoardPositionDetail = iconInfo.estimateBoardPositionDetail;
          iconParams.estimateBoardLon = iconInfo.estimateBoardLon;
          iconParams.estimateBoardLat = iconInfo.estimateBoardLat;
          iconParams.endCityId = iconInfo.endCityId;
          iconParams.endPosition = iconInfo.endPosition;
          iconParams.endPositionDetail = iconInfo.endPositionDetail;
          iconParams.estimateOffLon = iconInfo.estimateOffLon;
          iconParams.estimateOffLat = iconInfo.estimateOffLat;
          iconParams.isSelf = iconInfo.isSelf;
          iconParams.passengerName = iconInfo.passengerName;
          iconParams.passengerMobile = iconInfo.passengerMobile;
          iconParams.passengerCountryCode = iconInfo.passengerCountryCode;
          // Every other param copies the iconInfo field of the same name; cityId is the one taken
          // from firstCityId.
          iconParams.cityId = firstCityId;
          request.params.put("speedyId", iconParams.speedyId);
          request.params.put("name", iconParams.name);
          request.params.put("imageUploadFile", iconParams.imageUploadFile);
          request.params.put("url", iconParams.url);
          request.params.put("type", iconParams.type);
          request.params.put("marketingId", iconParams.marketingId);
          request.params.put("isDisplay", iconParams.isDisplay);
          request.params.put("isPre", iconParams.isPre);
          request.params.put("sortId", iconParams.sortId);
          request.params.put("isGps", iconParams.isGps);
          request.params.put("isPassengerSms", iconParams.isPassengerSms);
          request.params.put("driverMessage", iconParams.driverMessage);
          request.params.put("estimateCarType", iconParams.estimateCarType);
          request.params.put("startCityId", iconParams.startCityId);
          request.params.put("estimateBoardPosition", iconParams.estimateBoardPosition);
          request.params.put("estimateBoardPositionDetail", iconParams.estimateBoardPositionDetail);
          request.params.put("estimateBoardLon", iconParams.estimateBoardLon);
          request.params.put("estimateBoardLat", iconParams.estimateBoardLat);
          request.params.put("endCityId", iconParams.endCityId);
          request.params.put("endPosition", iconParams.endPosition);
          request.params.put("endPositionDetail", iconParams.endPositionDetail);
          request.params.put("estimateOffLon", iconParams.estimateOffLon);
          request.params.put("estimateOffLat", iconParams.estimateOffLat);
          request.params.put("isSelf", iconParams.isSelf);
          request.params.put("passengerName", iconParams.passengerName);
          request.params.put("passengerMobile", iconParams.passengerMobile);
          request.params.put("passengerCountryCode", iconParams.passengerCountryCode);
          request.params.put("cityId", iconParams.cityId);
          // The cropped file is attached only when uploadPath is non-empty and both lookups on it
          // succeed; otherwise the request goes out with an empty file list.
          List<File> fileUploads = new ArrayList<>();
          if (!TextUtils.isEmpty(uploadPath) && bpc.a.cm(uploadPath) != bpc.a.UNKNOWN && boa.lr().lt().bX(uploadPath) != null) {
            fileUploads.add(boa.lr().lt().bX(uploadPath));
          }
          // Files go under the part name "photo"; UploadCallback gets this activity to handle the
          // response.
          request.upload(new UploadCallback(this), "photo", fileUploads);
          return;
      }
    } finally {
      // Runs on every path out of onClick, whether it returns normally or throws.
      TraceAspect.aspectOf();
      TraceAspect.trace(jp);
    }
  }

  public String uploadPath = "";
  /**
   * Makes exactly one of the three car-type rows look selected, with its check icon visible and
   * its label in yellow. An id that is not one of the three rows changes nothing.
   */
  private void highlightServiceType(int layoutId) {
    switch (layoutId) {
      case R.id.common_layout:
        commonLayout.findViewById(R.id.common_icon).setVisibility(View.VISIBLE);
        businessLayout.findViewById(R.id.business_icon).setVisibility(View.INVISIBLE);
        luxuryLayout.findViewById(R.id.luxury_icon).setVisibility(View.INVISIBLE);
        ((TextView) commonLayout.findViewById(R.id.common)).setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
        ((TextView) businessLayout.findViewById(R.id.business)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        ((TextView) luxuryLayout.findViewById(R.id.luxury)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        break;
      case R.id.business_layout:
        commonLayout.findViewById(R.id.common_icon).setVisibility(View.INVISIBLE);
        businessLayout.findViewById(R.id.business_icon).setVisibility(View.VISIBLE);
        luxuryLayout.findViewById(R.id.luxury_icon).setVisibility(View.INVISIBLE);
        ((TextView) commonLayout.findViewById(R.id.common)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        ((TextView) businessLayout.findViewById(R.id.business)).setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
        ((TextView) luxuryLayout.findViewById(R.id.luxury)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        break;
      case R.id.luxury_layout:
        commonLayout.findViewById(R.id.common_icon).setVisibility(View.INVISIBLE);
        businessLayout.findViewById(R.id.business_icon).setVisibility(View.INVISIBLE);
        luxuryLayout.findViewById(R.id.luxury_icon).setVisibility(View.VISIBLE);
        ((TextView) commonLayout.findViewById(R.id.common)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        ((TextView) businessLayout.findViewById(R.id.business)).setTextColor(getResources().getColor(R.color.common_color_one_666666));
        ((TextView) luxuryLayout.findViewById(R.id.luxury)).setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
        break;
    }
  }

  /**
   * Pickup city shown on this screen. It may be replaced by the city_info extra in onCreate and by
   * the pickup result in onActivityResult.
   */
  private CityInfo cityInfo = new CityInfo();
  /**
   * Builds the address search request for pickup (request 10160) or destination (request 10161).
   */
  private void openLocationPicker(boolean isPickup, CityInfo city) {
    Intent intent = new Intent(context, SearchAddressActivity.class);
    int requestCode;
    if (isPickup) {
      // When the current city has no id but the entry has a start city id, a city is built from
      // that id and its position is moved to the stored board coordinates if both are present.
      if (city == null || (TextUtils.isEmpty(city.cityId) && !TextUtils.isEmpty(iconInfo.startCityId))) {
        CityData data = AppConfig.Holder.getInstance().findCityById(Integer.valueOf(iconInfo.startCityId));
        city = new CityInfo(data);
        if (!TextUtils.isEmpty(iconInfo.estimateBoardLon) && !TextUtils.isEmpty(iconInfo.estimateBoardLat)) {
          city.lng = Double.valueOf(iconInfo.estimateBoardLon);
          city.lat = Double.valueOf(iconInfo.estimateBoardLat);
        }
      }
      intent.putExtra("cityInfo", city);
      intent.putExtra("title", getString(R.string.select_start_title_cn));
      intent.putExtra("lat", city.lat);
      intent.putExtra("lng", city.lng);
      intent.putExtra("isStart", true);
      intent.putExtra("address", city.address);
      intent.putExtra("cityListType", 14);
      intent.putExtra("custom_address", true);
      requestCode = 10160;
    } else {
      // The destination side repeats the same fallback using the end city id and the stored
      // drop-off coordinates.
      if (city == null || (TextUtils.isEmpty(city.cityId) && !TextUtils.isEmpty(iconInfo.endCityId))) {
        CityData data = AppConfig.Holder.getInstance().findCityById(Integer.valueOf(iconInfo.endCityId));
        city = new CityInfo(data);
        if (!TextUtils.isEmpty(iconInfo.estimateOffLon) && !TextUtils.isEmpty(iconInfo.estimateOffLat)) {
          city.lng = Double.valueOf(iconInfo.estimateOffLon);
          city.lat = Double.valueOf(iconInfo.estimateOffLat);
        }
      }
      intent.putExtra("isEnd", true);
      intent.putExtra("cityInfo", city);
      intent.putExtra("title", getString(R.string.select_end_title_cn));
      intent.putExtra("lat", city.lat);
      intent.putExtra("lng", city.lng);
      // The two sides use different city list types. Only the pickup side sends the address,
      // isStart and custom_address extras.
      intent.putExtra("cityListType", 250);
      requestCode = 10161;
    }
    // The same search config goes with both requests: city switching and keyword search on,
    // locating off.
    intent.putExtra("config", searchConfig);
    startActivityForResult(intent, requestCode);
  }
  /**
   * Handles only RESULT_OK (value -1). Each case writes the returned data into iconInfo and the
   * labels, then refreshes the save button where a label changed.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    LocationInfo locationInfo;
    CityInfo cityInfo;
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == -1) {
      switch (requestCode) {
        // The destination label shows the picked place name; endPosition itself is copied from
        // that label at save time.
        case 10161:
          cityInfo = (CityInfo) data.getSerializableExtra("city_info");
          locationInfo = (LocationInfo) data.getSerializableExtra("location_select");
          iconInfo.endCityId = cityInfo.cityId;
          iconInfo.estimateOffLat = locationInfo.lat;
          iconInfo.estimateOffLon = locationInfo.lng;
          iconInfo.endPositionDetail = locationInfo.name;
          locationDown.setText(iconInfo.endPositionDetail);
          updateSaveButton();
          break;
        case 10160:
          locationInfo = (LocationInfo) data.getSerializableExtra("location_select");
          cityInfo = (CityInfo) data.getSerializableExtra("city_info");
          Boolean useGps = data.getBooleanExtra("useGps", false);
          // The local cityInfo shadows the field, so the field is reached through this. The
          // car-type rows are refreshed only when the pickup city id changes.
          String oldCityId = this.cityInfo.cityId;
          if (!cityInfo.cityId.equals(oldCityId)) {
            updateServiceTypeVisibility(cityInfo.cityId);
          }
          this.cityInfo = cityInfo;
          iconInfo.startCityId = this.cityInfo.cityId;
          // Choosing GPS sets isGps to "1" and leaves the stored board coordinates as they were. A
          // picked place stores its coordinates and name and sets isGps to "0".
          if (useGps) {
            locationUp.setText(getString(R.string.use_gps_location));
            iconInfo.isGps = "1";
          } else {
            iconInfo.estimateBoardLat = locationInfo.lat;
            iconInfo.estimateBoardLon = locationInfo.lng;
            iconInfo.estimateBoardPositionDetail = locationInfo.name;
            locationUp.setText(iconInfo.estimateBoardPositionDetail);
            iconInfo.isGps = "0";
          }
          updateSaveButton();
          break;
        case 10145:
          PassengerInfo2 info = (PassengerInfo2) data.getSerializableExtra("select_passenger");
          iconInfo.passengerName = info.name;
          iconInfo.passengerMobile = info.mobile;
          iconInfo.passengerCountryCode = info.countryCode;
          iconInfo.isPassengerSms = info.isPassengerSms;
          iconInfo.driverMessage = info.driverMessage;
          // isSelf becomes "1" when the chosen mobile differs from the logged-in user's; this case
          // never sets it back to any other value.
          if (!PilotApp.getUserInfo().mobile.equals(iconInfo.passengerMobile)) {
            iconInfo.isSelf = "1";
          }
          if (info != null) {
            String name = !TextUtils.isEmpty(info.name) ? StringUtils.formatName(info.name) : "";
            passengerName.setText(name + " +" + info.countryCode + " " + info.mobile);
          }
          updateSaveButton();
          break;
        // The returned content uri goes straight to cropping, with no rotation check.
        case 102:
          startCrop(data.getData());
          break;
        // The image at iconPath is checked for an EXIF rotation. An upright image is cropped
        // directly; a rotated one is first fixed and written back over the same path.
        case 101:
          int rotation = readExifRotation(iconPath);
          if (rotation != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
              options.inSampleSize = calculateSampleSize(iconPath);
            } catch (IOException e) {
              e.printStackTrace();
            }
            // Decoding uses the sample size from calculateSampleSize, or the default of 1 if
            // reading the bounds failed, to keep memory near screen size.
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath, options);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The filter flag smooths the rotated pixels. The source bitmap is recycled right
            // after, since only the rotated copy is used from here on.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            if (rotated != null) {
              String path = iconPath;
              if (rotated != null) {
                // Saving runs off the main thread. ImageSaveCallback receives the same path, which
                // is then the rotated file.
                new Thread(new SaveBitmapRunnable(this, rotated, path, new ImageSaveCallback(this, path))).start();
              }
            }
          } else {
            startCrop(Uri.fromFile(new File(iconPath)));
          }
          return;
        case 103:
          if (data != null) {
            iconPath = ((Uri) data.getParcelableExtra("output")).getPath();
            uploadPath = "file://" + iconPath;
            loadIcon(uploadPath);
          }
          break;
      }
    }
  }

  /**
   * 裁剪图片
   */
  private void startCrop(Uri uri) {
    // Cropping needs external storage, because the output file lives in the external cache
    // directory; without it a toast is shown and nothing starts.
    if (!StorageUtils.isExternalStorageAvailable()) {
      showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
      return;
    }
    // Output goes into a "customed" folder in the external cache, which is created on first use.
    String outputDirectory = this.getExternalCacheDir().getPath() + File.separator + "customed" + File.separator;
    File dir = new File(outputDirectory);
    if (!dir.exists()) {
      dir.mkdir();
    }
    // A random int in the name keeps successive crops apart; the file is created up front so the
    // crop screen has a target to write to.
    File outputFile = new File(outputDirectory, "cropped" + new Random().nextInt() + ".jpg");
    try {
      outputFile.createNewFile();
    } catch (IOException ex) {
      showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
      return;
    }
    Uri outPutUri = Uri.fromFile(outputFile);
    Intent intent = new Intent(this, CropImageActivity.class);
    intent.setData(uri);
    intent.putExtra("output", outPutUri);
    // The crop is asked for a 128 by 128 result, which returns under request 103 with the output
    // uri as its "output" extra.
    int imgSize = 128;
    intent.putExtra("outputX", imgSize);
    intent.putExtra("outputY", imgSize);
    this.startActivityForResult(intent, 103);
  }

  /**
   * 读取exif信息, 获取图片方向
   */
  private static int readExifRotation(String filename) {
    // Returns the clockwise degrees from the EXIF orientation tag: 90, 180 or 270, or 0 for any
    // other value or an unreadable file. For example, ORIENTATION_ROTATE_90 gives 90.
    int exifOrientation = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(filename);
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90: {
          exifOrientation = 90;
        } break;
        case ExifInterface.ORIENTATION_ROTATE_180: {
          exifOrientation = 180;
        } break;
        case ExifInterface.ORIENTATION_ROTATE_270: {
          exifOrientation = 270;
        } break;
        default: {
          exifOrientation = 0;
        } break;
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return exifOrientation;
  }

  /**
   * 读取图像大小并动态计算压缩比例
   */
  private int calculateSampleSize(String filePath) throws IOException {
    // A bounds-only decode fills outWidth and outHeight without allocating pixels. If decoding
    // fails they are -1, and the loop below then returns 1.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    InputStream is = null;
    try {
      is = new FileInputStream(filePath);
      BitmapFactory.decodeStream(is, null, options);
    } finally {
      if (is != null) {
        is.close();
      }
    }
    DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(this);
    int screenHeight = displayMetrics.heightPixels;
    int screenWidth = displayMetrics.widthPixels;
    int sampleSize = 1;
    // Doubles the sample size until both scaled sides fit the screen. For a 4000x3000 image on a
    // 1080x1920 screen, size 2 leaves the width at 2000 > 1080, and size 4 gives 1000x750, which
    // fits, so 4 is returned.
    while (options.outHeight / sampleSize > screenHeight
        || options.outWidth / sampleSize > screenWidth) {
      sampleSize = sampleSize << 1;
    }
    Logger2.debug("sampleSize == " + sampleSize);
    return sampleSize;
  }

  /**
   * Static accessors such as this one let code outside the class reach private state when given an
   * instance.
   */
  public static IconInfo getIconInfo(CustomIconActivity activity) {
    return activity.iconInfo;
  }

  /**
   * 保存bitmap为文件, 然后在主线程中显示
   */
  public static void saveBitmap(CustomIconActivity activity, Bitmap bitmap, String filePath) {
    // Writes the bitmap to filePath, overwriting any existing file, then shows it through the
    // activity's handler.
    OutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(filePath);
      // Quality 90 JPEG. An open failure is only logged, and the bitmap is still posted for
      // display below.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
    } catch (IOException e) {
      Logger2.error("Cannot open file: " + filePath);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
    }
    // Posting through the activity's handler hands the display work to the thread that handler
    // runs on, whichever thread called this method.
    activity.handler.post(new ShowImageRunnable(activity, bitmap));
  }

  /**
   * Gives outside code access to the private startCrop, with the same storage check and request
   * 103.
   */
  public static void cropImage(CustomIconActivity activity, Uri uri) {
    activity.startCrop(uri);
  }

  /**
   * Enables the save button and gives it the active background only when the name, pickup and
   * destination labels all have text. The passenger label is checked only when saving.
   */
  public final void updateSaveButton() {
    boolean customNameValid = !TextUtils.isEmpty(customName.getText());
    boolean locationUpValid = !TextUtils.isEmpty(locationUp.getText());
    boolean locationDownValid = !TextUtils.isEmpty(locationDown.getText());
    if (!customNameValid
        || !locationUpValid
        || !locationDownValid) {
      saveInfo.setEnabled(false);
      saveInfo.setBackgroundResource(R.drawable.cornerbg_gray);
    } else {
      saveInfo.setEnabled(true);
      saveInfo.setBackgroundResource(R.drawable.cornerbg_createorder);
    }
  }

  /**
   * Returns the flag read from the fromTripDetail extra in onCreate.
   */
  public static boolean getFromTripDetail(CustomIconActivity activity) {
    return activity.fromTripDetail;
  }
  /**
   * Exposes the save button that onClick disables at the start of each save.
   */
  public static Button getSaveButton(CustomIconActivity activity) {
    return activity.saveInfo;
  }

  /**
   * Reports RESULT_OK to the screen that started this one and then closes.
   */
  public static void finishWithResult(CustomIconActivity activity) {
    activity.setResult(RESULT_OK);
    activity.finish();
  }
}
