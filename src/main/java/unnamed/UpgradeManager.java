/*
 * Shows the upgrade prompt for a server update description and reacts to the user's actions.
 * showUpgradeDialog builds the dialog texts and wires a listener whose decision callback posts an
 * installed UpgradeEvent, whose cancel callback stores the day of cancellation and whose stat
 * callback records a monitoring event. It then starts the helper with a converted UpgradeInfo. The
 * helper is kept in a field so dismissDialog can later call its installApk, and that field is
 * replaced on every show.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.app.Activity;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.businesscomponent.upgrade.UpgradeInfo;
import com.lorvalix.sdk.Sdk;

public class UpgradeManager {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that thread-safe without locking.
     */
    public static class SingletonHolder {
        private static final UpgradeManager instance = new UpgradeManager();
    }

    public static UpgradeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7887, new Class[0],
                UpgradeManager.class);
        if (result.isSupported) {
            return (UpgradeManager) result.result;
        }
        return SingletonHolder.instance;
    }

    private UpdateHelper dialog;

    public void showUpgradeDialog(final Activity context, final UpdateInfo info, UpgradeActionAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{context, info, adapter}, this, changeQuickRedirect, false, 7888,
                new Class[]{Activity.class, UpdateInfo.class, UpgradeActionAdapter.class}, void.class).isSupported) {
            return;
        }
        // A null update description shows nothing and leaves the previous helper in place.
        if (info == null)
            return;
        // For a forced update (focus true) the left button reads as quit, otherwise as later; the
        // right button always reads as upgrade.
        UpgradeDialogInfo updateDialogInfo =
                new UpgradeDialogInfo(
                        Sdk.getApplication().getResources().getString(R.string.common_upgrade_title),
                        info.newVersion,
                        info.msg,
                        info.focus ? Sdk.getApplication().getString(R.string.common_update_quit)
                                : Sdk.getApplication().getString(R.string.common_action_late),
                        Sdk.getApplication().getString(R.string.common_action_upgrade));
        dialog = new UpdateHelper(context, updateDialogInfo, new UpgradeActionAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpgradeDecision(final boolean upgrade) {
                // The boolean is boxed as Byte 1 or 0 for the hook, while its declared parameter
                // type stays boolean.
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(upgrade ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 7892, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                // Posted whether or not the user chose to upgrade, since the flag is not read
                // here.
                postUpgradeEvent();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7893, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                // Records today's year-and-day stamp under this key when the user cancels.
                PrefsStore.putString("key_update_cancel_date", YearDayStamp.yearAndDay());
            }

            @Override
            public void onStatReport() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7894, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "SJ_ht");
            }

            // Show, dismiss and confirm need no action here but must be overridden, because the
            // adapter declares no defaults.
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm() {
            }
        });

        UpgradeInfo upgradeInfo = convertToUpgradeInfo(info);
        dialog.start(upgradeInfo);
    }

    private void postUpgradeEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7889, new Class[0],
                void.class).isSupported) {
            return;
        }
        UpgradeEvent event = new UpgradeEvent();
        event.installed = true;
        EventBus.getDefault().post(event);
    }

    /**
     * Field-by-field copy in which only newVersion is renamed, to newver; the argument must not be
     * null.
     */
    private UpgradeInfo convertToUpgradeInfo(UpdateInfo updateInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{updateInfo}, this, changeQuickRedirect, false, 7890,
                new Class[]{UpdateInfo.class}, UpgradeInfo.class);
        if (result.isSupported) {
            return (UpgradeInfo) result.result;
        }
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.address = updateInfo.address;
        upgradeInfo.focus = updateInfo.focus;
        upgradeInfo.msg = updateInfo.msg;
        upgradeInfo.newver = updateInfo.newVersion;
        upgradeInfo.upgrade = updateInfo.upgrade;
        return upgradeInfo;
    }

    /**
     * Calls the helper's installApk; dialog is assigned only in showUpgradeDialog, so that must
     * run first.
     */
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7891, new Class[0],
                void.class).isSupported) {
            return;
        }
        dialog.installApk();
    }
}
