/*
 * Contract the home presenter drives: setters receive name, level drawables, balance, coupons,
 * avatar and bar lists, show/open methods start screens, and setLoading with setContentVisible
 * brackets the detail load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.edrivingservice.entry.DrivingServiceAuthorEntry;

import java.util.ArrayList;
import java.util.List;

public interface UserHomeView<P extends Presenter> extends BaseView {

    void updateAvatar(String imageUrl, int sex);

    void showUserDetail(UserDetailEntry userDetail);

    void showPromotion(PromotionContentDto cbc);

    void showAuthorized(DrivingServiceAuthorEntry entry);

    /**
     * False arrives with a null bitmap and means hide the promotion image; true carries the loaded
     * bitmap.
     */
    void showPromotionImage(boolean successfull, Bitmap loadedImage);

    void showCompanyList(ArrayList<CompanyInfo> result);

    void refreshFunctionBars();

    void showGuideView();

    void hideMessageBadge();

    void openMemberRights();

    void showBalanceTip();

    void showCouponPage();

    void showWelfareOfficer();

    void showSupport();

    void showEmptyCompanyList();

    void showAuthorizeRequired(DrivingServiceAuthorEntry entry);

    void showUserInfoEdit(UserDetailEntry userDetail);

    /**
     * Both bar lists are set before refreshFunctionBars is called.
     */
    void setBarList(List<UserFunction> userFunctions);

    void setExtendServiceBarList(List<UserFunction> userFunctions);

    void openOnlineService(String forwardUrl, String onlineServiceUrl);

    void setLoading(boolean isLoading);

    void setContentVisible(boolean isVisible);

    void showErrorTip(String errorTip);

    /**
     * Receives a drawable resource id chosen from the user's grade.
     */
    void setLevelBackground(int id);

    void setCardIcon(int id);

    /**
     * Receives the raw grade, which may be -1 or a value outside 1 to 4.
     */
    void setLevel(int level);

    void setUserName(String userName);

    void openServiceUrl(String onlineServiceUrl);

    void setAccountBalance(String abstractCurrency);

    void setCashCouponNum(String cashCouponNum);

    void openShareUrl(String shareUrl);

    /**
     * Called only when the first promotion item has a link target for its skip flag.
     */
    void setPromotionClickListener(View.OnClickListener listener);

    void showTripRecord();

}
