/*
 * Lets the user edit name, sex, birthday and email, and replace the profile photo, starting from a
 * UserDetailEntry passed in the launching intent under "info". bindUserInfo fills the views once
 * in onCreate. onClick routes taps to the sex and photo selector fragments, to a date picker, or
 * to submitUserInfo, which sends the text fields in one MyUserModifyPersonInfoRequest. The photo
 * goes through a chain of activity results: camera (101) or album (102), then CropImageActivity
 * (103), then uploadImage, with photoPath carrying the camera file between steps. Camera access
 * checks permissions through XXPermissions or, when BaseConfig turns that off, through the
 * platform request with code 1000; album access always uses XXPermissions.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.util.snackbar.SnackBarEvent;
import com.lorvalix.utcar.bizwidget.crop.CropImageActivity;
import com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment;
import com.lorvalix.utcar.usercenter.vip.fragment.PhotoSelectorFragment;
import com.lorvalix.utcar.usercenter.vip.fragment.SexSelectorFragment;
import com.lorvalix.utcar.usercenter.vip.mapi.userinfo.MyUserModifyPersonInfoRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.userinfo.MyUserUploadImgRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseConfig;
import unnamed.ResultCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.BitmapUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.MonitorManager;
import com.orhanobut.logger.Logger;
import unnamed.TopDialogHelper;
import unnamed.PermissionSnackBarUtils;
import unnamed.ResourceIds;

/**
 * @Description : 修改用户信息
 */
