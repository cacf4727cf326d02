/*
 * Handles every click in the share dialog by dispatching on the clicked view's id. Feedback,
 * online-service and the two sharing taps (ll_wechat, ll_friends_around) record an event and then
 * forward to the view or the presenter. The cancel button and the background only dismiss the
 * dialog. A click on any other id does nothing beyond being tracked.
 */
package unnamed;

import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScreenShotShareListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; CustomerServicePresenter passes itself and its view here.
     */
    private CustomerServicePresenter presenter;
    private ShareDialogView view;
    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once in the static initializer, so each click only has to create a join point from
        // this shared static part.
        Factory joinPointFactory = new Factory("ScreenShotShareListener.java", ScreenShotShareListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.screenshotshare.listener.ScreenShotShareListener", "android.view.View", "v", "", "void"), 26);
    }

    public ScreenShotShareListener(CustomerServicePresenter presenter, ShareDialogView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17730, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created before dispatch so the finally block can track every click, whichever branch
        // runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.ll_feedback) {
                MonitorManager.getInstance().recordSimpleEvent(presenter.getMContext(), "XQ_jt_fkclick");
                if (view != null) {
                    view.openFeedback();
                }
            } else if (id == R.id.ll_online_service) {
                MonitorManager.getInstance().recordSimpleEvent(presenter.getMContext(), "XQ_jt_kfclick");
                // Sent to the presenter rather than the view because the service URL must first be
                // loaded from the user's details.
                if (presenter != null) {
                    presenter.openOnlineService();
                }
            } else if (id == R.id.tv_cancel) { // 取消按钮
                // Cancel and background taps share one action and record no event.
                if (view != null) {
                    view.dismissDialog();
                }
            } else if (id == R.id.ll_background) { // 背景 点一下消失
                if (view != null) {
                    view.dismissDialog();
                }
            } else if (id == R.id.ll_wechat) { // 微信
                MonitorManager.getInstance().recordSimpleEvent(presenter.getMContext(), "XQ_jt_wxclick");
                if (view != null) {
                    view.openWechat();
                }
            } else if (id == R.id.ll_friends_around) { // 朋友圈
                MonitorManager.getInstance().recordSimpleEvent(presenter.getMContext(), "XQ_jt_pyqclick");
                if (view != null) {
                    view.openFriendsCircle();
                }
            }
        } finally {
            // Runs for every click, including ids that match no branch and branches that throw.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }
}
