/*
 * Collects a real name, an ID number and three photos (ID front, ID back and a hand-held photo),
 * then uploads them as one multipart request and, on success, moves to setting a new phone number.
 * initSubView binds the views, wires the listeners and then reads intent extras that may replace
 * the editable name and ID fields with fixed text. Front and back images come back through
 * onActivityResult under request code 1; they are downsampled and saved as fixed-name JPEGs. The
 * hand-held photo comes from the camera under request code 2 and is rotated and recompressed on a
 * worker thread, which reports back to the main thread through the handler. Each finished image
 * sets a selected flag and calls updateSubmitState, which enables the next button only when the
 * text and all three flags are in place. Most methods first offer the call to PatchProxy and
 * return early with its result when it reports the call supported.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.vip.fragment.UploadVerificationChooserFragment;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.UploadDataRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapUtils;
import unnamed.ChooserLauncher;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import unnamed.GroupSpacingWatcher;
import unnamed.IoUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.OrderFlowCallbacks;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.R2;

/**
 * Runs under BaseHeaderActivity, which supplies the layout hook and the initSubView callback. All
 * of its screen state lives in the fields declared after the methods.
 */
public class UploadVerificationDataActivity extends BaseHeaderActivity implements View.OnClickListener {

@Override
public void initSubView(View view) {
        // When PatchProxy reports the call as supported, a replacement has already handled it and
        // the rest of the body is skipped. The same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18233, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
        }
        // The order matters: initListeners and loadIntentData both use the views that init looks
        // up, so init must run first.
        init(view);
        initListeners();
        loadIntentData();
}

private void init(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18234, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
        }
        nextButton = (Button) view.findViewById(R.id.next_btn);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        realNameEdit = (ClearableEditText) view.findViewById(R.id.real_name_edit);
        idNoEdit = (KeyboardEditText) view.findViewById(R.id.id_no_edit);
        defaultRealName = (TextView) view.findViewById(R.id.default_real_name);
        defaultIdNo = (TextView) view.findViewById(R.id.default_id_no);

        frontImg = (ImageView) view.findViewById(R.id.front_img);
        uploadFrontHint = (TextView) view.findViewById(R.id.upload_front_hint);
        frontPicIcon = (ImageView) view.findViewById(R.id.front_pic_icon);

        backImg = (ImageView) view.findViewById(R.id.back_img);
        uploadBackHint = (TextView) view.findViewById(R.id.upload_back_hint);
        backPicIcon = (ImageView) view.findViewById(R.id.back_pic_icon);

        holdImg = (ImageView) view.findViewById(R.id.hold_img);
        uploadHoldHint = (TextView) view.findViewById(R.id.upload_hold_hint);
        holdPicIcon = (ImageView) view.findViewById(R.id.hold_pic_icon);

}

private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18235, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        Intent intent = getIntent();
        // A missing "checked" extra reads as false, which makes goBack go straight to the
        // change-number screen with no dialog.
        checkedFlagIntent = intent.getBooleanExtra("checked", false);
        presetName = intent.getStringExtra("name");
        presetIdNo = intent.getStringExtra("id_no");
        // Both extras must be present. If only one arrives, the editable name and ID fields stay
        // in use and the preset flags stay false.
        if (presetName != null && presetIdNo != null) {
                realNameEdit.setVisibility(View.GONE);
                defaultRealName.setText(presetName);
                defaultRealName.setVisibility(View.VISIBLE);
                // presetNameSet and presetSet are always set together here, so the preset branch
                // of updateSubmitState needs both extras.
                presetNameSet = true;

                idNoEdit.setVisibility(View.GONE);
                defaultIdNo.setText(presetIdNo);
                defaultIdNo.setVisibility(View.VISIBLE);
                presetSet = true;
        }
}