public class MyUserEditInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Every method first calls PatchProxy.proxy with this field and its own numeric id. When the
     * result reports isSupported, the method body is skipped, and methods that return a value
     * return proxy.result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView headImage;
    private EditText nameEdit;
    private TextView birthText, sexText;
    private TextView phoneText;
    private EditText emailEdit;
    /**
     * Absolute path of the camera output file, set in openCamera before the camera starts and read
     * again on result 101. It is saved under "photopath" in onSaveInstanceState and read back in
     * onCreate, so it survives the activity being recreated while the camera app is in front.
     */
    private String photoPath;
    /**
     * Profile taken from the intent; may be null, in which case the screen falls back to the
     * account phone and a male default. setSexText writes the chosen sex back into it.
     */
    private UserDetailEntry userDetail;
    /**
     * True only when the profile has no birthday yet; once a birthday exists, taps on the field
     * are ignored.
     */
    private boolean birthEditable = false;

    /**
     * Birthday to submit, in yyyy-MM-dd; it stays empty unless the picker returns a value, so a
     * save without picking sends an empty string.
     */
    private String birthday = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18116, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_edit_userinfo_layout);
        initTitle(R.string.myuser_edit_info);
        // initViews must run before bindUserInfo, which writes into the views it looks up.
        initViews();

        // On recreation the camera file path is restored here, so onActivityResult case 101 can
        // still find the photo.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photopath");
        }

        bindUserInfo();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Save, back, head image, birthday text and sex row all route to onClick; name and email
        // are plain edit fields read only at save time.
        findViewById(R.id.title_save).setOnClickListener(this);
        nameEdit = findViewById(R.id.name);
        emailEdit = findViewById(R.id.email);
        phoneText = findViewById(R.id.phone);
        headImage = findViewById(R.id.user_head);
        findViewById(R.id.back_title).setOnClickListener(this);
        headImage.setOnClickListener(this);
        birthText = findViewById(R.id.birth);
        birthText.setOnClickListener(this);
        findViewById(R.id.sex_ll_edit_userinfo).setOnClickListener(this);
        sexText = findViewById(R.id.sex_tv_edit_userinfo);
    }

    private void bindUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The extra may be absent, so each later branch checks userDetail for null.
        userDetail = (UserDetailEntry) getIntent().getSerializableExtra("info");
        if (userDetail != null) {
            // An empty birthday unlocks the picker and shows the server-supplied hint
            // modifyBirthdayDesc in place of a date.
            if (TextUtils.isEmpty(userDetail.birthday)) {
                birthEditable = true;
                birthText.setText(userDetail.modifyBirthdayDesc);              //设置界面默认提示信息
            } else {
                birthEditable = false;
                // Characters 2 and 3 are masked, e.g. "1990-05-20" is shown as "19**-05-20".
                birthText.setText(new StringBuilder(userDetail.birthday).replace(2, 4, "**"));
                // With the date locked, a right margin of dd_dimen_48px is set on the text and the
                // arrow icon is hidden.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) birthText.getLayoutParams();
                params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dd_dimen_48px), 0);
                birthText.setLayoutParams(params);
                findViewById(R.id.bir_arraow_iv_edit).setVisibility(View.GONE);
            }
        }
        if (userDetail != null && userDetail.name != null) {
            nameEdit.setText(userDetail.name);
        }
        if (userDetail != null && userDetail.getEmail() != null) {
            emailEdit.setText(userDetail.getEmail());
        }
        // The number comes from the profile when it has tel, otherwise from the account, and is
        // masked by StringUtils2.maskPhone; with neither it stays empty.
        String originTel = "";
        Account account = app.getAccount();
        if (userDetail != null && userDetail.tel != null) {
            originTel = StringUtils2.maskPhone(userDetail.tel);
        } else if (account != null) {
            originTel = StringUtils2.maskPhone(account.tel);
        }
        // The country code is chosen separately from the number: profile code first, then account
        // code. Code 86 is shown with no prefix; any other code adds "+code ", e.g. 852 gives
        // "+852 " followed by the masked number.
        if (userDetail != null && !TextUtils.isEmpty(userDetail.countryCode)) {
            if ("86".equals(userDetail.countryCode)) {
                phoneText.setText(originTel);
            } else {
                phoneText.setText("+" + userDetail.countryCode + " " + originTel);
            }
        } else if (account != null && !TextUtils.isEmpty(account.countryCode)) {
            if ("86".equals(account.countryCode)) {
                phoneText.setText(originTel);
            } else {
                phoneText.setText("+" + account.countryCode + " " + originTel);
            }
        } else {
            phoneText.setText(originTel);
        }
        // A null profile defaults to 男 with the male icon; sex 1 is male, and every other value,
        // including 0, is shown as 女. A monitor event is recorded only in the two profile cases.
        if (userDetail == null) {
            sexText.setText("男");
            headImage.setImageResource(ResourceIds.Drawable2.icon_passenger_man);
        } else if (userDetail.sex == 1) {
            MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_xs");
            sexText.setText("男");
            headImage.setImageResource(ResourceIds.Drawable2.icon_passenger_man);
        } else {
            sexText.setText("女");
            headImage.setImageResource(ResourceIds.Drawable2.icon_passenger_woman);

            MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_ns");
        }
        // A remote photo URL, when present, replaces the default icon and is loaded at 200 by 200.
        if (userDetail != null && !TextUtils.isEmpty(userDetail.picUrl)) {
            Sdk.getLocationService().loadImageSized(userDetail.picUrl, headImage, 200, 200);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18119, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Taps judged too fast by DeviceUtils.isFastClick are dropped before dispatch, so a quick
        // double tap on save does not send a second request.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (id == R.id.title_save) {//保存
            if (validateInput()) {
                // Sex is read from the label text, not from userDetail: 男 sends "1" and anything
                // else sends "2". The email is trimmed, but the name is sent as typed after
                // validateInput has passed.
                submitUserInfo(nameEdit.getText().toString(), "男".equals(sexText.getText()) ? "1" : "2", birthday, emailEdit.getText().toString().trim());
            }

        } else if (id == R.id.back_title) {
            // Back from the title bar reports RESULT_OK whether or not anything was saved, as
            // onBackPressed also does.
            setResult(RESULT_OK);
            finish();

        } else if (id == R.id.user_head) {//头像
            // The keyboard is closed before a selector fragment is shown over the form.
            hideInputMethod();
            showOrCloseFragment(true, "photo", null, null);
        } else if (id == R.id.birth) {
            // Taps on a locked birthday do nothing.
            if (birthEditable) {
                showBirthdayPicker();
            }

        } else if (id == R.id.sex_ll_edit_userinfo) {//性别
            hideInputMethod();
            // The current sex is passed as "sex" so the selector can start from it; without a
            // profile, no arguments are given.
            if (userDetail != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("sex", userDetail.sex);
                showOrCloseFragment(true, "sex", bundle, null);
            } else {
                showOrCloseFragment(true, "sex", null, null);
            }
        }

    }

    /**
     * 选择生日
     */
    private void showBirthdayPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideInputMethod();
        // Opens ElectronicOrderTimeFilterFragment with "type" 2 as a date picker. Its
        // ResultCallback turns the picked string into both the submit value and the masked label.
        Class<? extends BaseFragment> timeFilterCls = ElectronicOrderTimeFilterFragment.class;
        // The picker returns yyyy-M-d. It is submitted as yyyy-MM-dd and shown as yyyy年MM月dd日,
        // for example "1990-5-20" is submitted as "1990-05-20" and shown as "19**年05月20日".
        // If parsing fails, the raw picker string is kept for both.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 按照服务端格式时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");// 按照UI要求格式时间
        ElectronicOrderTimeFilterFragment fragment = (ElectronicOrderTimeFilterFragment) BaseFragment.create2(this, timeFilterCls, null, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18143, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null or non-string result leaves both birthday and the label unchanged.
                if (o != null && o instanceof String) {
                    birthday = o.toString();
                    String shownBirthday = birthday;
                    try {
                        Date date = sdf.parse(birthday);
                        birthday = sdf.format(date);
                        shownBirthday = sdf1.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    birthText.setText(new StringBuilder(shownBirthday).replace(2, 4, "**"));
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // The picker's starting date is parsed from the current label, or is 1 Jan 1970 when the
        // label is empty. If parsing fails, defaultDate stays null and is passed as null.
        Date defaultDate = null;
        try {
            defaultDate = TextUtils.isEmpty(birthText.getText().toString()) ? sdf1.parse("1970年01月01日") : sdf1.parse(birthText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bundle.putSerializable("defaultDate", defaultDate);

        fragment.setArguments(bundle);
        showFragment(-1, fragment);
    }

    /**
     * Shows the photo or sex selector, passing fragmentName to showFragment, or closes the
     * fragment of that name when show is false. An unknown name shows nothing, and any exception
     * is printed and swallowed.
     */
    private void showOrCloseFragment(boolean show, String fragmentName, Bundle bundle, ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), fragmentName, bundle, resultCallback}, this, changeQuickRedirect, false, 18121, new Class[]{Boolean.TYPE, String.class, Bundle.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (show) {
                if ("photo".equals(fragmentName)) {
                    showFragment(fragmentName, -1, createFragment(PhotoSelectorFragment.class, bundle, resultCallback));
                }
                if ("sex".equals(fragmentName)) {
                    showFragment(fragmentName, -1, createFragment(SexSelectorFragment.class, bundle, resultCallback));
                }
            } else {
                closeFragment(fragmentName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the label that the save handler reads, and mirrors the choice into userDetail.sex (男
     * gives 1, anything else 2) so the next opening of the sex selector receives the new value.
     * Nothing reaches the server until the user saves.
     */
    public void setSexText(String sexStr) {
        if (PatchProxy.proxy(new Object[]{sexStr}, this, changeQuickRedirect, false, 18122, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sexText != null) {
            sexText.setText(sexStr);
        }
        if (userDetail != null) {
            userDetail.sex = TextUtils.equals(sexStr, "男") ? 1 : 2;
        }

    }

    /**
     * 检查输入内容
     */
    private boolean validateInput() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18123, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Checks run in order and stop at the first failure, each with its own toast: an empty
        // name, then a name of only whitespace, then a name containing emoji. Email and birthday
        // are not checked.
        if (StringUtils2.isEmpty(nameEdit.getText().toString())) {
            showToast(getString(R.string.myuser_edit_info_name_empty_toast));
            return false;
        }
        if (StringUtils2.isEmpty(nameEdit.getText().toString().trim())) {
            showToast(getString(R.string.myuser_edit_info_name_toast));
            return false;
        } else if (StringUtils2.containsEmoji(nameEdit.getText().toString())) {
            showToast(getString(R.string.myuser_name_emoji_tips));
            return false;
        }

        return true;
    }

    /**
     * 通过mapi接口 提交用户输入的用户信息
     */
    private void submitUserInfo(final String name, String sex, String bday, final String email) {
        if (PatchProxy.proxy(new Object[]{name, sex, bday, email}, this, changeQuickRedirect, false, 18124, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All four fields go in one request; sex is "1" or "2", and bday may be empty.
        MyUserModifyPersonInfoRequest request = new MyUserModifyPersonInfoRequest();
        request.setGender(sex);
        request.setName(name);
        request.setBirthday(bday);
        request.setEmail(email);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18144, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Content "true" is the only success case: the app-wide user name is updated, a
                // toast is shown and the screen finishes with RESULT_OK. Any other content shows
                // the server message and leaves the form open. A null response or content shows
                // nothing.
                if (response != null && response.getContent() != null) {
                    if ("true".equals(response.getContent())) {
                        app.updateUserName(name);
                        showToast(getString(R.string.myuser_save_success), true);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(response.getMsg());
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean networkConsumingCanceled, Object response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(networkConsumingCanceled ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 18145, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Only an HttpMapiResponse with a non-empty message is shown; every other failure
                // is silent.
                if (response != null && response instanceof HttpMapiResponse) {
                    HttpMapiResponse httpResponse = (HttpMapiResponse) response;
                    String msg = httpResponse.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        hideInputMethod();
                        showToast(msg);
                    }
                }
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                // Asks MapiClient to show its loading indicator while the request runs.
                return true;
            }
        });
    }

    /**
     * 上传头像接口
     */
    private void uploadImage(String key, final String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 18125, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path means there is nothing to upload, so no request is sent.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        MyUserUploadImgRequest myuserUploadImgRequest = new MyUserUploadImgRequest();
        // The file is the single part of a multipart map keyed by key, which handleCropResult sets
        // to "imageBinarydData".
        Map<String, File> files = new HashMap<String, File>(16);
        files.put(key, new File(value));
        myuserUploadImgRequest.setMultiFileMap(files);
        MapiClient.send(this, myuserUploadImgRequest, new MapiCallback<HttpMapiResponse<Object>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18146, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Code 1 is success. The head view then shows the uploaded file decoded locally,
                // and RESULT_OK is set without finishing. Other codes and failures show nothing.
                if (response != null && response.getCode() == 1) {
                    headImage.setImageBitmap(loadBitmap(value));
                    showToast(getString(R.string.myuser_edit_info_upload_success));
                    //跟新了
                    setResult(RESULT_OK);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean networkConsumingCanceled, Object response) {
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result is set before the default back handling, so it is in place when the activity
        // closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 拍照
     */
    public void takePhotoWithPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When BaseConfig turns off the XXPermissions path, requestCameraPermissions is used
        // instead, and its answer arrives in onRequestPermissionsResult.
        if (!BaseConfig.getInstance().getUseXxpermissionMethod()) {
            requestCameraPermissions();
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // All three permissions must already be held to open the camera at once. Otherwise a tip
        // is shown at the top, and the request follows 100 ms later.
        boolean isGranted = XXPermissions.isGranted(this, permissions);
        if (isGranted) {
            openCamera();
            return;
        }
        TopDialogHelper.showPermissionTip(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18147, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                XXPermissions.with(MyUserEditInfo.this)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (PatchProxy.proxy(new Object[]{permissions, new Byte(all ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18148, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The camera opens only when every requested permission was
                                // granted; a partial grant only hides the tip.
                                if (all) {
                                    openCamera();
                                }
                                // The tip is hidden 500 ms after the answer, on both grant and
                                // denial.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18150, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        TopDialogHelper.hide();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                if (PatchProxy.proxy(new Object[]{permissions, new Byte(never ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18149, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18151, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        TopDialogHelper.hide();
                                    }
                                }, 500);
                            }
                        });

            }
        }, 100);

    }

    public void requestCameraPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same three permissions as the XXPermissions path. Request code 1000 ties the answer to
        // onRequestPermissionsResult, and SnackBarEvent(6, true) shows a tip before the system
        // dialog.
        final String[] PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        //检查权限是否已被授权
        if (PermissionSnackBarUtils.hasPermissions(this, PERMISSIONS)) {
            //用户已经同意该权限
            openCamera();
        } else {
            // 没有该权限 显示权限提示
            PermissionSnackBarUtils.handleEvent(new SnackBarEvent(6, true));
            //申请授权
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1000);
        }
    }

    /**
     * 权限独立,用于拍照获取照片
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 18129, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Starts true only for a non-empty result, so a cancelled request with no grant
                // results counts as denied; a single denied entry is enough to keep the camera
                // closed.
                boolean isAllGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    openCamera();
                }
                // The permission tip is hidden 460 ms later, whatever the outcome.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18152, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        PermissionSnackBarUtils.hide();
                    }
                }, 460);
                break;
            default:
                break;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The camera is told to write to a new file named System.currentTimeMillis() plus ".png",
        // inside the app's external files directory "user".
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (DeviceUtils.isExternalStorageUsable()) {
            File file = getExternalFilesDir("user");
            if (file != null) {
                String dirPath = file.getPath();
                if (dirPath != null && ensureDirectory(dirPath)) {
                    String fileName = System.currentTimeMillis() + ".png";
                    // photoPath is set before the camera starts, because result 101 reads the
                    // photo from this path.
                    photoPath = dirPath + "/" + fileName;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 24
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(dirPath, fileName)));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dirPath, fileName)));
                    }
                    try {
                        // If no app can handle the intent, the exception is only printed and no
                        // toast appears; the toast below is reached only when the directory could
                        // not be prepared.
                        startActivityForResult(intent, 101);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        // Reached when external storage is unusable, the files directory is null, or
        // ensureDirectory returns false.
        showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
    }

    /**
     * Returns false only when external storage is not mounted. A missing directory is created, and
     * the result of mkdirs is not checked.
     */
    private boolean ensureDirectory(String dir) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir}, this, changeQuickRedirect, false, 18131, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean available = isExternalStorageMounted();
        if (!available) {
            return false;
        }
        File parentFile = new File(dir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return true;
    }

    /**
     * 从相册中获取图片
     */
    public void openAlbum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Picks from the external images collection; the choice comes back as request 102, with
        // the content URI in the result data.
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, 102);
        } catch (SecurityException e) {
            // A SecurityException gets a toast; any other failure to launch is only printed.
            e.printStackTrace();
            showToast(getString(R.string.action_open_ablum_fail));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickImageWithPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same flow as the XXPermissions branch of takePhotoWithPermission, with the same three
        // permissions, ending in openAlbum instead of openCamera.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        boolean isGranted = XXPermissions.isGranted(this, permissions);
        if (isGranted) {
            openAlbum();
            return;
        }
        TopDialogHelper.showPermissionTip(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18153, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                XXPermissions.with(MyUserEditInfo.this)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (PatchProxy.proxy(new Object[]{permissions, new Byte(all ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18154, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (all) {
                                    openAlbum();
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18156, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        TopDialogHelper.hide();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                if (PatchProxy.proxy(new Object[]{permissions, new Byte(never ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18155, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18157, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        TopDialogHelper.hide();
                                    }
                                }, 500);
                            }
                        });
            }
        }, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 18134, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results other than RESULT_OK are ignored for every request code, but super is still
        // called afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Camera result: a photo with a non-zero rotation from BitmapUtils is decoded
                    // down-sampled, rotated and written back over photoPath on a background thread
                    // before cropping. A photo needing no rotation goes straight to the crop
                    // screen.
                    final int degrees = BitmapUtils.getRotationDegrees(photoPath);
                    if (degrees != 0) { //需要旋转的情况
                        Bitmap mPhoto = null;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        try {
                            // If reading the bounds throws, inSampleSize keeps its default and the
                            // image is decoded at full size.
                            opts.inSampleSize = calculateInSampleSize(photoPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // rotateBitmap recycles the decoded bitmap and returns the rotated copy;
                        // saving and cropping run only when that copy is non-null.
                        mPhoto = rotateBitmap(degrees, BitmapFactory.decodeFile(photoPath, opts));
                        if (mPhoto != null) {
                            saveAndCrop(mPhoto, photoPath);
                        }
                    } else {
                        try {
                            startCrop(Uri.fromFile(new File(photoPath)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 102:
                    // Album result: the picked content URI goes straight to the crop screen; a
                    // missing URI ends the flow.
                    if (data == null || data.getData() == null) {
                        break;
                    }
                    startCrop(data.getData());
                    break;
                case 103: //剪切完成
                    // Crop result: the output URI in the intent points at the cropped file, which
                    // is then uploaded.
                    if (data == null) {
                        break;
                    }
                    handleCropResult(data);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads only the image bounds, then doubles the sample size until both scaled sides fit the
     * screen. Example: a 4000x3000 photo on a 1080x1920 screen fails at 1 (height 3000 > 1920) and
     * at 2 (width 2000 > 1080); at 4 it is 1000x750 and fits, so 4 is returned.
     */
    private int calculateInSampleSize(String outPath) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{outPath}, this, changeQuickRedirect, false, 18135, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. The stream is
        // closed in finally even if decoding throws.
        options.inJustDecodeBounds = true;
        InputStream is = null;
        try {
            is = new FileInputStream(outPath);
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int inSampleSize = 1;
        // If the bounds could not be read, outWidth and outHeight are -1, so the loop ends at once
        // and 1 is returned.
        while (options.outHeight / inSampleSize > height || options.outWidth / inSampleSize > width) {
            inSampleSize *= 2;
        }
        Logger.d("sampleSize == " + inSampleSize);
        return inSampleSize;
    }

    //保存并剪切
    private void saveAndCrop(final Bitmap bitmap, final String path) {
        if (PatchProxy.proxy(new Object[]{bitmap, path}, this, changeQuickRedirect, false, 18136, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JPEG write runs on a new thread so the main thread is not blocked. The crop is
        // posted back to the handler in finally, so it starts even if the write failed, using
        // whatever the file then holds.
        if (bitmap != null) {
            Runnable cropOp = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18158, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Uri data = Uri.fromFile(new File(path));
                    startCrop(data);
                }
            };

            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18159, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        compressBitmapToFile(bitmap, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        handler.post(cropOp);
                    }
                }


            });
            th.start();
        }
    }

    /**
     * Overwrites path with the bitmap as JPEG at quality 90. Open failures are logged, and the
     * stream is closed in finally.
     */
    private void compressBitmapToFile(Bitmap bitmap, String path) {
        if (PatchProxy.proxy(new Object[]{bitmap, path}, this, changeQuickRedirect, false, 18137, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException err) {
            Logger.e("Cannot open file: " + path);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recycling is posted to the handler after the write, so the pixels are released only once
        // compress has finished with them; this happens even when opening the file failed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18160, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bitmap.recycle();
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 18138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the camera output path across recreation; onCreate reads it back under the same
        // key.
        outState.putString("photopath", photoPath);
        super.onSaveInstanceState(outState);
    }

    private void startCrop(Uri data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18139, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without usable external storage the crop is not started, and a storage toast is shown.
        if (!DeviceUtils.isExternalStorageUsable()) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
            return;
        }
        try {
            // The crop output always goes to one file, cropped.jpg in the external cache
            // directory, reused on each crop. A null cache directory ends in the
            // NullPointerException branch with the same toast as an IOException.
            File saved = new File(getExternalCacheDir().getPath(), "cropped.jpg");
            saved.createNewFile();
            Uri output = Uri.fromFile(saved);
            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            intent.setData(data);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Asks CropImageActivity for a 200 by 200 result, the same size used to load the
            // remote photo. The result comes back as request 103.
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            startActivityForResult(intent, 103);
        } catch (IOException e) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
        } catch (NullPointerException e) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
        }
    }

    private void handleCropResult(Intent result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18140, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uploads the file behind the output URI under the part name "imageBinarydData".
        final Uri resultUri = getOutputUri(result);
        uploadImage("imageBinarydData", resultUri.getPath());
    }


    /**
     * Decodes the whole file at full size. A missing file returns null, and the stream is closed
     * in every case.
     */
    private Bitmap loadBitmap(String fname) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fname}, this, changeQuickRedirect, false, 18141, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(fname);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Builds a rotated copy through a Matrix with filtering on, then recycles the input, so
     * callers must not use the bitmap they passed in.
     */
    private static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{degrees, bitmap}, null, changeQuickRedirect, true, 18113, new Class[]{int.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        bitmap.recycle();
        return rotatedBitmap;
    }

    private static boolean isExternalStorageMounted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18114, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // True only when the external storage state equals MEDIA_MOUNTED; read-only media counts
        // as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static Uri getOutputUri(Intent data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 18115, new Class[]{Intent.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // Reads the crop output URI from the result intent under MediaStore.EXTRA_OUTPUT; it is
        // null when the crop screen put none there.
        final Uri mOutputUri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return mOutputUri;
    }
}
