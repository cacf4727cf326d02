/*
 * Screen for adding or editing an invoice traveler. It reads an optional traveler from the
 * launching intent and prefills the name, the certificate number and the certificate type. The
 * save button is enabled only while both text fields are non-empty. Tapping the type label or its
 * arrow pushes a selection fragment, and that fragment's callback replaces the current type.
 * Saving validates the input and sends a modify request. On a successful response, the screen
 * returns the traveler id, the operation type and the previous check flag to the caller, then
 * finishes.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.invoice.fragment.TravelerIdCardTypeSelectFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.TravelerIdCardType;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceTravelerModifyRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTravelerModifyResponse;

import java.util.ArrayList;

import unnamed.DeviceUtils;
import unnamed.InvoiceAuthUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;
import unnamed.ResultCallback;

public class EditInvoiceTravelerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null when the screen is opened to add a traveler. Whether it is set decides the request id,
     * the request type (1 or 2) and which certificate type is preselected.
     */
    private InvoiceTravelerInfo travelerInfo;
    private ImageView idCardTypeImage;
    private TextView certificateTypeText;
    private ClearableEditText nameEditText;
    private ClearableEditText certificateNumberEditText;
    private TextView commitButton;

    /**
     * Set only through setCurrentIdCardType. It stays null if InvoiceAuthUtils returns a null or
     * empty list, and then submit sends a null type code.
     */
    private TravelerIdCardType idCardType;
    private ArrayList<TravelerIdCardType> idCardTypes;

    /**
     * The extra is left out when info is null, which puts the screen in add mode. The outcome
     * reaches the caller's onActivityResult under requestCode.
     */
    public static void start(BaseActivity activity, InvoiceTravelerInfo info, int requestCode){
        Intent intent = new Intent(activity,EditInvoiceTravelerActivity.class);
        if(info != null){
            intent.putExtra("traveler_info", info);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_travelers_edit);
        // Must run before initViews, because initViews reads travelerInfo to prefill the fields
        // and pick the type. The watchers are added afterwards, so the prefill setText calls do
        // not trigger them.
        loadTravelerInfo();
        initViews();
        addTextWatchers();

    }

    private void loadTravelerInfo(){
        Intent data = getIntent();
        // The extra exists only when start was given a non-null info. Otherwise travelerInfo keeps
        // its null default.
        if(data != null && data.getSerializableExtra("traveler_info") != null){
            travelerInfo = (InvoiceTravelerInfo) data.getSerializableExtra("traveler_info");
        }
    }

    private void initViews(){
        initTitle(R.string.invoice_travelers_info);

        ImageView backImageView = findViewById(R.id.back_title);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(this);

        commitButton = findViewById(R.id.tv_commit_save);
        commitButton.setOnClickListener(this);

        nameEditText = findViewById(R.id.edit_traveler_name);
        certificateNumberEditText = findViewById(R.id.edit_traveler_certificate_number);
        certificateTypeText = findViewById(R.id.tv_traveler_certificate_type_content);
        idCardTypeImage = findViewById(R.id.iv_idcard_type_img);

        certificateTypeText.setOnClickListener(this);
        idCardTypeImage.setOnClickListener(this);

        // Each of these labels gets its final character colored red. The label text must be
        // non-empty, or highlightLastChar computes a start index of -1.
        highlightLastChar((TextView)findViewById(R.id.tv_traveler_name));
        highlightLastChar((TextView)findViewById(R.id.tv_traveler_certificate_type));
        highlightLastChar((TextView)findViewById(R.id.tv_traveler_certificate_number));

        if(travelerInfo != null){
            nameEditText.setText(travelerInfo.getTravelerName());
            certificateNumberEditText.setText(travelerInfo.getIdCardNo());
        }
        loadIdCardTypes();
    }

    private void addTextWatchers(){
        // Both watchers re-evaluate the save button after every edit of either field.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButtonState();
            }
        });
        certificateNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButtonState();
            }
        });
    }
    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so this sets the button's initial state for
        // prefilled values, which the watchers did not see.
        super.onResume();
        //返回设置state
        updateCommitButtonState();
    }
    @Override
    public void onClick(View v) {
        // Clicks that DeviceUtils.isFastClick flags are dropped entirely, so quick double taps
        // cannot submit twice or push two selectors.
        if(!DeviceUtils.isFastClick()){
            if(v.getId() == R.id.back_title){
                finish();
            }else if(v.getId() == R.id.tv_commit_save) {
                submit(nameEditText.getText().toString(),
                        idCardType != null ? idCardType.getCode() : null,
                        certificateNumberEditText.getText().toString());
            }else if(v.getId() == R.id.tv_traveler_certificate_type_content
                    || v.getId() == R.id.iv_idcard_type_img){
                showIdCardTypeSelector();
            }
        }
    }
    private void updateCommitButtonState(){
        // For example, name "Li" with an empty number gives disabled with the disable background.
        // Whitespace-only text counts as non-empty here.
        boolean enable = !TextUtils.isEmpty(nameEditText.getText().toString())
                && !TextUtils.isEmpty(certificateNumberEditText.getText().toString());
        commitButton.setBackgroundResource(enable ?
                R2.Drawable2.common_button_selected : R2.Drawable2.common_button_disable);
        commitButton.setEnabled(enable);
    }

    private void highlightLastChar(TextView textView){
        SpannableString spannableString = new SpannableString(textView.getText());
        // The span covers the range from length-1 up to length, so only the last character is
        // recolored.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.coupon_red)),
                textView.getText().length()-1,
                textView.getText().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void loadIdCardTypes(){
        idCardTypes = InvoiceAuthUtils.getIdCardTypes(this);
        if(idCardTypes != null && !idCardTypes.isEmpty()){
            // Defaults to the first entry. It is replaced by the entry whose code equals the
            // traveler's stored type code, and if no entry matches, the first one stays.
            TravelerIdCardType certificatType = idCardTypes.get(0);
            if(travelerInfo != null){
                for(TravelerIdCardType type :idCardTypes){
                    if(type.getCode().equals(travelerInfo.getIdCardType())){
                        certificatType = type;
                        break;
                    }
                }
            }
            setCurrentIdCardType(certificatType);
        }
    }

    private void setCurrentIdCardType(TravelerIdCardType type){
        this.idCardType = type;
        // Expects a non-null type, which loadIdCardTypes and the selector callback both guarantee.
        certificateTypeText.setText(idCardType.getName());
    }

    private void showIdCardTypeSelector(){
        // With no types loaded there is nothing to choose from, so tapping does nothing and the
        // arrow image is left unchanged.
        if(idCardTypes == null || idCardTypes.size() <=0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("travelerIdCardTypeList", idCardTypes);
        bundle.putSerializable("currentType", idCardType);
        // The fragment receives the full list and the current selection. The callback resets the
        // arrow to "down" for any result, even one that is not a TravelerIdCardType.
        TravelerIdCardTypeSelectFragment fragment = (TravelerIdCardTypeSelectFragment) BaseFragment.newInstance(context,
                TravelerIdCardTypeSelectFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object object) {
                idCardTypeImage.setImageResource(R2.Drawable2.selected_down);
                if(object instanceof TravelerIdCardType){
                    TravelerIdCardType retType = (TravelerIdCardType)object;
                    if(retType.getCode()==idCardType.getCode()){
                        return;
                    }
                    setCurrentIdCardType(retType);
                }
            }
        });
        fragment.setAnimationType(4);
        // The arrow flips to "up" only when the fragment is actually pushed. If context is not a
        // BaseActivity, nothing is shown.
        if(context instanceof BaseActivity){
            ((BaseActivity) context).pushFragment(fragment);
            idCardTypeImage.setImageResource(R2.Drawable2.selected_up);
        }
    }

    private void submit(String travelerName,String idCardTypeCode,String idCardNo){
        // Checks run in this order: empty name, empty number, then name length. For example, an
        // 11-character name is rejected with the size toast, while 10 characters pass. The length
        // counts UTF-16 units.
        if(TextUtils.isEmpty(travelerName)){
            toast(R.string.invoice_travelers_name_not_null);
            return;
        }
        if(TextUtils.isEmpty(idCardNo)){
            toast(R.string.invoice_travelers_certificate_number_not_null);
            return;
        }
        if(travelerName.length()>10){
            toast(R.string.invoice_travelers_name_size_limit_toast);
            return;
        }
        // Declared final so the response callback can read request.getType() for the result
        // intent.
        final InvoiceTravelerModifyRequest request = new InvoiceTravelerModifyRequest();
        if(travelerInfo!=null) {
            request.setId(travelerInfo.getId());
        }
        // 1: add a new traveler, 2: edit an existing one
        request.setType(travelerInfo==null?1:2);
        request.setTravelerName(travelerName);
        request.setIdCardType(idCardTypeCode);
        request.setIdCardNo(idCardNo);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<InvoiceTravelerModifyResponse>>() {
            @Override
            public boolean onError(boolean success,Object e) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<InvoiceTravelerModifyResponse> result) {
                // A missing body or content returns false without a toast, and the screen stays
                // open.
                if(result == null || result.getContent() == null) {
                    return false;
                }
                final boolean success = result.getContent().getSuccess();
                // The server message is shown for both outcomes. On failure the screen stays open,
                // so the user can correct the input and retry.
                toast(result.getContent().getMessage());
                if(success){
                    Intent intent = new Intent();
                    // r_opera_type echoes 1 or 2, so the caller can tell an add from an edit.
                    intent.putExtra("r_traveler_id",result.getContent().getTravelerId());
                    intent.putExtra("r_opera_type",request.getType());
                    // Reports the traveler's previous check flag. It is false when adding, or when
                    // the flag is null.
                    intent.putExtra("r_opera_update_item_isselect",
                            travelerInfo!=null && travelerInfo.getCheck()!=null?travelerInfo.getCheck():false);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                return true;
            }
            @Override
            public boolean shouldShowLoading() {
                return true;
            }
        });
    }
    @Override
    public int[] setFragmentContainerIds() {
        // Declares base_extra_layout as this activity's fragment container id.
        return new int[]{R.id.base_extra_layout};
    }
}
