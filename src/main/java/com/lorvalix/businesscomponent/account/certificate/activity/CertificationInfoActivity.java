/*
 * Collects a user's real name and identity document number, checks them locally and submits them
 * for identity certification. Views are wired in initViews before initData picks the default
 * document type, because switching the type changes those views. Two document inputs share the
 * screen and only the one for the chosen type is visible: the default type's number field uses a
 * custom keyboard and a grouping watcher, the other types use a plain field. Both keep the last
 * accepted text, which is used to roll back rejected edits and to enable the submit button. The
 * server result then opens a result screen, shows a dialog or toast, or reports back through the
 * shared LoginFlow state.
 */
package com.lorvalix.businesscomponent.account.certificate.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.businesscomponent.account.certificate.fragment.IdcardTypePiecesFragment;
import com.lorvalix.businesscomponent.account.certificate.mapi.certificate.MemberIdentificationRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.certificate.MemberIdentificationResponse;
import com.lorvalix.businesscomponent.account.certificate.mode.CertificationUserMode;
import com.lorvalix.businesscomponent.account.certificate.mode.IdCardType;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.CommonAlertDialog;
import unnamed.GroupSpacingWatcher;
import unnamed.IdCardValidator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LoginFlow;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.ResultCallback;
import unnamed.StringUtils2;

/**
 * Acts as the TextWatcher for the other-document field and as the click listener for the back
 * title, submit, type selector and privacy-policy views.
 */