private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18236, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        nextButton.setOnClickListener(this);
        // The button starts disabled and is enabled only by updateSubmitState.
        nextButton.setEnabled(false);
        frontPicIcon.setOnClickListener(this);
        backPicIcon.setOnClickListener(this);
        holdPicIcon.setOnClickListener(this);
        // These touch listeners return false, so hiding the custom keyboard does not consume the
        // event and the click, scroll or focus still happens.
        frontPicIcon.setOnTouchListener(new View.OnTouchListener()
        {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                        hideKeyboard();
                        return false;
                }
        });
        backPicIcon.setOnTouchListener(new View.OnTouchListener()
        {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                        hideKeyboard();
                        return false;
                }
        });
        holdPicIcon.setOnTouchListener(new View.OnTouchListener()
        {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                        hideKeyboard();
                        return false;
                }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener()
        {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                        hideKeyboard();
                        return false;
                }
        });
        realNameEdit.setOnTouchListener(new View.OnTouchListener()
        {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                        hideKeyboard();
                        return false;
                }
        });
        // Each edit to the name re-checks whether the form can be submitted.
        realNameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                        updateSubmitState();
                }

        });

        // Formats the ID number into groups of 3, 3, 4, 4 and 4 characters, 18 in total, and
        // re-checks the submit state after each format pass.
        idNoEdit.addTextChangedListener(new GroupSpacingWatcher(
                new int[]{3, 3, 4, 4, 4}, idNoEdit, new GroupSpacingWatcher.OnFormatCallback() {
                @Override
                public void callback() {
                        updateSubmitState();
                }
        }));
        // The field is reset before it is bound to the ID keyboard. keyboardCallback supplies the
        // container, keyboard view and anchor the keyboard is shown in.
        idNoEdit.reset();
        idNoEdit.setKeyboardConfig(KeyboardUtil.Type.ID_KEYBOARD, keyboardCallback);

}

@Override
public int getLayoutResId() {
        return R.layout.activity_upload_files_verification_layout;
}

@Override
public void finishToSuper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18237, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // While the chooser overlay is open, going back closes the overlay and drops the reference
        // instead of leaving the screen.
        if (this.chooserFragment != null) {
                this.chooserFragment.closeSelf();
                this.chooserFragment = null;
        } else {
                goBack();
        }
}

private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18238, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                KeyboardUtil.getInstance().hide();
        }
}

private void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18239, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // Coming from a checked flow, the user must confirm. "Give up" opens member info
        // management and finishes this screen, while "continue" does nothing and stays here.
        if (checkedFlagIntent){
                DialogUtils.showTwoButtonDialog(context, getString(R.string.upload_id_back_title), getString(R.string.action_give_up),
                        getString(R.string.action_continue), new OrderFlowCallbacks.ActionListener() {
                                @Override
                                public void onFirstAction() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18263, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                        }
                                        Intent memberIntent = new Intent();
                                        memberIntent.setClass(UploadVerificationDataActivity.this, MemberInfoManageActivity.class);
                                        startActivity(memberIntent);
                                        UploadVerificationDataActivity.this.finish();
                                }

                                @Override
                                public void onSecondAction() {
                                }
                        });
        } else {
                // Opens the change-number screen without finishing this one.
                Intent intent = new Intent();
                intent.setClass(this, ChangePhoneNumberActivity.class);
                startActivity(intent);
        }
}

/**
 * Only drops the reference; it does not close the fragment.
 */
public void clearChooser() {
        chooserFragment = null;
}

@Override
public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18240, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // The reference is dropped before super.onDestroy so that no closed fragment is kept.
        clearChooser();
        super.onDestroy();
}

public void showChooser(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 18241, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
        }
        // The system input method is hidden before the overlay is shown. The fragment is kept in
        // chooserFragment so that finishToSuper can close it.
        hideInputMethod();
        chooserFragment = (UploadVerificationChooserFragment) BaseFragment.create(this, UploadVerificationChooserFragment.class,
                null, null);
        Bundle data = new Bundle();
        // The type tells the chooser which picture is wanted: 0 is the front, 1 the back and 2 the
        // hand-held photo.
        data.putInt("type", type);
        chooserFragment.setArguments(data);
        showFragment(-1, chooserFragment);
}

@Override
public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18242, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
        }
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
                // A fast repeat click returns at once, but the finally block still records the
                // click.
                if (DeviceUtils.isFastClick()) {
                        return;
                }
                int id = v.getId();
                // Only the front and back icons change currentSide, which checkPermissions later
                // passes to ChooserLauncher. The hand-held icon leaves the previous value.
                if (id == R.id.front_pic_icon) {
                        currentSide = SIDE_FRONT;
                        showChooser(0);
                } else if (id == R.id.back_pic_icon) {
                        currentSide = SIDE_BACK;
                        showChooser(1);
                } else if (id == R.id.hold_pic_icon) {
                        showChooser(2);
                } else if (id == R.id.next_btn) {
                        submitVerification();
                }
        } finally {
                ClickEventTracker.getInstance().trackClick(point);
        }
}


