/*
 * Fetches member information through MapiClient and, once a response with content arrives, assigns
 * a drawable to each function entry by its numeric id before telling the caller. loadUserDetail
 * sends the shared request, and its callback stores the content in userDetail, walks the bar list
 * and then the extended service list, and finally calls onSuccess. A send error calls onFailure
 * instead. getUserDetail returns null until a response has been processed. Whether the client may
 * answer from cache follows the constructor's noCache flag, inverted.
 */
package com.lorvalix.businesscomponent.biz.viewmodel;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.RequestContext;

public class UserDetailViewModel {

    private final RequestContext owner;
    private UserDetailRequest request;
    /**
     * Inverse of the constructor's noCache flag, reported to the client through useCache().
     */
    private boolean useCache;
    private UserDetailEntry userDetail;

    public UserDetailEntry getUserDetail() {
        return userDetail;
    }

    /**
     * noCache must be non-null, because negating the boxed Boolean unboxes it and a null throws
     * NullPointerException.
     */
    public UserDetailViewModel(RequestContext owner, Boolean noCache) {
        this.owner = owner;
        // One request object is created here and reused by every loadUserDetail call.
        request = new UserDetailRequest();
        useCache = !noCache;
    }

    public void loadUserDetail(final UserDetailCallback callback) {
        MapiClient.send(owner, request, new MapiCallback<HttpMapiResponse<UserDetailEntry>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<UserDetailEntry> response) {
                // A null response, null content or null callback skips all processing, so
                // userDetail keeps its old value and neither onSuccess nor onFailure is called.
                if (response != null && response.getContent() != null && callback != null) {
                    userDetail = response.getContent();
                    //处理功能图标
                    ArrayList<UserFunction> barList = userDetail.getBarList();
                    // Entries are changed in place, so the drawables set here are seen later
                    // through getUserDetail; ids 4 to 7 and any other unlisted id fall to default
                    // and keep their drawable.
                    for (int i = 0; i < barList.size(); i++) {
                        UserFunction userFunction = barList.get(i);
                        switch (barList.get(i).functionId) {
                            case 0:
                                userFunction.mDrawableID = R.drawable.logo_coupon;
                                // The tip text is moved into status, the tip is cleared, and
                                // enableStatus is then called with the moved text.
                                userFunction.status = userFunction.getTips();
                                userFunction.setTips("");
                                userFunction.enableStatus(userFunction.status);
                                break;
                            case 1:
                                userFunction.mDrawableID = R.drawable.icon_file;
                                // The red point flag is read from the whole detail entry, not from
                                // the function; when it is false the status is set to an empty
                                // string.
                                if (userDetail.isShowRedPoint) {
                                    userFunction.enableRed();
                                } else {
                                    userFunction.enableStatus("");
                                }
                                break;
                            case 2:
                                userFunction.mDrawableID = R.drawable.icon_invoice;
                                break;
                            case 3:
                                userFunction.mDrawableID = R.drawable.icon_redeem;
                                break;

                            case 8:
                                userFunction.mDrawableID = R.drawable.icon_companyservice;
                                break;
                            case 9:
                                userFunction.mDrawableID = R.drawable.help;
                                break;
                            case 10:
                                userFunction.mDrawableID = R.drawable.settings;
                                break;
                            case 11:
                                userFunction.mDrawableID = R.drawable.icon_custom_service;
                                break;
                            case 12:
                                userFunction.mDrawableID = R.drawable.icon_user_center_service;
                                break;
                            default:
                                break;
                        }
                    }
                    //处理服务的图标
                    ArrayList<UserFunction> extendServiceBarList = userDetail.getExtendServiceBarList();
                    for (int i = 0; i < extendServiceBarList.size(); i++) {
                        UserFunction userFunction = extendServiceBarList.get(i);
                        // This list uses its own id range, 13 to 17; the bar list ids above get no
                        // drawable here.
                        switch (userFunction.functionId) {
                            case 13:
                                userFunction.mDrawableID = R.drawable.icon_rcar;
                                break;
                            case 14:
                                userFunction.mDrawableID = R.drawable.icon_e_driver;
                                break;
                            case 15:
                                userFunction.mDrawableID = R.drawable.ic_hotel;
                                break;
                            case 16:
                                userFunction.mDrawableID = R.drawable.ic_travel;
                                break;
                            case 17:
                                userFunction.mDrawableID = R.drawable.ic_financial;
                                break;
                            default:
                                break;
                        }
                    }
                    // Called only after both lists are processed, so the caller already sees the
                    // assigned drawables.
                    callback.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onError(boolean networkError, Object exception) {
                // Network and other errors both reach onFailure; the exception is not passed on
                // and userDetail is left unchanged.
                if (callback != null) {
                    callback.onFailure();
                }
                return false;
            }

            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public boolean useCache() {
                // Reads the field each time it is asked, which is always the value set in the
                // constructor.
                return useCache;
            }
        });
    }


    /**
     * Request for the member info path; creditcard is reachable only through its getter and
     * setter, while menuVersion is a public field that starts at 2.
     */
    public static class UserDetailRequest extends HttpMapiRequest {
        private String creditcard;
        public int menuVersion = 2;

        public String getCreditcard() {
            return creditcard;
        }

        public void setCreditcard(String creditcard) {
            this.creditcard = creditcard;
        }

        @Override
        public String apiPath() {
            return "/resource/m/ucar/crm/member/info";
        }
    }


    /**
     * Carries no data, so on success the caller reads the loaded entry through getUserDetail.
     */
    public interface UserDetailCallback {
        void onSuccess();

        void onFailure();
    }
}
