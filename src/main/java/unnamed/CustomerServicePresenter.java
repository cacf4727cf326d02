/*
 * Presenter for a share dialog that sends all of the dialog's clicks through one
 * ScreenShotShareListener and opens online customer service. openOnlineService shows a loading
 * state and loads the user's details. It then opens the returned service URL when one is present,
 * and hides the loading state on both success and failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;

public class CustomerServicePresenter <V extends ShareDialogView> extends BasePresenter<V> {
    ScreenShotShareListener clickListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomerServicePresenter(Context context, V view) {
        super(context, view);
        // One listener instance, built with this presenter and the view, serves every view passed
        // to attachClickListener and tells them apart by view id.
        clickListener = new ScreenShotShareListener(this,view);
    }

    public void attachClickListener(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17732, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any click listener already set on v.
        v.setOnClickListener(clickListener);
    }

    public void openOnlineService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((ShareDialogView) getView()).showLoading(true);
        // A new view model is created on each call; the callback keeps a reference to it and reads
        // its loaded details.
        final UserDetailViewModel userDetailViewModel = new UserDetailViewModel(this, false);
        userDetailViewModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17734, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Opens the URL only when details exist and the URL is non-empty; otherwise the
                // loading state is hidden and nothing opens.
                if (!(userDetailViewModel.getUserDetail() == null || TextUtils.isEmpty(userDetailViewModel.getUserDetail().onlineServiceUrl))) {
                    ((ShareDialogView) CustomerServicePresenter.this.getView()).openUrl(userDetailViewModel.getUserDetail().onlineServiceUrl);
                }
                ((ShareDialogView) CustomerServicePresenter.this.getView()).showLoading(false);
            }

            @Override
            public void onFailure() {
                // On failure no URL is tried; the loading state is simply hidden so the dialog
                // does not stay busy.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17735, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ((ShareDialogView) CustomerServicePresenter.this.getView()).showLoading(false);
            }
        });
    }
}