@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18243, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled captures are ignored.
        if (resultCode == -1) {
                switch (requestCode) {
                        case 1:
                                // Request code 1 is the ID-card capture started by
                                // ChooserLauncher.launch in checkPermissions and
                                // onRequestPermissionsResult.
                                handleIdCardResult(data);
                                return;
                        case 2:
                                // Request code 2 is the camera intent from openCamera. At this
                                // point handPicPath still holds the file name openCamera gave the
                                // camera as its output.
                                Uri uri = Uri.fromFile(new File(handPicPath));
                                // The storage check comes before processing, because
                                // processPickedImage writes its result into the external files
                                // directory.
                                if (DeviceUtils.isExternalStorageUsable()) {
                                        processPickedImage(uri);
                                        return;
                                } else {
                                        showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
                                        return;
                                }
                        default:
                                return;
                }
        }
}

private void processPickedImage(final Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 18244, new Class[]{Uri.class}, Void.TYPE).isSupported) {
                return;
        }
        // A null uri finishes the whole activity instead of only skipping the image.
        if (uri != null) {
                showLoading(true);
                // Decoding and re-encoding run off the main thread. The result returns through the
                // handler as what = 1, so the views are touched only on the main thread. An
                // exception posts nothing, and an empty result only hides the loading indicator.
                new Thread(new Runnable() {
                        @Override
                        public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18264, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                }
                                try {
                                        // handPicPath is reassigned to the fixed picHand.jpg, so
                                        // submitVerification uploads the recompressed copy, not
                                        // the camera's original file.
                                        handPicPath = getExternalFilesDir("user") + "/picHand.jpg";
                                        File picFile = new File(handPicPath);
                                        // createNewFile does nothing if the file already exists;
                                        // the "rwt" mode in scaleImage truncates it before
                                        // writing.
                                        picFile.createNewFile();

                                        final Uri tmpUri = Uri.fromFile(picFile);
                                        scaleImage(uri, tmpUri);
                                        // An empty file means scaleImage returned early or failed.
                                        // In that case only the loading indicator is hidden and
                                        // holdSelected stays false.
                                        if (picFile.length() > 0) {
                                                Message msg = handler.obtainMessage();
                                                msg.what = 1;
                                                msg.obj = tmpUri;
                                                handler.sendMessage(msg);
                                        } else {
                                                handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                showLoading(false);
                                                        }
                                                });
                                        }
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                }).start();
        } else {
                finish();
        }
}

/**
 * Reads orgUri, rotates the image upright using its rotation metadata and writes a JPEG of about
 * 500 KB or less to descUri. Every failure is only printed, which leaves descUri empty or partly
 * written.
 */
public void scaleImage(Uri orgUri, Uri descUri) {
        if (PatchProxy.proxy(new Object[]{orgUri, descUri}, this, changeQuickRedirect, false, 18245, new Class[]{Uri.class, Uri.class}, Void.TYPE).isSupported) {
                return;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The rotation is read from the file path, so this relies on orgUri being a file
                // uri, as built in onActivityResult.
                int degree = BitmapUtils.getRotationDegrees(orgUri.getPath());
                is = getContentResolver().openInputStream(orgUri);
                // The options set no sampling, so the full-size photo is decoded. This is why
                // OutOfMemoryError is caught below.
                Bitmap scaleBitmap = BitmapFactory.decodeStream(is, null, options);
                // The early return still runs the finally block, so the input stream is closed.
                if (scaleBitmap == null || descUri == null) {
                        return;
                }

                if (degree > 0) {
                        scaleBitmap = BitmapUtils.rotateBitmap(scaleBitmap, degree);
                }
                // "rwt" truncates the target, so a smaller new image leaves no tail bytes from an
                // earlier larger one.
                os = getContentResolver().openOutputStream(descUri, "rwt");

                if (os != null) {
                        compressToStream(scaleBitmap, os);
                        os.flush();
                }

                // The bitmap is recycled once its bytes are written, because the handler decodes
                // the saved file again instead of reusing this bitmap.
                if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                        scaleBitmap.recycle();
                }
        } catch (Exception e) {
                e.printStackTrace();
        } catch (OutOfMemoryError e) {
                e.printStackTrace();
        } finally {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(is);
        }
}

