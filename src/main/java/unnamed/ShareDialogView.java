/*
 * Operations the share dialog screen provides to CustomerServicePresenter and
 * ScreenShotShareListener.
 */
package unnamed;

public interface ShareDialogView <P extends CustomerServicePresenter> extends MvpView {

    void openFeedback();

    void openWechat();

    void openFriendsCircle();

    void dismissDialog();

    void openUrl(String url);

    void showLoading(boolean show);
}
