/*
 * Drives the user home screen. It turns taps on function bars and views into view calls, analytics
 * events, web page launches and network requests, and pushes loaded account data into the view.
 * loadUserDetail fetches the user detail and caches it in userDetail. It copies image URL, email,
 * name and country code onto the application object, then refreshUserInfo fills the view and
 * chains loadPromotion. Many view calls are guarded by isViewAttached because results arrive
 * asynchronously. canQueryCompany keeps company-list requests from overlapping, and
 * clearUserDetail drops the cache so the next load shows the loading indicator again.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.company.request.CompanyListRequest;
import com.lorvalix.utcar.usercenter.edrivingservice.entry.DrivingServiceAuthorEntry;
import com.lorvalix.utcar.usercenter.edrivingservice.request.CheckDrivingServiceAuthorRequest;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;

/**
 * 我的用户 Presenter
 */
public class UserHomePresenter<V extends UserHomeView> extends BasePresenter<V> {

    /**
     * Application context cast to PilotApp; it receives the image URL, email, name, phone and
     * country code that a detail load returns.
     */
    private PilotApp app  = null;
    /**
     * Last successful user detail, null before the first load and after clearUserDetail. Several
     * taps do nothing while it is null, and its nullness decides whether loadUserDetail shows the
     * loading indicator.
     */
    private UserDetailEntry userDetail;
    /**
     * False while a company-list request is in flight; both request callbacks set it back to true.
     */
    private Boolean canQueryCompany = true;

    public UserHomePresenter(Context context) {
        super(context);
        app = (PilotApp) context.getApplicationContext();
    }