/**
 * Re-encodes the bitmap at falling JPEG quality until the buffered size is 500 KB or less, then
 * copies the buffer to os. The caller owns os and closes it.
 */
private void compressToStream(Bitmap bitmap, OutputStream os) {
        if (PatchProxy.proxy(new Object[]{bitmap, os}, this, changeQuickRedirect, false, 18246, new Class[]{Bitmap.class, OutputStream.class}, Void.TYPE).isSupported) {
                return;
        }
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The size is in whole kilobytes by integer division. For example, 512000 bytes gives 500
        // and stops the loop, while 513024 bytes gives 501 and compresses again.
        while ((baos.toByteArray().length / 1024) > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
                // Quality steps down by 10 from 100 to 10, then by 1 from 9 to 1. When it would
                // reach 0 the loop stops and keeps the last buffer, so quality 1 is the lowest
                // tried.
                if (quality > 10) {
                        quality -= 10;// 每次都减少10
                } else if (--quality <= 0) {
                        break;
                }
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        try {
                // ByteArrayOutputStream.close has no effect, so the second close below is
                // harmless.
                baos.writeTo(os);
                baos.close();
        } catch (IOException e) {
                e.printStackTrace();
        }

        try {
                baos.close();
        } catch (IOException e) {
                e.printStackTrace();
        }
}

/**
 * Recomputes whether the next button may be pressed and swaps its background to match. Every input
 * change and every finished picture calls this method.
 */
private void updateSubmitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18247, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // 22 is the formatted length of an 18-character ID with one space between each of the five
        // groups (3+3+4+4+4 characters plus 4 spaces). The name needs at least 2 characters unless
        // preset values are shown.
        boolean canSubmit = ((idNoEdit.getText().length() == 22 && realNameEdit.getText().length() >= 2) || (presetSet && presetNameSet))
                && frontSelected && backSelected && holdSelected;
        if (canSubmit) {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.order_button_selected);
        } else {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.login_button_disable);
        }

}

/**
 * Returns the decoded bitmap, or null if the file is missing or cannot be decoded.
 * setImageBitmap(null) then leaves the hold image empty.
 */
private Bitmap decodeFileBitmap(String path) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 18248, new Class[]{String.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
        }
        FileInputStream fis = null;
        try {
                fis = new FileInputStream(path);
                Bitmap map = BitmapFactory.decodeStream(fis);
                return map;
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } finally {
                if (fis != null)
                        try {
                                fis.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
        }
        return null;
}

/**
 * Handles a front or back ID capture. The image bytes arrive in the "idcardImg" extra, and the
 * "side" extra says which side was captured.
 */
private void handleIdCardResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18249, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                return;
        }
        if (data != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes at a quarter of the width and height. For example, a
                // 1600×1000 capture becomes 400×250, and saveSidePicture stores that reduced
                // bitmap for upload.
                options.inSampleSize = 4;
                // The default of -1 matches neither side, so an intent without "side" changes
                // nothing.
                int side = data.getIntExtra("side", -1);
                if (side == SIDE_FRONT) {
                        frontBytes = data.getByteArrayExtra("idcardImg");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(frontBytes, 0, frontBytes.length, options);
                        // The file is written before the flag is set, so frontPicPath is assigned
                        // by the time the button can enable.
                        saveSidePicture(bitmap, SIDE_FRONT);
                        frontImg.setImageBitmap(bitmap);
                        frontPicIcon.setImageResource(R.drawable.upload_id_camera_icon);
                        uploadFrontHint.setText(getResources().getString(R.string.upload_id_modify_front));
                        uploadFrontHint.setTextColor(getResources().getColor(R.color.white));
                        frontSelected = true;
                        updateSubmitState();
                } else if (side == SIDE_BACK) {
                        backBytes = data.getByteArrayExtra("idcardImg");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length, options);
                        saveSidePicture(bitmap, SIDE_BACK);
                        backImg.setImageBitmap(bitmap);
                        backPicIcon.setImageResource(R.drawable.upload_id_camera_icon);
                        uploadBackHint.setText(getResources().getString(R.string.upload_id_modify_back));
                        uploadBackHint.setTextColor(getResources().getColor(R.color.white));
                        backSelected = true;
                        updateSubmitState();
                }
        }
}

