/*
 * Fetches the home-screen popup data in one request and caches each part in fields that the
 * getters expose. loadPopups adds the device model and number to the request unless the device is
 * rooted, then sends it through MapiClient. A response with content overwrites all ten fields
 * before callback.onSuccess runs; an error only calls callback.onFailure. The fields change only
 * inside the response callback, so callers should read the getters from onSuccess rather than
 * right after loadPopups returns.
 */
package unnamed;

import com.ixratia.home.mapi.mainpopup.PopupRequest;
import com.ixratia.home.mapi.mainpopup.PopupResponse;
import com.ixratia.home.mapi.mainpopup.ServingOrderEntry;
import com.ixratia.home.model.CreditcardPopEntry;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;

import java.util.ArrayList;
import java.util.List;

public class MainPopupPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String homePageKey;
    private UpdateInfo upgradeInfo;
    private ServingOrderEntry servingOrder;
    private String familyAccountNotice;
    private ArrayList<InvitationEntry> invitations;
    private ShareRewardInfo shareRewardInfo;
    /**
     * Starts at -1 and keeps that value until a response with content replaces it.
     */
    private int advertisementABTest;
    private List<PromotionDto> advertisements;
    private CreditcardPopEntry creditCardDiscount;
    private String outOfService;

    /**
     * Passed to MapiClient.send on every loadPopups call.
     */
    private RequestContext requestContext;

    /**
     * Empty strings, empty objects and -1 give the getters non-null defaults before the first
     * response with content arrives.
     */
    public MainPopupPresenter(RequestContext requestContext) {

        homePageKey = "";
        upgradeInfo = new UpdateInfo();
        servingOrder = new ServingOrderEntry();
        familyAccountNotice = "";
        invitations = new ArrayList<>();
        shareRewardInfo = new ShareRewardInfo();
        advertisementABTest = -1;
        advertisements = new ArrayList<>();
        creditCardDiscount = new CreditcardPopEntry();
        outOfService = "";

        this.requestContext = requestContext;
    }

    public void loadPopups(final PopupRequest request, final PopupCallback callback) {
        // When PatchProxy reports the call as supported, the whole method is skipped and no
        // request is sent; the same early-return guard opens each proxied method below.
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 1308, new Class[]{PopupRequest.class, PopupCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // On a rooted device the model and device number are left unset on the request.
        if (!DeviceInfo.isRooted()) {
            request.setDeviceModel(DeviceInfo.getBoardId());
            request.setDeviceNo(DeviceInfo.getImei());
        }

        // onRequestStart and onRequestEnd take no action and return false.
        MapiClient.send(requestContext, request, new MapiCallback<HttpMapiResponse<PopupResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestEnd() {
                return false;
            }

            @Override
            public boolean onRequestStart() {
                return false;
            }

            @Override
            public boolean onError(boolean canceled, Object e) {
                // The boolean canceled is passed to the proxy as a Byte holding 1 or 0.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(canceled ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect, false, 1310, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A failure leaves every cached field as it was, so the getters keep returning the
                // previous or default values; with a null callback the failure goes unreported.
                if (callback != null) {
                    callback.onFailure();
                }
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<PopupResponse> contentInfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{contentInfo}, this, changeQuickRedirect, false, 1309, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A null response or null content leaves all fields unchanged but still reports
                // onSuccess below.
                if (contentInfo != null && contentInfo.getContent() != null) {
                    // Each field takes the content's value as given, with no per-field null check,
                    // so the constructor defaults hold only until the first response with content.
                    homePageKey = contentInfo.getContent().getHomePageKey();
                    upgradeInfo = contentInfo.getContent().getUpgrade();
                    servingOrder = contentInfo.getContent().getOrder();
                    familyAccountNotice = contentInfo.getContent().getFamilyAccountNotice();
                    invitations = contentInfo.getContent().getInvitations();
                    shareRewardInfo = contentInfo.getContent().getShareOrder();
                    advertisementABTest = contentInfo.getContent().getAdvertisementABTest();
                    advertisements = contentInfo.getContent().getAdvertisement();
                    creditCardDiscount = contentInfo.getContent().getCreditCardDiscount();
                    outOfService = contentInfo.getContent().getOutOfService();
                }

                if (callback != null) {
                    callback.onSuccess();
                }

                return false;
            }
        });
    }

    /**
     * The getters return the cached references themselves, so changes a caller makes to the
     * returned list or objects alter the cached state.
     */
    public String getHomePageKey2() {
        return homePageKey;
    }

    public UpdateInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public ServingOrderEntry getServingOrder() {
        return servingOrder;
    }

    public String getFamilyAccountNotice2() {
        return familyAccountNotice;
    }

    public ArrayList<InvitationEntry> getInvitations2() {
        return invitations;
    }

    public ShareRewardInfo getShareRewardInfo() {
        return shareRewardInfo;
    }

    public int getAdvertisementABTest() {
        return advertisementABTest;
    }

    public List<PromotionDto> getAdvertisements() {
        return advertisements;
    }

    public CreditcardPopEntry getCreditCardDiscount2() {
        return creditCardDiscount;
    }

    public String getOutOfService2() {
        return outOfService;
    }

    /**
     * onSuccess runs after a response, whether or not it carried content; onFailure runs on a
     * request error.
     */
    public interface PopupCallback {
        void onSuccess();

        void onFailure();
    }
}
