/*
 * Presents the screen shown when account matching did not succeed, filling it from a serialized
 * RecommendBindHttpResponce in the arguments. refreshView picks which field shows the member name
 * and which shows the masked mobile, based on whether a name exists and on matchType. Clicks are
 * routed by view id. Submit and back both check AccountBindActivity's confirmed state: unconfirmed
 * submit moves to fragment 3, and unconfirmed back cancels the LoginFlow callback and closes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;

/**
 * 用户匹配不成功
 */
public class AccountRecommendFailurePresenter<V extends BindRecommendView> extends BasePresenter<V> {


    private RecommendBindHttpResponce recommendResponse;
    private CarMemberInfo carMemberInfo;
    private Context context;
    /**
     * Copied from the response; selects both the mask strength and the name/button visibility
     * below.
     */
    private int matchType;

    public AccountRecommendFailurePresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * refreshView runs even when args is null, leaving the fields at their current values.
     */
    public void loadArguments(Bundle args) {
        if (args != null) {
            recommendResponse = (RecommendBindHttpResponce) args.getSerializable("data");
        }
        if (recommendResponse != null) {
            matchType = recommendResponse.getMatchType();
            carMemberInfo = recommendResponse.getCarMemberInfo();
        }
        refreshView();
    }

    private void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        // An empty name disables submit and puts the masked mobile into the name field. Otherwise
        // the name goes to the mobile field and the masked mobile to the tip. matchType 3 masks
        // strictly, and any other value uses maskMobile.
        if (TextUtils.isEmpty(carMemberInfo.getName())) {
            getView().setSubmitEnabled(false);
            if (matchType==2){
                getView().setNameText(StringUtils2.maskMobile(carMemberInfo.getMobile()));
            }else if (matchType==3){
                getView().setNameText(StringUtils2.maskMobileStrict(carMemberInfo.getMobile()));
            }else {
                getView().setNameText(StringUtils2.maskMobile(carMemberInfo.getMobile()));
            }
        } else {
            getView().setSubmitEnabled(true);
            getView().setMobileText(carMemberInfo.getName());
            if (matchType==2){
                getView().setTipText(StringUtils2.maskMobile(carMemberInfo.getMobile()));
            }else if (matchType==3){
                getView().setTipText(StringUtils2.maskMobileStrict(carMemberInfo.getMobile()));
            }else {
                getView().setTipText(StringUtils2.maskMobile(carMemberInfo.getMobile()));
            }

        }
        // Types 4, 5 and 6 show the name and hide the button; for example, type 2 shows the button
        // and hides the name.
        if (matchType == 4 || matchType == 5 || matchType == 6) {
            getView().setNameVisible(true);
            getView().setButtonVisible(false);
        } else {
            getView().setButtonVisible(true);
            getView().setNameVisible(false);
        }
    }

    public void onClick(int id) {
        if (id == R2.Id.tv_submit) {
            if(context instanceof AccountBindActivity){
                // Once the activity is confirmed, submit only hides loading. Before that, it marks
                // the bind as succeeded and switches to fragment 3 with no arguments.
                if(((AccountBindActivity)context).isConfirmed()){
                    getView().hideLoading();
                }else{
                    if(context instanceof AccountBindActivity){
                        ((AccountBindActivity)context).setBindSucceeded(true);
                        ((AccountBindActivity) context).showFragment2(3, null);
                    }
                }
            }
        } else if (id == R2.Id.text_btn) {
            if (context instanceof AccountBindActivity) {
                ((AccountBindActivity) context).showKefuDialog();
            }
        } else if (id == R2.Id.back_title) {
            onBackTitleClick();
        }
    }

    public void onBackTitleClick() {
        // Unconfirmed: any registered callback is cancelled, LoginFlow is cleared, and the
        // activity finishes. Confirmed: only the loading indicator is hidden.
        if(!((AccountBindActivity)context).isConfirmed()){
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onCancel();
                LoginFlow.clear();
            }
            ((AccountBindActivity) context).finish();
        }else{
            if(isViewAttached()){
                getView().hideLoading();
            }
        }
    }
}