/**
 * Writes the bitmap as a quality-100 JPEG to a fixed file per side, so each new capture overwrites
 * the last one. Unlike compressToStream, this applies no size limit.
 */
public void saveSidePicture(Bitmap bitmap, int side) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(side)}, this, changeQuickRedirect, false, 18250, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
        }
        File picFile = null;
        if (side == SIDE_FRONT) {
                frontPicPath = getExternalFilesDir("user") + "/picFront.jpg";
                picFile = new File(frontPicPath);
        } else if (side == SIDE_BACK) {
                backPicPath = getExternalFilesDir("user") + "/picBack.jpg";
                picFile = new File(backPicPath);
        }

        BufferedOutputStream os;
        try {
                os = new BufferedOutputStream(new FileOutputStream(picFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
        } catch (IOException e) {
                e.printStackTrace();
        }
}

/**
 * Asks for camera, storage and phone permissions through PermissionHelper, using the application
 * context. The camera opens only when the callback reports them granted; a refusal does nothing.
 */
public void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18251, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        String[] mPermissionLists = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断安卓等级
                mPermissionLists = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS};
        }else {
                mPermissionLists = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        }
        // On API 30 (R) and above, READ_PHONE_NUMBERS is requested in place of READ_PHONE_STATE;
        // the other three permissions are the same on every version.
        new PermissionHelper().requestPermissions(Sdk.getApplication(), mPermissionLists, new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean hasPermission) {
                        if (PatchProxy.proxy(new Object[]{new Byte(hasPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18265, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                return;
                        }
                        if (hasPermission) {
                                openCamera();
                        }
                }
        });
}

/**
 * 拍照
 */
private void openCamera() {
        // Starts the camera with an output file in the "user" external files directory and records
        // its path in handPicPath for onActivityResult.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18252, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The intent is built first, but nothing starts if external storage is not usable.
        if (!DeviceUtils.isExternalStorageUsable()) {
                showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
                return;
        }
        File imgDir = getExternalFilesDir("user");
        if (imgDir != null) {
                String path = imgDir.getPath();
                if (path != null && ensureDirectory(path)) {
                        // A millisecond timestamp gives each capture a new file name, unlike the
                        // fixed names used for the processed images.
                        String imageFileName = System.currentTimeMillis() + ".png";
                        handPicPath = path + "/" + imageFileName;
                        if (Build.VERSION.SDK_INT >= 24) {
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(path, imageFileName)));
                        } else {
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, imageFileName)));
                        }

                        try {
                                // If no camera app exists, the exception is only printed and
                                // handPicPath keeps the unused path.
                                startActivityForResult(intentFromCapture, 2);
                        } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                        }
                        return;
                }
        }

        // Reached when the external files directory is null or ensureDirectory fails.
        showToast(getString(R.string.myuser_edit_info_upload_sd_tip));
}

/**
 * 判断当前的版本,申请权限
 */
public void checkPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18253, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // The list is rebuilt on each call and read later by onRequestPermissionsResult, so it
        // must hold the permissions from the latest request.
        permissionsToRequest = new ArrayList<>();
        String[] mPermissionLists = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断安卓等级
                mPermissionLists = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS};
        }else {
                mPermissionLists = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        }
        for (String s : mPermissionLists) {
                if (!hasPermission(this, s)) {
                        permissionsToRequest.add(s);
                }
        }
        // Request code 0 routes the answer to onRequestPermissionsResult, which opens the chooser
        // only if everything was granted.
        if (permissionsToRequest.size() > 0) {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(
                        new String[permissionsToRequest.size()]), 0);
        } else {
                // With every permission already held, the ID capture starts at once. Request code
                // 1 brings its result back to handleIdCardResult.
                ChooserLauncher.launch(this, currentSide, 1);
        }
}

/**
 * Checks a single permission against the given context.
 */
public boolean hasPermission(Context context, String checkPermission)
{
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, checkPermission}, this, changeQuickRedirect, false, 18254, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return ContextCompat.checkSelfPermission(context, checkPermission) == PackageManager.PERMISSION_GRANTED;
}

