/*
 * Overrides hideAccountSelector so the account selector stays visible but disabled, drawn in the
 * hint colour, and shows the default user.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class UserDefaultPresenter extends CompanyAccountController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserDefaultPresenter(Context context) {
        super(context);
    }

    @Override
    public void hideAccountSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13572, new Class[0], void.class).isSupported) {
            return;
        }
        selectorEnabled.setValue(false);
        textColor.setValue(mContext.getResources().getColor(R.color.order_theme_hint_color));
        accountSelectorVisible.setValue(true);
        // The default user becomes the selected one before its account name is published, so
        // defaultUser must be non-null.
        orderUserEntry.selectedUser = orderUserEntry.defaultUser;
        selectedAccountName.setValue(orderUserEntry.selectedUser.accountName);
    }
}
