/*
 * Lets the user edit profile details (name, gender, email, birthday) and replace the avatar, then
 * sends the changes to the server. onCreate fills the form from the serialized "info" entry in the
 * launching intent and falls back to the stored account for the phone number and area code.
 * onClick checks the name length and the email format before it builds a UserInfoRequest. The
 * avatar goes through PhotoSelectorFragment, then onActivityResult: request 101 reads the file at
 * photoPath, 102 takes a Uri from the result intent, and 103 is the crop result, which gets
 * uploaded. The public photoPath is kept in the saved state, and static accessors let helper
 * classes that hold only the activity reach its private fields and methods.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.crop.CropImageActivity;
import com.ixratia.ucar.fragment.ElectronicOrderTimeFilterFragment;
import com.ixratia.ucar.fragment.PhotoSelectorFragment;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.NameTextWatcher;
import unnamed.ShowBitmapRunnable;
import unnamed.BirthPickCallback;
import unnamed.NameEmptyDialogCallback;
import unnamed.NameLengthDialogCallback;
import unnamed.EmailErrorDialogCallback;
import unnamed.SaveInfoCallback;
import unnamed.UploadCallback;
import unnamed.SaveCallback;
import unnamed.SaveBitmapRunnable;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.Analytics;
import unnamed.UserInfo;
import unnamed.UserDetailEntry;
import unnamed.UserInfoRequest;
import unnamed.UploadRequest;
import unnamed.ClickGuard;
import unnamed.ScreenUtils;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.Logger2;
import unnamed.PhoneFormatUtils;
import unnamed.ImageLoader;

public class MyUserEditInfo extends BaseActivity implements View.OnClickListener {
    private RadioButton manRadio, womanRadio;// 性别选择
    private EditText nameEdit, emailEdit, birthEdit;// 姓名，邮箱， 生日
    private UserDetailEntry userInfo;// 用户信息
    private ImageView headImage;// 用户头像
    private TextView titleSave;//保存
    private TextView phoneText;//手机号码
    /**
     * True only when the passed entry has no birthday. The birth field opens the date picker only
     * while this is true, so a birthday that is already saved cannot be changed here.
     */
    private boolean birthEmpty = false;

    private RelativeLayout hintLayout;// 提示
    private TextView hintText;// 提示

    /**
     * The static accessors below take the activity as a parameter, so code outside the class can
     * reach private views, state and methods with only a reference to it.
     */
    public static RelativeLayout getHintLayout(MyUserEditInfo activity) {
        return activity.hintLayout;
    }

    public static void cropImage(MyUserEditInfo activity, Uri uri) {
        activity.startCrop(uri);
    }

    public static EditText getBirthEdit(MyUserEditInfo activity) {
        return activity.birthEdit;
    }

    public static Bitmap getBitmap(String path) {
        return loadBitmap(path);
    }

    public static boolean isBirthEmpty(MyUserEditInfo activity) {
        return activity.birthEmpty;
    }

    public static ImageView getHeadImage(MyUserEditInfo activity) {
        return activity.headImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_edit_userinfo_layout);
        initTitle(R.string.myuser_edit_info);

        titleSave = (TextView) findViewById(R.id.title_save);
        hintText = (TextView) findViewById(R.id.tv_hint);
        hintLayout = (RelativeLayout) findViewById(R.id.rl_hint);
        nameEdit = (EditText) findViewById(R.id.name);
        phoneText = (TextView)findViewById(R.id.phone);

        manRadio = (RadioButton) findViewById(R.id.man);
        womanRadio = (RadioButton) findViewById(R.id.woman);
        headImage = (ImageView) findViewById(R.id.user_head);
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        headImage.setOnClickListener(this);
        emailEdit = (EditText) findViewById(R.id.email);
        birthEdit = (EditText) findViewById(R.id.birth);
        birthEdit.setOnClickListener(this);
        // The activity can be recreated while another activity is running for a result. Restoring
        // photoPath here keeps request 101 pointing at the right file instead of a null path.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photopath");
        }
        // userInfo can be null here, and every later use of it checks for null first.
        userInfo = (UserDetailEntry) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.birthday)) {
                birthEmpty = false;
                birthEdit.setText(userInfo.birthday);
                // A birthday that is already set is shown in a separate text colour. Otherwise
                // only the entry's birthHint appears, as placeholder text.
                birthEdit.setTextColor(getResources().getColor(R.color.myuser_text_black_trans_26));
            } else {
                birthEmpty = true;
                birthEdit.setHint(userInfo.birthHint);
            }
        }
        titleSave.setOnClickListener(this);
        if (userInfo != null && userInfo.name != null) {
            nameEdit.setText(userInfo.name);
        }

        if (userInfo != null && userInfo.email != null) {
            emailEdit.setText(userInfo.email);
        }
        // The hint banner is visible only when the name is blank and the entry has a hint. When a
        // name is present, the hint text is still loaded but the layout stays hidden.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            if (userInfo != null && userInfo.hint != null) {
                hintText.setText(userInfo.hint);
                hintLayout.setVisibility(View.VISIBLE);
            } else {
                hintLayout.setVisibility(View.GONE);
            }
        } else {
            if (userInfo != null && userInfo.hint != null) {
                hintText.setText(userInfo.hint);
            }
            hintLayout.setVisibility(View.GONE);
        }

        String content;
        // The phone number comes from the entry when it has one; otherwise it comes from the
        // account stored by PilotApp.
        if (userInfo != null && userInfo.phoneNumber != null) {
            content = PhoneFormatUtils.formatPhone(userInfo.phoneNumber);
        } else {
            UserInfo userInfoLogin = PilotApp.loadAccount();
            content = PhoneFormatUtils.formatPhone(userInfoLogin.phoneNumber);
        }

        UserInfo info = PilotApp.loadAccount();
        // The area code is taken from the entry first, then from the stored account, and otherwise
        // left out. For example, areaCode "86" gives "+86 " followed by the formatted number.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.areaCode)) {
            phoneText.setText("+" + userInfo.areaCode + " " + content);
        } else if (info != null && !TextUtils.isEmpty(info.areaCode)) {
            phoneText.setText("+" + info.areaCode + " " + content);
        } else {
            phoneText.setText(content);
        }

        // With a null entry the form defaults to man and logs no event. A sex of 1 selects man,
        // and any other value, 0 included, selects woman with the matching default avatar.
        if (userInfo == null) {
            manRadio.setChecked(true);
            headImage.setImageResource(R.drawable.icon_passenger_man);
        } else if (userInfo.sex == 1) {
            Analytics.onEvent(context, "GR_xs");
            manRadio.setChecked(true);
            headImage.setImageResource(R.drawable.icon_passenger_man);
        } else {
            womanRadio.setChecked(true);
            headImage.setImageResource(R.drawable.icon_passenger_woman);
            Analytics.onEvent(context, "GR_ns");
        }
        // A literal "null" string is treated like an empty URL, so the default avatar set above is
        // kept.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.headUrl) && !userInfo.headUrl.equals("null")) {
            ImageLoader.getInstance().displayImage(userInfo.headUrl, headImage);
        }

        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.title_save:
                // Taps that ClickGuard reports as too fast are dropped, so a double tap cannot
                // send the request twice.
                if (!ClickGuard.isFastClick()) {
                    boolean match = true;
                    // 验证姓名是否为空
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        match = false;
                        DialogParams dialogParams = DialogParams.create(getString(R.string.myuser_edit_info_name_dialog), getString(R.string.action_sure));
                        new DialogBuilder().show(this, dialogParams, new NameEmptyDialogCallback(this));
                    } else {
                        // 非单字节字符按两个字符计算长度
                        String s = nameEdit.getText().toString().trim().replaceAll("[^\\x00-\\xff]", "**");
                        // Example: "李明" becomes "****", length 4, and passes. "Tom" has length 3
                        // and fails. The upper limit allows 30 single-byte characters or 15 wide
                        // ones.
                        if (s.length() > 30 || s.length() < 4) {
                            match = false;
                            DialogParams dialogParams = DialogParams.create(getString(R.string.myuser_edit_info_name_length), getString(R.string.action_sure));
                            new DialogBuilder().show(this, dialogParams, new NameLengthDialogCallback(this));
                        } else {
                            //验证邮箱是否合法
                            String allEmail = "^[\\w]+[\\w\\.\\-\\+\\_]+@[\\w\\.\\-\\_]+\\.[\\w]+$";
                            Pattern pattern = Pattern.compile(allEmail);
                            boolean emailMatcher = pattern.matcher(emailEdit.getText().toString().trim()).matches();
                            if (!emailMatcher && !TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
                                match = false;
                                DialogParams dialogParams = DialogParams.create(getString(R.string.account_email_wrong),
                                        getString(R.string.action_sure));
                                new DialogBuilder().show(this, dialogParams, new EmailErrorDialogCallback(this));
                            }
                        }
                    }

                    if (match) {
                        // Validation used the trimmed text, but the request sends the raw field
                        // text passed through StringUtils.filterText.
                        String name = nameEdit.getText().toString();
                        String userName = StringUtils.filterText(name);
                        // If neither radio button is checked, gender stays "2".
                        String gender = "2";
                        if (manRadio.isChecked()) {
                            gender = "1";
                        } else if (womanRadio.isChecked()) {
                            gender = "2";
                        }

                        String userEmail = emailEdit.getText().toString().trim();
                        // The birthday is sent exactly as the field shows it, even when it is
                        // empty.
                        String userBirth = birthEdit.getText().toString();
                        UserInfoRequest request = new UserInfoRequest(this);
                        request.params.put("gender", gender);
                        request.params.put("name", userName);
                        request.params.put("email", userEmail);
                        request.params.put("birthday", userBirth);
                        request.execute(new SaveInfoCallback(MyUserEditInfo.this, userName, userEmail));
                    }
                }
                break;
            case R.id.user_head:
                try {
                    // The condition is always true, so a new PhotoSelectorFragment is shown every
                    // time. Any exception from showing it is only printed.
                    showFragment("photo", -1,
                            "photo".equals("photo") ? new PhotoSelectorFragment() : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.birth:
                if (birthEmpty) {
                    hideInputMethod();// 隐藏输入法

                    // Both formats go to BirthPickCallback: one with dashes and one with Chinese
                    // year, month and day markers. The second format also parses the field below.
                    SimpleDateFormat httpDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat uiDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    ElectronicOrderTimeFilterFragment electronicOrderTimeFilterFragment =
                            (ElectronicOrderTimeFilterFragment) BaseFragment.instantiate(
                                    this, ElectronicOrderTimeFilterFragment.class, null,
                                    new BirthPickCallback(this, httpDateFormat, uiDateFormat));
                    Bundle args = new Bundle();
                    args.putInt("type", 2);
                    Date date = null;
                    try {
                        // An empty field defaults the picker to 1970年01月01日. Text in any other
                        // format throws ParseException, which leaves defaultDate null.
                        date = TextUtils.isEmpty(birthEdit.getText().toString()) ? uiDateFormat.parse("1970年01月01日") : uiDateFormat.parse(birthEdit.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    args.putSerializable("defaultDate", date);

                    electronicOrderTimeFilterFragment.setArguments(args);
                    showFragment(-1, electronicOrderTimeFilterFragment);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Every other tag value, and any read
     * failure, gives 0.
     */
    private static int readExifRotation(String path) {
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
            int state = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (state) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and the superclass still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    int degree = readExifRotation(photoPath);//读取相片原始信息
                    if (0 != degree) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        try {
                            // If bounds reading fails, inSampleSize keeps its default of 0, which
                            // BitmapFactory treats as no downsampling.
                            options.inSampleSize = calculateSampleSize(photoPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap src = BitmapFactory.decodeFile(photoPath, options);

                        Matrix matrix = new Matrix();
                        // The rotated copy replaces the decoded source, and the source is recycled
                        // straight away to free its memory.
                        matrix.postRotate(degree);
                        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                        src.recycle();//回收
                        if (bitmap != null) {
                            final String path = photoPath;
                            if (bitmap != null) {
                                // Writing the JPEG back over photoPath happens on a new thread so
                                // the file work stays off the UI thread. SaveCallback receives the
                                // same path.
                                new Thread(new SaveBitmapRunnable(this, bitmap, path, new SaveCallback(MyUserEditInfo.this, path))).start();
                            }
                        }
                    } else {
                        // An upright photo needs no rewrite and goes straight to cropping.
                        startCrop(Uri.fromFile(new File(photoPath)));
                    }
                    break;
                case 102:
                    startCrop(data.getData());
                    break;
                case 103:
                    if (data != null) {
                        // The "output" extra is the destination Uri that startCrop put into the
                        // crop intent. The file at that path is uploaded under the form field
                        // "imageBinarydData".
                        String path = ((Uri) data.getParcelableExtra("output")).getPath();
                        if (!TextUtils.isEmpty(path)) {
                            List<File> files = new ArrayList<File>();
                            files.add(new File(path));
                            new UploadRequest(this).execute(new UploadCallback(this, path), "imageBinarydData", files);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads only the image bounds, then doubles the sample size until both scaled sides fit the
     * screen. Example: a 4000 by 3000 photo on a 1920 by 1080 screen tries 1 (4000 > 1920), then 2
     * (2000 > 1920), then 4 (1000 and 750 fit), so it returns 4. The result is always a power of
     * two.
     */
    private int calculateSampleSize(String pathName) throws IOException {
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pathName);
            BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(this);
        int outMaxHeight = metrics.heightPixels;
        int outMaxWidth = metrics.widthPixels;
        for (; options.outHeight / sampleSize > outMaxHeight
                || options.outWidth / sampleSize > outMaxWidth; sampleSize <<= 1)
            ;

        Logger2.logDebug("sampleSize == " + sampleSize);
        return sampleSize;
    }

    /**
     * The path of the photo file that request 101 reads. It is saved in onSaveInstanceState and
     * restored in onCreate.
     */
    public String photoPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("photopath", photoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * The crop always writes to the same cropped.jpg in the external cache, so each crop
     * overwrites the last one. The crop asks for 1080 by 1080 output, and its result arrives as
     * request 103.
     */
    private void startCrop(Uri srcUri) {
        if (!StorageUtils.isExternalStorageAvailable()) {
            showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
        } else {
            File file = new File(getExternalCacheDir().getPath(), "cropped.jpg");
            try {
                file.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, the storage toast is shown and no crop activity
                // starts.
                showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
                return;
            }
            Uri destUri = Uri.fromFile(file);
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(srcUri);
            intent.putExtra("output", destUri);
            intent.putExtra("outputX", 1080);
            intent.putExtra("outputY", 1080);
            startActivityForResult(intent, 103);
        }
    }

    /**
     * Overwrites path with a JPEG at quality 90. A write failure is only logged, and the bitmap is
     * still posted to the activity's handler for display.
     */
    public static void saveBitmap(MyUserEditInfo activity, Bitmap bitmap, String path) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (IOException e) {
            Logger2.logError("Cannot open file: " + path);
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        activity.handler.post(new ShowBitmapRunnable(activity, bitmap));
    }

    /**
     * Returns null if the file is missing or cannot be decoded, at full resolution with no
     * sampling.
     */
    private static Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            input = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
}