/**
 * 检查路径dirPath是否存在，如果不存在则创建
 */
private boolean ensureDirectory(String dirPath) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dirPath}, this, changeQuickRedirect, false, 18255, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Returns false only when external storage is not mounted. Otherwise the directory is
        // created if absent and true is returned.
        if (!isExternalStorageMounted()) {
                return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
                dir.mkdirs();
        }
        return true;
}

/**
 * 判断外部存储器是否挂起
 */
private static boolean isExternalStorageMounted() {
        // This method is static, so the proxy receives null as the target and true for the static
        // flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18232, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
        }
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
        }
        return false;
}

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 18256, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
                return;
        }
        // Only code 0, sent by checkPermissions, is handled here.
        if (requestCode == 0) {
                final Map<String, Integer> perms = new HashMap<>(16);
                // Each requested permission is first marked granted, then overwritten with the
                // real result for each permission the system reports back.
                for (String s : permissionsToRequest) {
                        perms.put(s, PackageManager.PERMISSION_GRANTED);
                }
                for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                }
                // An empty grantResults, as when the request is interrupted, counts as a refusal.
                final boolean b = grantResults.length > 0 && allPermissionsGranted(perms, permissions);
                if (b) {
                        ChooserLauncher.launch(this, currentSide, 1);
                }
        }
}

/**
 * Returns true only if every name in permissions maps to PERMISSION_GRANTED in perms. Each checked
 * name was put into perms just before, so no lookup misses.
 */
public boolean allPermissionsGranted(final Map<String, Integer> perms, String[] permissions) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{perms, permissions}, this, changeQuickRedirect, false, 18257, new Class[]{Map.class, String[].class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
        }
        for (int i = 0; i < permissions.length; i++) {
                if (perms.get(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                }
        }
        return true;
}

/**
 * Builds the upload request from either the preset values or the typed ones, attaches the three
 * saved image files and sends it.
 */
public void submitVerification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18258, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        UploadDataRequest request = new UploadDataRequest();
        // The preset values are used only when both extras arrived, the same condition
        // loadIntentData uses to show them.
        if (this.presetName != null && this.presetIdNo != null) {
                request.setIdNumber(presetIdNo);
                request.setName(presetName);
        } else {
                // Spaces added by the formatter are stripped, so "110 101 1990 0101 1234" is sent
                // as "110101199001011234".
                request.setIdNumber(idNoEdit.getText().toString().replace(" ", ""));
                request.setName(realNameEdit.getText().toString());
        }
        // The next button is enabled only after all three flags are set. By then saveSidePicture
        // and processPickedImage have assigned the three paths.
        Map<String, File> mapFiles = new HashMap<>(16);
        mapFiles.put("picFront", new File(frontPicPath));
        mapFiles.put("picBack", new File(backPicPath));
        mapFiles.put("picHand", new File(handPicPath));
        request.setMultiFileMap(mapFiles);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<VerificationResponse> response) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18266, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (patchProxyResult.isSupported) {
                                return ((Boolean) patchProxyResult.result).booleanValue();
                        }
                        if (response != null && response.getContent() != null){
                                int status = response.getContent().getStatus();
                                // Status 0 shows the server's message and stays here. Status 1
                                // moves on to setting a new phone number. Any other status does
                                // nothing.
                                if (status == 0){
                                        showToast(response.getContent().getMsg());
                                }else if (status == 1){
                                        Intent intent = new Intent(context, SetNewPhoneNumberActivity.class);
                                        intent.putExtra("data_checked", true);
                                        startActivity(intent);
                                }
                        }
                        // The same false is returned whether or not the response is handled here.
                        return false;
                }

                @Override
                public boolean onError(boolean isException, Object msg) {
                        // Errors get no handling here and return false, just as onResponse does.
                        return false;
                }

                @Override
                public boolean runOnUiThread() {
                        // Answers true to the client's runOnUiThread query; onResponse starts
                        // activities and shows toasts, which need the main thread.
                        return true;
                }
        });
}

/**
 * The static join point that onClick passes to ClickEventTracker, built once in the static
 * initializer.
 */