public class CertificationInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private EditText userNameEdit;
    private TextView identifyTypeText;
    private KeyboardEditText idCardNumEdit;
    private ClearableEditText otherIdCardNameEdit;
    private TextView submitButton;
    private ImageView identifyTypeArrow;
    private TextView privacyPolicyText;

    /**
     * Order matters: the first entry is also the initial selection, and the list is passed whole
     * to the picker.
     */
    private ArrayList<IdCardType> idCardTypeList;
    private IdCardType selectedIdCardType;
    private CertificationUserMode certificationUserMode;
    /**
     * Last accepted text of each number field. They are refreshed only in refreshSubmitButton, and
     * only for the field that is visible, so the hidden field's value stays as it was.
     */
    private String idCardLastText;
    private String otherIdCardLastText;
    /**
     * A single space, used both to strip the grouping separators before validation and to detect a
     * field whose whole content is one space.
     */
    final String space = " ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_layout);
        initTitle(R.string.activity_certification_title);
        initViews();
        initData();
    }

    /**
     * Must run after initViews, since switchIdentifyInput changes the visibility of and clears
     * views that initViews looks up.
     */
    private void initData() {
        certificationUserMode = new CertificationUserMode();

        // 添加身份证类型列表
        idCardTypeList = new ArrayList<>();
        // Type code 10 is the branch every later check tests for the numeric-keyboard input, so
        // this default starts on that input.
        selectedIdCardType = new IdCardType(10, "身份证");
        idCardTypeList.add(selectedIdCardType);
        idCardTypeList.add(new IdCardType(11, "台湾居民来往大陆通行证"));
        idCardTypeList.add(new IdCardType(12, "港澳居民来往内地通行证"));
        idCardTypeList.add(new IdCardType(13, "外籍护照"));

        // 设置默认输入类型（身份证）
        switchIdentifyInput(selectedIdCardType);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        findViewById(R.id.back_title).setOnClickListener(this);

        userNameEdit = (EditText) findViewById(R.id.et_user_name);
        // Returning false lets the touch go on to the EditText, so it still gets focus and the
        // system keyboard after the custom keyboard is hidden.
        userNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
                return false;
            }
        });

        ((LinearLayout) findViewById(R.id.ll_modify_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
                return false;
            }
        });

        // The name field has no rollback logic; each change only re-checks whether submit can be
        // enabled.
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshSubmitButton();
            }
        });

        identifyTypeText = (TextView) findViewById(R.id.et_user_identify_type);
        identifyTypeArrow = (ImageView) findViewById(R.id.identify_type_img);
        // The type selector only gets listeners when this shared flag is set; otherwise the arrow
        // is hidden and the type stays on the default for the life of the screen.
        if (LoginFlow.defaultFlag) {
            identifyTypeText.setOnClickListener(this);
            identifyTypeArrow.setOnClickListener(this);
            identifyTypeText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                        KeyboardUtil.getInstance().hide();
                    }
                    return false;
                }
            });
        } else {
            identifyTypeArrow.setVisibility(View.GONE);
        }

        // This activity itself is the watcher, so its onTextChanged and afterTextChanged handle
        // this field.
        otherIdCardNameEdit = (ClearableEditText) findViewById(R.id.et_other_idcard_user_name);
        otherIdCardNameEdit.addTextChangedListener(this);

        idCardNumEdit = (KeyboardEditText) findViewById(R.id.et_user_idcard_num);
        // The group sizes add up to 18 characters (3+3+4+4+4). After formatting, the watcher's
        // callback refreshes the submit button, and raw changes go to handleIdCardInput.
        GroupSpacingWatcher spacingWatcher = new GroupSpacingWatcher(new int[]{3, 3, 4, 4, 4}, idCardNumEdit,
                new GroupSpacingWatcher.OnFormatCallback() {
                    @Override
                    public void callback() {
                        refreshSubmitButton();
                    }
                }, new GroupSpacingWatcher.OnInputChangeListener() {
                    @Override
                    public void onInputChanged(CharSequence s, int start, int before, int count) {
                        handleIdCardInput(s, start);
                    }
                });
        idCardNumEdit.addTextChangedListener(spacingWatcher);
        idCardNumEdit.reset();

        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        // keyboardListener is a field initializer, so it is already set here; its getters look the
        // keyboard views up each time they are asked.
        idCardNumEdit.setKeyboardConfig(KeyboardUtil.Type.ID_KEYBOARD, keyboardListener);

        privacyPolicyText = (TextView) findViewById(R.id.tv_privacypolicy);
        privacyPolicyText.setOnClickListener(this);
    }

    /**
     * Compares the new text with idCardLastText. A change that made the text longer is sent to one
     * of two rollback paths, chosen by whether it started at index 0.
     */
    private void handleIdCardInput(CharSequence s, int start) {
        String inputText = s.toString();
        // Both flags need the text to have grown. They differ only by start, so at most one of
        // them is true.
        boolean isDeleting = (start == 0 && !TextUtils.isEmpty(inputText) &&
                inputText.length() > idCardLastText.length());
        boolean isInserting = (start != 0 && !TextUtils.isEmpty(inputText) &&
                inputText.length() > idCardLastText.length());

        // A field holding only one space is emptied outright instead of rolled back.
        if (space.equals(inputText)) {
            // 如果是空格则清空
            if (idCardNumEdit.getVisibility() == View.VISIBLE) {
                idCardNumEdit.setText("");
            }
        } else if (isDeleting) {
            restoreIdCardText(inputText);
        } else if (isInserting) {
            restoreIdCardAfterInput(start, inputText);
        }
    }

    /**
     * Used when the text grew from index 0. If the whole text does not pass
     * StringUtils2.isIdCardText, the field goes back to its last accepted text with the cursor at
     * the end, or is emptied if there was none.
     */
    private void restoreIdCardText(String inputText) {
        final boolean isva = (idCardNumEdit.getVisibility() == View.VISIBLE)
                && !StringUtils2.isIdCardText(inputText);
        // Nothing happens while the field is hidden or while the new text passes the check.
        if (!isva) {
            return;
        }
        if (!TextUtils.isEmpty(idCardLastText)) {
            String text = idCardLastText;
            if (!TextUtils.isEmpty(text)) {
                idCardNumEdit.setText(text);
                idCardNumEdit.setSelection(text.length());
            }
        } else {
            idCardNumEdit.setText("");
        }
    }

    /**
     * Used when characters were inserted past index 0. Only the text from one character before the
     * insert point is checked, so valid text earlier in the field is not checked again.
     */
    private void restoreIdCardAfterInput(int start, String inputText) {
        // isInserting already needs start != 0, so start - 1 is at least 0 here. Example: start 5
        // checks inputText from index 4 to the end.
        final boolean isva = (idCardNumEdit.getVisibility() == View.VISIBLE)
                && !StringUtils2.isIdCardText(inputText.substring(start - 1)) && !TextUtils.isEmpty(idCardLastText);
        if (!isva) {
            return;
        }
        String text = idCardLastText;
        if (!TextUtils.isEmpty(text)) {
            idCardNumEdit.setText(text);
            idCardNumEdit.setSelection(text.length());
        }
    }

    /**
     * Hands the number field the views for its custom keyboard: the container, the keyboard view
     * and an anchor. No scroll view and no overlay are given.
     */
    private final KeyboardEditText.ViewProvider keyboardListener = new KeyboardEditText.ViewProvider() {
        @Override
        public RelativeLayout getKeyboardContainer() {
            return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public View getOverlayView() {
            return null;
        }
    };

    // 显示身份证类型选择器
    private void showIdentifyTypePicker() {
        // Returns without doing anything if the list is missing or empty, so the picker is never
        // opened with no choices.
        if (idCardTypeList == null || idCardTypeList.size() <= 0) {
            return;
        }

        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("piecesTypeList", idCardTypeList);
        // The current selection goes in with the list, under the keys the picker fragment reads.
        mBundle.putSerializable("piecesType", selectedIdCardType);

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                onIdentifyTypeSelected(result);
            }
        };

        IdcardTypePiecesFragment fragment = (IdcardTypePiecesFragment) BaseFragment.newInstance(context,
                IdcardTypePiecesFragment.class,
                mBundle,
                resultCallback);
        fragment.setAnimationType(4);

        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.pushFragment(fragment);
            // The arrow points up only when the fragment was pushed; onIdentifyTypeSelected turns
            // it back down.
            identifyTypeArrow.setImageResource(R.drawable.selected_up);
        }
    }

    /**
     * Gets the picker's result. The arrow is reset for any result, but only an IdCardType changes
     * the selection.
     */
    private void onIdentifyTypeSelected(Object result) {
        identifyTypeArrow.setImageResource(R.drawable.selected_down);
        if (result instanceof IdCardType) {
            IdCardType selectedType = (IdCardType) result;
            // Types are compared by code, not by reference. Picking the type already chosen
            // returns early, so the typed number is kept instead of cleared.
            if (selectedType.getIdCard() == selectedIdCardType.getIdCard()) {
                return;
            }
            identifyTypeText.setText(selectedType.getIdCardTxt());
            selectedIdCardType = selectedType;
            switchIdentifyInput(selectedIdCardType);
        }
    }

    /**
     * Shows the default type's numeric field for code 10 and the plain field for any other code,
     * then clears both. Switching type therefore always drops whatever number was typed.
     */
    private void switchIdentifyInput(IdCardType idCardType) {
        if (idCardType.getIdCard() == 10) {
            // 身份证类型
            idCardNumEdit.setVisibility(View.VISIBLE);
            otherIdCardNameEdit.setVisibility(View.GONE);
        } else {
            // 其他证件类型
            idCardNumEdit.setVisibility(View.GONE);
            otherIdCardNameEdit.setVisibility(View.VISIBLE);
        }

        // Clearing through setText fires the text watchers, so the submit button is re-checked for
        // the new, empty input.
        idCardNumEdit.reset();
        idCardNumEdit.setText("");
        otherIdCardNameEdit.setText("");
    }

    /**
     * The first back press only hides the custom keyboard. A later one cancels any pending
     * LoginFlow callback, clears that shared state and closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onCancel();
                LoginFlow.clear();
            }
            finish();
        }
    }

    /**
     * Sends the name and spaceless number to the server; the reply is handled in
     * handleCertificationResponse.
     */
    private void requestCertification(String realName, String identityCard) {
        MemberIdentificationRequest mMemberIdentificationRequest = new MemberIdentificationRequest();
        mMemberIdentificationRequest.setRealName(realName);
        mMemberIdentificationRequest.setIdentityCard(identityCard);

        // The identity type is set only if a type is selected; initData always sets one.
        if (selectedIdCardType != null) {
            mMemberIdentificationRequest.setIdentityType(selectedIdCardType.idCard);
        }
        // The callback asks the client to show a loading indicator and errors. Failures get no
        // extra handling here.
        MapiCallback<HttpMapiResponse<MemberIdentificationResponse>> mMapiCallback = new MapiCallback<HttpMapiResponse<MemberIdentificationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<MemberIdentificationResponse> mapiResponse) {
                handleCertificationResponse(mapiResponse);
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object result) {
                return false;
            }

            @Override
            public boolean needShowLoading() {
                return true;
            }

            @Override
            public boolean needShowError() {
                return true;
            }
        };
        MapiClient.send(this, mMemberIdentificationRequest, mMapiCallback);
    }

    /**
     * Keeps the returned mode in certificationUserMode for the result paths below. Any resCode
     * other than 1, 0 or -1 leaves the screen as it is.
     */
    private void handleCertificationResponse(HttpMapiResponse<MemberIdentificationResponse> mapiResponse) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            return;
        }

        certificationUserMode = mapiResponse.getContent().getCertificationUserMode();
        if (certificationUserMode != null) {
            // 1 leads to the success path, 0 to an error dialog in place, -1 to the failure path.
            if (certificationUserMode.resCode == 1) {
                openSuccessResult();
            } else if (certificationUserMode.resCode == 0) {
                showErrorDialog();
            } else if (certificationUserMode.resCode == -1) {
                openFailureResult();
            }
        }
    }

    /**
     * With no pending LoginFlow, opens the result screen with isSuccess true and closes this one.
     * With one pending, reports success to that callback with a null result, clears it and closes.
     */
    private void openSuccessResult() {
        // The custom keyboard is hidden before the result screen is opened.
        if (!LoginFlow.pendingFlag) {
            if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                KeyboardUtil.getInstance().hide();
            }
            Intent intentcom = new Intent();
            intentcom.setClass(context, CertificationResultActivity.class);
            intentcom.putExtra("cerMode", certificationUserMode);
            intentcom.putExtra("isSuccess", true);
            startActivity(intentcom);
            finish();
        } else {
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onResult(null);
                LoginFlow.clear();
            }
            finish();
        }
    }

    /**
     * Kept in a field so the dialog's own button callback can reach it to dismiss it.
     */
    private AlertDialog myDialog = null;

    /**
     * Shows the server's error text with one confirm button. An empty message shows nothing.
     */
    private void showErrorDialog() {
        String errorMsg = certificationUserMode.errorMsg;
        if (!TextUtils.isEmpty(errorMsg)) {
            String title = getString(R.string.user_certification_error);
            DialogParams params = DialogParams.oneTitleOneDescOneBtn(
                    title,
                    errorMsg,
                    getString(R.string.action_sure)
            );

            // show returns the dialog before any button can be tapped, so myDialog is set by the
            // time onButtonClick runs.
            myDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    myDialog.dismiss();
                }
            });
        }
    }

    /**
     * With no pending LoginFlow, opens the result screen with isSuccess false and closes this one.
     * With one pending, it only shows the error as a toast and the screen stays open for another
     * try.
     */
    private void openFailureResult() {
        if (!LoginFlow.pendingFlag) {
            Intent intentcom = new Intent();
            intentcom.setClass(context, CertificationResultActivity.class);
            intentcom.putExtra("cerMode", certificationUserMode);
            intentcom.putExtra("isSuccess", false);
            startActivity(intentcom);
            finish();
        } else {
            if (!TextUtils.isEmpty(certificationUserMode.errorMsg)) {
                showToast(certificationUserMode.errorMsg);
            }
        }
    }

    // onClick 的 JoinPoint 静态信息
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Builds the static join point for onClick once, in the static initializer, so each click only
     * has to create the per-call join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CertificationInfoActivity.java", CertificationInfoActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity", "android.view.View", "v", "", "void"),
                399);
    }

    static {
        initJoinPoints();
    }

    /**
     * Each branch first hides the custom keyboard, then acts on the id of the tapped view.
     */
    @Override
    public void onClick(View v) {
        // 点击事件跟踪
        final JoinPoint joinPointTrack = Factory.makeJP(onClickJoinPoint, this, this, v);
        // The finally block means the click is tracked on every call, including taps dropped by
        // the fast-click check.
        try {
            // Repeated quick taps are ignored, so a double tap on submit cannot send two requests.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                KeyboardUtil.getInstance().hide();
            }

            if (v.getId() == R.id.back_title) {
                onBackPressed();
            } else if (v.getId() == R.id.tv_submit) {
                submitCertification();
            } else if (v.getId() == R.id.et_user_identify_type || v.getId() == R.id.identify_type_img) {
                hideInputMethod();
                showIdentifyTypePicker();
            } else if (v.getId() == R.id.tv_privacypolicy) {
                Intent mIntent = new Intent(CertificationInfoActivity.this, CommonWebActivity.class);
                // The privacy page address is built from the app's web domain plus a fixed path.
                mIntent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app");
                mIntent.putExtra("title", "隐私政策");
                startActivity(mIntent);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPointTrack);
        }
    }

    /**
     * Validates locally before any request: an empty name is rejected first, then the number for
     * the selected type is checked.
     */
    private void submitCertification() {
        String userName = userNameEdit.getText().toString();
        // Spaces are stripped so the grouping separators are not sent or validated; for example
        // "110 101 1990" becomes "1101011990".
        String idNumber = idCardNumEdit.getText().toString().replace(space, "");
        String otherIdNumber = otherIdCardNameEdit.getText().toString().replace(space, "");

        // Code 10 uses the IdCardValidator check on the formatted field. Every other type only
        // needs a non-empty number of at most 20 characters.
        if (selectedIdCardType.getIdCard() == 10) {
            // 身份证验证
            if (!TextUtils.isEmpty(userName)) {
                if (!TextUtils.isEmpty(idNumber) && IdCardValidator.isValid(idNumber)) {
                    requestCertification(userName, idNumber);
                } else {
                    showToast(getString(R.string.activity_idcard_ok));
                }
            } else {
                showToast(getString(R.string.activity_name_ok));
            }
        } else {
            // 其他证件类型验证
            if (!TextUtils.isEmpty(userName)) {
                // The limit applies after spaces are removed. For example, "AB 123" becomes
                // "AB123" with length 5, which passes.
                if (!TextUtils.isEmpty(otherIdNumber) && otherIdNumber.length() <= 20) {
                    requestCertification(userName, otherIdNumber);
                } else {
                    showToast("证件号格式错误，请填写正确的证件号码");
                }
            } else {
                showToast(getString(R.string.activity_name_ok));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // 不需要实现
    }

    /**
     * Same rollback logic as handleIdCardInput, but for the other-document field, using
     * otherIdCardLastText and the certificate text check.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // 其他证件类型输入处理
        String inputText = charSequence.toString();
        // As for the default field, one of these flags is true only if the text grew, and the
        // start position picks which one.
        boolean isDeleting = (start == 0 && !TextUtils.isEmpty(inputText) &&
                inputText.length() > otherIdCardLastText.length());
        boolean isInserting = (start != 0 && !TextUtils.isEmpty(inputText) &&
                inputText.length() > otherIdCardLastText.length());

        if (space.equals(inputText)) {
            if (otherIdCardNameEdit.getVisibility() == View.VISIBLE) {
                otherIdCardNameEdit.setText("");
            }
        } else if (isDeleting) {
            restoreOtherIdCardText(inputText);
        } else if (isInserting) {
            restoreOtherIdCardAfterInput(start, inputText);
        }
    }

    /**
     * If the field is visible and the whole text fails isCertificateText, the field goes back to
     * its last accepted text with the cursor at the end, or is emptied if there was none.
     */
    private void restoreOtherIdCardText(String inputText) {
        final boolean isva = (otherIdCardNameEdit.getVisibility() == View.VISIBLE)
                && !StringUtils2.isCertificateText(inputText);

        if (!isva) {
            return;
        }

        String text = otherIdCardLastText;
        if (!TextUtils.isEmpty(text)) {
            otherIdCardNameEdit.setText(text);
            otherIdCardNameEdit.setSelection(text.length());
        } else {
            otherIdCardNameEdit.setText("");
        }
    }

    /**
     * Checks only from one character before the insert point. It rolls back only when there is
     * earlier accepted text to return to, so a bad first entry is left in place.
     */
    private void restoreOtherIdCardAfterInput(int start, String inputText) {
        final boolean isva = (otherIdCardNameEdit.getVisibility() == View.VISIBLE)
                && !StringUtils2.isCertificateText(inputText.substring(start - 1)) && !TextUtils.isEmpty(otherIdCardLastText);

        if (!isva) {
            return;
        }

        String text = otherIdCardLastText;
        if (!TextUtils.isEmpty(text)) {
            otherIdCardNameEdit.setText(text);
            otherIdCardNameEdit.setSelection(text.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        refreshSubmitButton();
    }

    /**
     * Also records the visible field's text as its last accepted value, which is the text the
     * rollback methods restore.
     */
    private void refreshSubmitButton() {
        String inputNameString = userNameEdit.getText().toString();
        // Only the visible field's cache is updated, so text rolled back or cleared in a hidden
        // field does not overwrite the other type's value.
        if (idCardNumEdit.getVisibility() == View.VISIBLE) {
            idCardLastText = idCardNumEdit.getText().toString();
        } else if (otherIdCardNameEdit.getVisibility() == View.VISIBLE) {
            otherIdCardLastText = otherIdCardNameEdit.getText().toString();
        }

        boolean enableBtn = false;
        // The button is enabled only when the name is not empty, the cached number for the
        // selected type is not empty, and the name has at least two characters.
        if (!TextUtils.isEmpty(inputNameString)) {
            String enableCardString = "";

            // 根据当前选择的证件类型获取相应的输入
            if (selectedIdCardType.getIdCard() == 10) {
                // 身份证类型
                enableCardString = idCardLastText;
            } else {
                // 其他证件类型
                enableCardString = otherIdCardLastText;
            }

            if (!TextUtils.isEmpty(enableCardString)) {
                // For example, a one-character name keeps submit disabled even with a number
                // entered; a two-character name enables it.
                if (inputNameString.length() >= 2) {
                    enableBtn = true;
                }
            }
        }

        if (enableBtn) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.yellow_button_selector);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.myuser_button_disabled);
        }
    }

    /**
     * Reports the one container id this activity offers for fragments.
     */
    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R.id.base_extra_layout};
    }
}
