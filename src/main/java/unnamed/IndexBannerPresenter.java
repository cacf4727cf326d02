/*
 * Decides whether the home entry view shows its red dot. requestIndexBanner sends the version code
 * saved by the previous successful call. On success it stores the returned version code and
 * red-dot flag, then calls refreshRedPoint. refreshRedPoint combines that flag with the login
 * state and PilotApp.hasNewMessage() to set the view's visibility. The showRedPoint field is the
 * only state shared between the response callback and refreshRedPoint.
 */
package unnamed;

import android.content.Context;

import com.ixratia.home.mapi.indexbanner.IndexBannerRequest;
import com.ixratia.home.mapi.indexbanner.IndexBannerResponse;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * des:首页入口判断是否显示红点
 */
public class IndexBannerPresenter<V extends PopupToggleView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last red-dot flag from a successful response; it starts false, so until one arrives only a
     * new message can light the dot for a logged-in user.
     */
    private boolean showRedPoint = false;
    private PilotApp app;

    public IndexBannerPresenter(Context context) {
        super(context);
        // Cached so refreshRedPoint can check the login state on every refresh.
        app = PilotApp.getInstance();
    }

    /**
     * 请求IndexBanner, 并判断是否显示红点
     */
    public void requestIndexBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IndexBannerRequest request = new IndexBannerRequest();
        // Reports the version code stored by the last successful response, or 0 on the first run,
        // so the server can compare it with its current one.
        request.setVersionCode(PrefsStore.getInt("key_mall_code", 0));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<IndexBannerResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<IndexBannerResponse> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1132, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A null response or null content stores nothing and skips the refresh, so the
                // view keeps its previous state.
                if (response != null && response.getContent() != null) {
                    // Saving the version code before refreshing means the next request already
                    // reports this version.
                    PrefsStore.putInt("key_mall_code", response.getContent().getVersionCode());
                    IndexBannerPresenter.this.showRedPoint = response.getContent().getIsShowRedPoint();
                    IndexBannerPresenter.this.refreshRedPoint();
                    return false;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isSuccess, Object data) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 1133, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // On failure showRedPoint keeps its previous value, but the refresh still reflects
                // the current login and new-message state.
                IndexBannerPresenter.this.refreshRedPoint();
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean showErrorToast() {
                return false;
            }
        });
    }

    public void refreshRedPoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an attached view nothing changes; the flag is kept for a later refresh.
        if (isViewAttached()) {
            // Logged out always hides the dot; logged in shows it when there is a new message or
            // the server flag is set, and hides it only when both are false.
            if (!this.app.isLogin()) {
                ((PopupToggleView) getView()).setVisible(false);
            } else if (!PilotApp.hasNewMessage() && !this.showRedPoint) {
                ((PopupToggleView) getView()).setVisible(false);
            } else {
                ((PopupToggleView) getView()).setVisible(true);
            }
        }
    }
}