    /**
     * Handles a function bar tap by its functionId and ignores a null function. Each non-null tap
     * is first logged with its id, and some ids log an extra event of their own. Unknown ids reach
     * default, which opens a web page only when both forwardUrl and title are non-empty; an
     * unlisted id with an empty title does nothing.
     */
    public void onItemClick(UserFunction function) {
        if (function != null) {
            Log.i("UserHome", "Click more service button functionId:" + function.functionId);
            MonitorManager.getInstance().recordEventValue(mContext, "passager_service_click", function.functionId);
            switch (function.functionId){
                case 0: {
                    if (isViewAttached()) {
                        getView().showSupport();
                    }
                    break;
                }
                case 1: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_xc");
                    if (isViewAttached()) {
                        getView().showTripRecord();
                    }
                    break;
                }
                case 9: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_bz");
                    if (isViewAttached() && userDetail != null) {
                        // Needs both the tapped function's forwardUrl and the cached detail's
                        // onlineServiceUrl, so the tap is skipped until the detail has loaded.
                        getView().openOnlineService(function.forwardUrl, userDetail.onlineServiceUrl);
                    }
                    break;
                }
                case 11: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_kf");
                    if (isViewAttached() && userDetail != null) {
                        getView().openServiceUrl(userDetail.onlineServiceUrl);
                    }
                    break;
                }
                case 4: {
                    shareApp();
                    break;
                }
                case 10: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_gd");
                    if (isViewAttached()) {
                        getView().showGuideView();
                    }
                    break;
                }
                case 6: {
                    openMessageCenter();
                    break;
                }
                case 12: {
                    if (isViewAttached() && userDetail != null) {
                        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_user_djrk_click");
                        getView().openMemberRights();
                    }
                    // Sits outside the attach/detail check, so id 12 opens this web page with the
                    // fixed title whether or not the member rights call above ran.
                    openWebPage(function.forwardUrl, mContext.getString(R.string.rcar_web_view_title));
                    break;
                }
                case 14: {
                    if (isViewAttached() && userDetail != null) {
                        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_user_djrk_click");
                        getView().openMemberRights();
                    }
                    break;
                }
                case 13: {
                    openWebPage(function.forwardUrl, mContext.getString(R.string.rcar_web_view_title));
                    break;
                }
                case 8: {
                    // Taps that arrive while a request is pending are dropped, so at most one
                    // company-list request runs at a time.
                    if (canQueryCompany) {
                        canQueryCompany = false;
                        requestCompanyList();
                    }
                    break;
                }
                case 15: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_cblsty_jdclick");
                    // Ids 15 to 17 use the function's own title, unlike ids 12 and 13, which use
                    // the fixed resource title.
                    openWebPage(function.forwardUrl, function.title);
                    break;
                }
                case 16: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_cblsty_lxclick");
                    openWebPage(function.forwardUrl, function.title);
                    break;
                }
                case 17: {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_cblsty_jrclick");
                    openWebPage(function.forwardUrl, function.title);
                    break;
                }
                default: {
                    if (!TextUtils.isEmpty(function.forwardUrl) && !TextUtils.isEmpty(function.title)) {
                        openWebPage(function.forwardUrl, function.title);
                    }
                }
            }
        }
    }

    /**
     * 请求公司列表
     */
    private void requestCompanyList() {
        // On success, an empty list shows the empty state and a non-empty one shows the list; a
        // null response or null content shows nothing.
        CompanyListRequest request = new CompanyListRequest();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ArrayList<CompanyInfo>>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<CompanyInfo>> response) {
                if (response != null && response.getContent() != null) {
                    ArrayList<CompanyInfo> content = response.getContent();
                    if (isViewAttached()) {
                        if (content.size() == 0) {
                            getView().showEmptyCompanyList();
                        } else {
                            getView().showCompanyList(content);
                        }
                    }
                }
                // The flag is reset in both callbacks, so one failed request does not block later
                // taps on id 8.
                canQueryCompany = true;
                return false;
            }

            @Override
            public boolean onFailure(boolean bErrorAppeared, Object requestObject) {
                canQueryCompany = true;
                return false;
            }

            @Override
            public boolean isSilent() {
                return true;
            }
        });
    }

    /**
     * Launches CommonCanGoBackWebActivity from mContext, passing the URL and title as the
     * "forwardurl" and "title" extras.
     */
    private void openWebPage(@NonNull String forwardUrl, @NonNull String title) {
        Intent openUrlIntent = new Intent(mContext, CommonCanGoBackWebActivity.class);
        openUrlIntent.putExtra("forwardurl", forwardUrl);
        openUrlIntent.putExtra("title", title);
        mContext.startActivity(openUrlIntent);
    }

    /**
     * Builds the share URL from the web domain plus a fixed path. mContext must be a BaseActivity
     * for the cast to succeed. When the account has a non-blank tel, the URL gets the tel encoded
     * by NativeCipher with the app's cipher IV as key, plus the current millis as datetime.
     */
    private void shareApp() {
        MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_yq");
        String share_url = ((BaseActivity) mContext).app.getHttpWebDomain()
                + "/app/share/180/index.do";
        if (PilotApp.getInstance().getAccount() != null) {
            if (PilotApp.getInstance().getAccount().tel != null && !PilotApp.getInstance().getAccount().tel.trim().equals("")) {
                String tel = PilotApp.getInstance().getAccount().tel;
                String encodePara = NativeCipher.encodeUrlSafeWithKey(tel, PilotApp.getInstance().getCipherIv());
                // Picks "&" or "?" depending on whether the URL already has a query. With the
                // fixed path, that gives domain +
                // "/app/share/180/index.do?key=<encoded>&datetime=<millis>" unless the domain
                // itself holds a "?".
                if (share_url.indexOf("?") != -1) {
                    share_url += "&key=" + encodePara + "&datetime=" + System.currentTimeMillis();
                } else {
                    share_url += "?key=" + encodePara + "&datetime=" + System.currentTimeMillis();
                }
            }
        }
        if (isViewAttached()) {
            getView().openShareUrl(share_url);
        }
    }

    private void openMessageCenter() {
        MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_xxzx");
        if (isViewAttached()) {
            getView().hideMessageBadge();
        }
        // Clears the global new-message flag, then posts FlagState(false) so EventBus
        // subscribers see the same state.
        PilotApp.setNewMessage(false);
        EventBus.getDefault().post(new FlagState(false));
    }

    /**
     * Hides the content while loading and turns on the loading indicator only when nothing is
     * cached yet. Success stores a non-null detail, syncs the image URL and email, and refreshes
     * the view. Success and failure both show the content again and clear the indicator.
     */
    public void loadUserDetail() {
        if (isViewAttached()) {
            getView().setContentVisible(false);
        }
        boolean isNeedLoading = userDetail == null;
        UserDetailViewModel viewModel = new UserDetailViewModel(this, true);
        if (isViewAttached()) {
            getView().setLoading(isNeedLoading);
        }
        viewModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
            @Override
            public void onSuccess() {
                if (viewModel.getUserDetail() != null) {
                    userDetail = viewModel.getUserDetail();
                    app.setUserImageUrl(userDetail.picUrl);
                }

                // The email is written back to the application only when it differs from the value
                // already held.
                if (!app.getAccountEmail().equals(userDetail.email)) {
                    app.setAccountEmail(userDetail.email);
                }
                refreshUserInfo();
                if (isViewAttached()) {
                    getView().setContentVisible(true);
                    getView().setLoading(false);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().setContentVisible(true);
                    getView().setLoading(false);
                }
            }
        });
    }

    /**
     * Fetches the promotion with id 44 and uses only the first item of its list. An empty image
     * URL hides the image at once, but loadImageAsync still runs and its callback sets the final
     * state. A click listener is set only when the item has a link target.
     */
    public void loadPromotion() {
        PromotionManager.getInstance().fetchPromotion(44, new PromotionCallback() {
            @Override
            public void onPromotion(PromotionDto promotionDto) {
                if (!isViewAttached()) {
                    return;
                }

                // A missing promotion or an empty item list returns early, leaving the image and
                // listener as they were before.
                if (promotionDto == null || promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0) {
                    return;
                }
                PromotionContentDto content = promotionDto.getItemReList().get(0);

                if (content == null || TextUtils.isEmpty(content.getImgUrl())) {
                    getView().showPromotionImage(false, null);
                }

                if (content != null) {
                    // A loaded bitmap is shown; a null bitmap or a load failure hides the image.
                    Sdk.getLocationService().loadImageAsync(content.getImgUrl(), new ImageLoadCallback() {
                        @Override
                        public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (isViewAttached()) {
                                if (loadedImage != null) {
                                    getView().showPromotionImage(true, loadedImage);
                                } else {
                                    getView().showPromotionImage(false, null);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(String imageUri, View view, ImageException failReason) {
                            if (isViewAttached()) {
                                getView().showPromotionImage(false, null);
                            }
                        }
                    });
                }

                // 没有可跳转的链接时不设置点击事件
                if (content != null && content.getSkipFlag() == 1 && TextUtils.isEmpty(content.getSkipLinkUrl())) {
                    return;
                }

                if (content != null && content.getSkipFlag() != 1 && TextUtils.isEmpty(content.getLinkUrl())) {
                    return;
                }

                if (isViewAttached()) {
                    getView().setPromotionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_gg");
                            if (isViewAttached()) {
                                // The captured first item is handed to the view when the image is
                                // tapped.
                                getView().showPromotion(content);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Clears the name first, so the name is left blank when the detail has neither a nickname nor
     * both tel and country code. A nickname is shown and saved with tel to the application.
     * Without one, the formatted phone is shown, prefixed "+code " unless the code is "86"; code
     * "1" gives "+1 " plus the formatted tel. An exception anywhere is printed and skips the
     * remaining steps.
     */
    private void refreshUserInfo() {
        try {
            if (isViewAttached()) {
                getView().setUserName("");
            }
            if (userDetail != null) {
                if (!TextUtils.isEmpty(userDetail.name)) {
                    app.setAccountNameTel(userDetail.name, userDetail.tel);
                    if(!TextUtils.isEmpty(userDetail.countryCode)){
                        app.setAccountCountryCode(userDetail.countryCode);
                    }
                    getView().setUserName(userDetail.name);
                } else if (!TextUtils.isEmpty(userDetail.tel) && !TextUtils.isEmpty(userDetail.countryCode)) { //还没有昵称需要显示手机号
                    if (userDetail.countryCode.equals("86")) { //中国
                        getView().setUserName(StringUtils2.formatPhone(userDetail.tel));
                    } else {
                        getView().setUserName("+" + userDetail.countryCode + " " + StringUtils2.formatPhone(userDetail.tel));
                    }
                }
                updateLevelIcon(userDetail.grade);

                getView().setAccountBalance(userDetail.accountBalance);
                getView().setCashCouponNum(userDetail.cashCouponNum);

                getView().updateAvatar(userDetail.picUrl, userDetail.sex);

                getView().setBarList(userDetail.barList);

                getView().setExtendServiceBarList(userDetail.getExtendServiceBarList());

                // Called after both bar lists are set, so the redraw uses the new lists.
                getView().refreshFunctionBars();

                // Chained here so the promotion reloads after each successful detail load.
                loadPromotion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the grade to a background and a card icon: -1 and 1 get level 1 and silver, 2 gold, 3
     * platinum and 4 black gold. Any other value sets neither, leaving the earlier drawables, yet
     * setLevel still receives the raw value; grade 5 only calls setLevel(5).
     */
    private void updateLevelIcon(int icon) {
        if (isViewAttached()) {
            if (icon == -1) {
                getView().setLevelBackground(R.drawable.my_user_level_1);
                getView().setCardIcon(R.drawable.ic_silver_card);
            } else {
                switch (icon) {
                    case 1:
                        getView().setLevelBackground(R.drawable.my_user_level_1);
                        getView().setCardIcon(R.drawable.ic_silver_card);
                        break;
                    case 2:
                        getView().setLevelBackground(R.drawable.my_user_level_2);
                        getView().setCardIcon(R.drawable.ic_gold_card);
                        break;
                    case 3:
                        getView().setLevelBackground(R.drawable.my_user_level_3);
                        getView().setCardIcon(R.drawable.ic_platinum_card);
                        break;
                    case 4:
                        getView().setLevelBackground(R.drawable.my_user_level_4);
                        getView().setCardIcon(R.drawable.ic_black_gold_card);
                        break;
                }
            }
            getView().setLevel(icon);
        }
    }

    /**
     * Drops the cache, so the next loadUserDetail shows the loading indicator and detail-dependent
     * taps are skipped until a reload.
     */
    public void clearUserDetail() {
        this.userDetail = null;
        if (isViewAttached()) {
            getView().setUserName("");
        }
    }

    /**
     * Routes a view tap by its id and does nothing while the view is detached.
     */
    public void onViewClick(int id) {
        if (isViewAttached()) {
            if (id == R.id.user_info_container) {
                if (!ConnectivityUtils.isNetworkConnected()) {
                    String keyServicePhone = PrefsStore.getString("key_server_phone",
                            mContext.getString(R.string.keyserverphone));
                    // The service phone comes from prefs, falling back to the resource string, and
                    // replaces every "%" in the template; "call %" becomes "call " plus the phone.
                    String errorTip = mContext.getString(R.string.error_network_tip).replace("%", keyServicePhone);
                    if (isViewAttached()) {
                        getView().showErrorTip(errorTip);
                    }
                } else {
                    if (isViewAttached()) {
                        // The cached detail is passed as is and may be null before the first load.
                        getView().showUserDetail(userDetail);
                    }
                }
            } else if (id == R.id.user_info_container) {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "WD_grzl");
                if (isViewAttached()) {
                    getView().showUserInfoEdit(userDetail);
                }
            } else if (id == R.id.invitely) {
                shareApp();
            } else if (id == R.id.message) {
                openMessageCenter();
            } else if (id == R.id.user_info_benefit) {
                if (isViewAttached()) {
                    getView().showUserInfoEdit(userDetail);
                }
            } else if (id == R.id.user_info_balance || id == R.id.user_info_balance_layout) {
                if (isViewAttached()) {
                    // The balance tip appears when either the recharge switch or the gift card
                    // switch is enabled; with both off, the tap does nothing.
                    boolean mIsRechargeSwitchEnable = RechargeSwitchManager.getInstance().isRechargeEnabled();
                    boolean isGiftCardSwitchEnable = RechargeSwitchManager.getInstance().isBuyGiftCardEnabled();
                    if (mIsRechargeSwitchEnable || isGiftCardSwitchEnable){
                        getView().showBalanceTip();
                    }
                }
            } else if (id == R.id.user_info_coupon || id == R.id.user_info_coupon_layout) {
                if (isViewAttached()) {
                    getView().showCouponPage();
                }
            } else if (id == R.id.user_image) {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_sy_txclick");
                if (isViewAttached()) {
                    getView().showUserInfoEdit(userDetail);
                }
            } else if (id == R.id.ll_welfare_officer) {
                if (isViewAttached()) {
                    getView().showWelfareOfficer();
                }
            }
        }
    }

    /**
     * Requests the driving-service authorization status. Status 1 shows the authorized state and
     * any other status shows that authorization is required. Null content and failures change
     * nothing.
     */
    public void checkDrivingServiceAuthor() {
        CheckDrivingServiceAuthorRequest request = new CheckDrivingServiceAuthorRequest();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DrivingServiceAuthorEntry>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<DrivingServiceAuthorEntry> response) {
                DrivingServiceAuthorEntry entry = response.getContent();
                if (entry == null) {
                    return false;
                }
                if (entry.status == 1) {
                    getView().showAuthorized(entry);
                } else {
                    getView().showAuthorizeRequired(entry);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean bErrorAppeared, Object requestObject) {
                return false;
            }
        });
    }
}
