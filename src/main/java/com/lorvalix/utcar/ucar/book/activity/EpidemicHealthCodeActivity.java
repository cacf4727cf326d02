/*
 * Collects a health-code photo and a green or non-green status, then uploads them and hands off to
 * order creation. The two status options set statusChosen and greenCodeSelected. updateSubmitState
 * enables submit only once a status is chosen and the upload view yields a file. submit either
 * shows a blocking dialog for non-green or uploads the file; on success it posts a create-order
 * event picked by orderType and finishes. orderType also picks the layout and the dialog styling,
 * and photoPath survives recreation through the saved-state bundle.
 */
package com.lorvalix.utcar.ucar.book.activity;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.dialog.widget.OneTitleOneBtnDlg;
import com.lorvalix.utcar.tcar.book.event.StartCreateOrderAssistantEvent;
import com.lorvalix.utcar.tcar.book.event.StartCreateOrderEvent;
import com.lorvalix.utcar.ucar.book.mapi.healthcode.UploadHealthCodeHttpRequest;
import com.lorvalix.utcar.ucar.book.mapi.healthcode.UploadHealthCodeHttpResponse;
import com.lorvalix.utcar.usercenter.more.fragment.PhotoSelectorFragment;
import com.lorvalix.utcar.usercenter.more.widget.ImageUploadView;
import com.lorvalix.utcar.usercenter.more.widget.LinearImageUploadLayout;

import java.io.File;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.R2;

/**
 * 疫情健康码上传
 */

public class EpidemicHealthCodeActivity extends BaseActivity implements View.OnClickListener, PhotoSelectorFragment.PhotoSelectedListener {
    /**
     * Read by every PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once (or returns the proxy's result) and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both start false, so submit starts disabled; statusChosen turns true on the first tap of
     * either option and is never reset, and greenCodeSelected only carries meaning once
     * statusChosen is true.
     */
    private boolean statusChosen, greenCodeSelected;
    private TextView submitButton, greenCodeText, unGreenCodeText;
    private ImageUploadView healthCodeUpload;
    /**
     * Set by onPhotoSelected, saved under the "photoPath" key, restored into photoLayout in
     * initViews and passed along in onActivityResult.
     */
    private String photoPath;
    /**
     * Only the value 2 is ever tested; every other value follows the normal-order branches.
     */
    private int orderType = 1;//1 普通用车 2 协助用车
    private LinearImageUploadLayout photoLayout;

    /**
     * Created lazily on the first non-green submit and reused for later dialogs.
     */
    private CommonAlertDialog dialogHelper;
    private ImageView greenCodeIcon, unGreenCodeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11139, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before setContentView because orderType decides which layout is inflated; here
        // it runs even before super.onCreate.
        readState(savedInstanceState);
        super.onCreate(savedInstanceState);