private static JoinPoint.StaticPart onClickJoinPoint = null;
public static ChangeQuickRedirect changeQuickRedirect;
static {
        // Runs once per class load, filling onClickJoinPoint before any click can occur.
        ajc$preClinit();
}

private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18259, new Class[0], Void.TYPE).isSupported) {
                return;
        }
        // The factory records onClick's signature, so each tracked click names this class's
        // onClick(View) method.
        Factory factory = new Factory("UploadVerificationDataActivity.java", UploadVerificationDataActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.UploadVerificationDataActivity", "android.view.View", "v", "", "void"), 400);
}

private KeyboardEditText idNoEdit;
private ClearableEditText realNameEdit;
private TextView defaultRealName;
private TextView defaultIdNo;
private Button nextButton;
/**
 * True only when loadIntentData showed a preset name; it is always set together with presetSet.
 */
private boolean presetNameSet = false;
private boolean presetSet;

/**
 * Non-null only while the chooser overlay is open, so it also tells finishToSuper whether one is
 * showing.
 */
private UploadVerificationChooserFragment chooserFragment;

private ScrollView scrollView;
private ImageView frontImg;
private TextView uploadFrontHint;
private ImageView frontPicIcon;
private ImageView backImg;
private ImageView backPicIcon;
private TextView uploadBackHint;
private ImageView holdImg;
private ImageView holdPicIcon;
private TextView uploadHoldHint;
/**
 * Set in saveSidePicture and, for the hand-held photo, first in openCamera and then in
 * processPickedImage. submitVerification reads all three.
 */
private String frontPicPath;
private String backPicPath;
private String handPicPath;
/**
 * The raw capture bytes are kept after decoding, but only the saved files are uploaded.
 */
private byte[] frontBytes;
private byte[] backBytes;

private String presetName;
private String presetIdNo;
/**
 * Each flag turns true once its picture has been shown and saved, and none is ever reset here.
 */
private boolean frontSelected = false;
private boolean backSelected = false;
private boolean holdSelected = false;
/**
 * Read only by goBack, to decide whether leaving needs a confirmation dialog.
 */
private boolean checkedFlagIntent = false;
// 当前活动的身份证面
private int currentSide;
// 身份证面选项发照片正面
private int SIDE_FRONT = 0;
// 身份证面选项发照片反面
private int SIDE_BACK = 1;

/**
 * Shared between checkPermissions and onRequestPermissionsResult.
 */
private List<String> permissionsToRequest;

/**
 * 所需的全部权限
 */
private String[] permissionNames = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
};

/**
 * Created without a Looper argument, so it uses the thread that builds the activity (the main
 * thread). The worker thread in processPickedImage reaches the views through it.
 */
private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18267, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                }
                // Only message 1 with a uri is handled; processPickedImage posts its empty-file
                // case as a plain Runnable instead.
                if (msg.what == 1 && msg.obj != null) {
                        showLoading(false);
                        Uri uri = (Uri) msg.obj;
                        String holdPicPath = uri.getPath();
                        // The saved JPEG is decoded at full size for the preview, unlike the
                        // quarter-size front and back previews.
                        holdImg.setImageBitmap(decodeFileBitmap(holdPicPath));
                        holdPicIcon.setImageResource(R.drawable.upload_id_camera_icon);
                        uploadHoldHint.setText(getResources().getString(R.string.upload_id_modify_hold));
                        uploadHoldHint.setTextColor(getResources().getColor(R.color.white));
                        holdSelected = true;
                        updateSubmitState();
                }

        }
};

/**
 * Gives the ID keyboard its views through the activity's findViewById. Both getOverlayView and
 * getScrollView return null, so the keyboard gets no overlay or scroll view from here.
 */
private final KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {

        @Override
        public RelativeLayout getKeyboardContainer() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18260, new Class[0], RelativeLayout.class);
                if (patchProxyResult.isSupported) {
                        return (RelativeLayout) patchProxyResult.result;
                }
                return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18261, new Class[0], KeyboardView.class);
                if (patchProxyResult.isSupported) {
                        return (KeyboardView) patchProxyResult.result;
                }
                return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18262, new Class[0], View.class);
                if (patchProxyResult.isSupported) {
                        return (View) patchProxyResult.result;
                }
                return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
                return null;
        }

        @Override
        public ScrollView getScrollView() {
                return null;
        }
};
}