        if (orderType == 2) {
            setContentView(R.layout.activity_epidemic_health_code_layout_assistant);
        } else {
            setContentView(R.layout.activity_epidemic_health_code_layout);
        }
        initViews();
        setupTitle();
    }

    private void setupTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle("健康码上传");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(this);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        // Stays disabled until updateSubmitState sees both a chosen status and a file.
        submitButton.setEnabled(false);
        photoLayout = findViewById(R.id.ll_photo);
        healthCodeUpload = findViewById(R.id.iuv_health_code);
        photoLayout.sort();

        greenCodeIcon = findViewById(R.id.iv_green_code);
        unGreenCodeIcon = findViewById(R.id.iv_un_green_code);
        greenCodeText = findViewById(R.id.tv_green_code);
        unGreenCodeText = findViewById(R.id.tv_un_green_code);
        greenCodeIcon.setOnClickListener(this);
        unGreenCodeIcon.setOnClickListener(this);
        greenCodeText.setOnClickListener(this);
        unGreenCodeText.setOnClickListener(this);

        // getString defaults to "", so a missing key or a fresh start skips this restore.
        if (!TextUtils.isEmpty(photoPath)) {
            photoLayout.showImage(photoPath);
        }

        // Any upload state change re-evaluates the submit button, because the file may have just
        // become available or been removed.
        healthCodeUpload.setStateListener(new ImageUploadView.StateListener() {
            @Override
            public void onStateChanged(ImageUploadView.STATE state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11152, new Class[]{ImageUploadView.STATE.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateSubmitState();
            }
        });
    }

    private void readState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11142, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The saved bundle restores both fields, then a present intent overrides orderType with
        // its "type" extra, defaulting to 1; for example, a saved 2 with an intent lacking the
        // extra ends up as 1.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath", "");
            orderType = savedInstanceState.getInt("type", 1);
        }
        if (getIntent() != null) {
            orderType = getIntent().getIntExtra("type", 1);
        }
    }

    private void setGreenCodeSelected(boolean b) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11143, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A repeated tap on the option already chosen returns without redrawing; the very first
        // tap always passes because statusChosen is still false.
        if (statusChosen && greenCodeSelected == b) {
            return;
        }

        statusChosen = true;
        greenCodeSelected = b;
        // The chosen option gets the selected drawable and color_dbac6f, the other gets the
        // unselected drawable and color_8d8274, so exactly one option looks active.
        greenCodeIcon.setBackgroundResource(greenCodeSelected ? R2.Drawable2.pay_golden_round_selected : R2.Drawable2.pay_golden_round_unselected);
        greenCodeText.setTextColor(getResources().getColor(greenCodeSelected ? R2.Color2.color_dbac6f : R2.Color2.color_8d8274));
        unGreenCodeIcon.setBackgroundResource(!greenCodeSelected ? R2.Drawable2.pay_golden_round_selected : R2.Drawable2.pay_golden_round_unselected);
        unGreenCodeText.setTextColor(getResources().getColor(!greenCodeSelected ? R2.Color2.color_dbac6f : R2.Color2.color_8d8274));

        updateSubmitState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 11144, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);

        // Keys match those read back in readState.
        outState.putString("photoPath", photoPath);
        outState.putInt("type", orderType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 11145, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // photoLayout always receives a non-null intent that carries the current photoPath, even
        // when the result came back without data.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("photoPath", photoPath);
        photoLayout.onActivityResult(requestCode, resultCode, data);
    }

    private void updateSubmitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Either status enables the button; a non-green choice is stopped later in submit by a
        // dialog rather than here.
        if (statusChosen && getHealthCodeFile() != null) {
            submitButton.setBackgroundResource(R2.Drawable2.common_button_selected);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R2.Drawable2.login_button_disable);
            submitButton.setEnabled(false);
        }
    }

    private File getHealthCodeFile() {
        // Returns null when getFile throws, which updateSubmitState treats as no file.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11147, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        try {
            return healthCodeUpload.getFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void submit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A non-green choice only shows the dialog; nothing is recorded or uploaded.
            if (!greenCodeSelected) {
                showUnGreenCodeDialog();
                return;
            }
            // If getHealthCodeFile returns null here, getAbsolutePath throws and the catch below
            // records the exception message under the same event name instead.
            MonitorManager.getInstance().recordEventValue(this, "XQ_health_code_submit_click",
                    "currentType: " + orderType + ";" + "status: " + greenCodeSelected + "; " + "healthQRCode: " + getHealthCodeFile().getAbsolutePath());
            UploadHealthCodeHttpRequest request = new UploadHealthCodeHttpRequest();
            // Fixed at 1 because only a green selection gets past the check above.
            request.healthCodeStatus = 1;
            // The file goes out as the multipart part named "healthQRCode".
            request.getMultiFileMap().put("healthQRCode", getHealthCodeFile());
            MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<UploadHealthCodeHttpResponse>>() {
                @Override
                public boolean onError(boolean netError, Object msg) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean cancelable() {
                    return true;
                }

                @Override
                public boolean onResponse(HttpMapiResponse<UploadHealthCodeHttpResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11153, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Status 0 counts as success: the event class depends on orderType (2 posts
                    // the assistant event), and the activity finishes right after posting; any
                    // other status shows the server's message and the screen stays open.
                    if (response.getContent().getStatus() == 0) {//success
                        if (orderType == 2) {
                            EventBus.getDefault().post(new StartCreateOrderAssistantEvent(orderType));
                        } else {
                            EventBus.getDefault().post(new StartCreateOrderEvent(orderType));
                        }
                        finish();
                    } else {
                        toast(response.getContent().getMsg());
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // Covers any exception thrown while building the request or starting the call; it is
            // logged and recorded rather than shown to the user.
            e.printStackTrace();
            MonitorManager.getInstance().recordEventValue(this, "XQ_health_code_submit_click", e.getMessage());
        }
    }

    static {
        // Runs once at class load, so the onClick join point exists before any click arrives.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("EpidemicHealthCodeActivity.java", EpidemicHealthCodeActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.activity.EpidemicHealthCodeActivity", "android.view.View", "v", "", "void"), 273);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11149, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before dispatch, and the finally block reports the click to the
        // tracker even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        try {
            int id = v.getId();
            // The icon and the text of each option map to the same call, so tapping either one
            // selects it.
            if (id == R.id.back_title) {
                finish();
            } else if (id == R.id.iv_green_code) {
                setGreenCodeSelected(true);
            } else if (id == R.id.tv_green_code) {
                setGreenCodeSelected(true);
            } else if (id == R.id.iv_un_green_code) {
                setGreenCodeSelected(false);
            } else if (id == R.id.tv_un_green_code) {
                setGreenCodeSelected(false);
            } else if (id == R.id.tv_submit) {
                submit();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onPhotoSelected(String path) {
        // Only records the path for saved state and onActivityResult; the submit button follows
        // the upload view's state listener instead.
        this.photoPath = path;
    }

    private void showUnGreenCodeDialog() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11150, new Class[0], Void.TYPE).isSupported) {
            return;

        }

        // A single-button dialog whose button press finishes the activity, so a non-green choice
        // ends this screen without uploading.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(getString(R.string.epidemic_healthcode_un_green_code_select_tip), getString(R.string.dialog_btn_know));

        if (dialogHelper == null) {

            dialogHelper = new CommonAlertDialog();

        }

        dialogHelper.show(this, dialogParams, new DialogCallback() {

            @Override

            public void onButtonClick(int button) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(button)}, this, changeQuickRedirect, false, 11154, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                finish();

            }

        });

        try {
            // Only the assistant flow restyles the shown dialog: it takes the container's first
            // child and, if that is a OneTitleOneBtnDlg, sets the button colour and a 22.5 text
            // size on the title and button. Any exception is printed and swallowed, leaving the
            // dialog with its default look.
            if (orderType == 2) {

                View dialogViewTes = dialogHelper.getContainer().getChildAt(0);
                if (dialogViewTes instanceof OneTitleOneBtnDlg) {
                    OneTitleOneBtnDlg anchored = (OneTitleOneBtnDlg) dialogViewTes;
                    anchored.getChildAt(0);
                    TextView iconTitle = dialogViewTes.findViewById(R.id.onetitle_onebutton_title);
                    Button iconButton = dialogViewTes.findViewById(R.id.onetitle_onebutton_button);
                    iconButton.setTextColor(getResources().getColor(R.color.color_dbac6f));

                    iconTitle.setTextSize(22.5f);
                    iconButton.setTextSize(22.5f);

                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
