/*
 * Launches the share screen for one share channel, passing the channel number and the share
 * payload as intent extras. The single instance is created lazily by getInstance. Each public
 * share method drops a null payload, fixes a channel constant and calls one of two private
 * launchers: one starts from an Activity, the other from a BaseFragment so the result returns to
 * that fragment. Every launch uses request code 20112, so callers cannot tell channels apart by
 * request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.share.ShareHandlerActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.orhanobut.logger.Logger;

/**
 * 分享管理封装
 */
public class ShareManager {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private ShareManager() {
    }

    /**
     * Set once by getInstance and never cleared, so the object lives as long as the process.
     */
    private static ShareManager instance;

    /**
     * Synchronized so two threads calling it at once cannot both see null and create two
     * instances.
     */
    public static synchronized ShareManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7809, new Class[0],
                ShareManager.class);
        if (result.isSupported) {
            return (ShareManager) result.result;
        }
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * 根据shareType执行对应的分享接口
     */
    public void share(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7814,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        // Share types map to channel numbers that differ from the type values: 1→1, 2→2, 3→8,
        // 4→16, 5→4, 6→32, and any other type does nothing. Unlike the per-channel methods, data
        // must not be null here, because getShareType is called before any check.
        switch (data.getShareType()) {
            case 2:
                shareToChannel2(activity, data);
                break;
            case 5:
                shareToChannel4(activity, data);
                break;
            case 3:
                shareToChannel8(activity, data);
                break;
            case 6:
                shareToChannel32(activity, data);
                break;
            case 1:
                shareToChannel1(activity, data);
                break;
            case 4:
                shareToChannel16(activity, data);
                break;
            default:
                break;
        }
    }

    public void shareToChannel1(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7815,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 1, data, 20112);
    }

    /**
     * Fragment counterpart of shareToChannel1: same channel 1 and request code, but the result
     * goes to the fragment's onActivityResult.
     */
    public void shareFromFragment(BaseFragment fragment, ShareEntity data){
        if (PatchProxy.proxy(new Object[]{fragment, data}, this, changeQuickRedirect, false, 7816,
                new Class[]{BaseFragment.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startFragmentShareActivity(fragment, 1, data, 20112);
    }

    /**
     * 小程序分享
     */
    public void shareMiniProgram(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7817,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        // Path, user name and web page URL must all be non-empty; if any is missing the call is
        // only logged at debug level and no screen opens. Channel 64 is reached only through this
        // method, not through share().
        if (StringUtils2.isEmpty(data.getPath()) || StringUtils2.isEmpty(data.getUserName()) || StringUtils2.isEmpty(data.getWebpageUrl())) {
            Logger.d("Share miniProgram params must have path, userName and webpageUrl.");
            return;
        }
        startShareActivity(activity, 64, data, 20112);
    }

    /**
     * Channels 2048 and 4096 are reachable only by calling their methods directly; share() does
     * not select them.
     */
    public void shareToChannel2048(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7819,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 2048, data, 20112);
    }


    public void shareToChannel2(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7820,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 2, data, 20112);
    }

    public void shareToChannel4096(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7821,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 4096, data, 20112);
    }

    public void shareToChannel32(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7823,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 32, data, 20112);
    }

    /**
     * Fragment variants exist only for channels 1, 8 and 32.
     */
    public void shareFragmentToChannel32(BaseFragment fragment, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{fragment, data}, this, changeQuickRedirect, false, 7824,
                new Class[]{BaseFragment.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startFragmentShareActivity(fragment, 32, data, 20112);
    }

    public void shareToChannel4(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7825,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 4, data, 20112);
    }

    public void shareToChannel16(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7827,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 16, data, 20112);
    }

    public void shareToChannel8(Activity activity, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 7829,
                new Class[]{Activity.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startShareActivity(activity, 8, data, 20112);
    }

    public void shareFragmentToChannel8(BaseFragment fragment, ShareEntity data) {
        if (PatchProxy.proxy(new Object[]{fragment, data}, this, changeQuickRedirect, false, 7830,
                new Class[]{BaseFragment.class, ShareEntity.class}, void.class).isSupported) {
            return;
        }
        if (data == null) return;
        startFragmentShareActivity(fragment, 8, data, 20112);
    }

    /**
     * Silently returns when the activity is null or finishing, so no share screen is started once
     * the activity has begun closing.
     */
    private void startShareActivity(Activity activity, int channel, ShareEntity data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, channel, data, requestCode}, this, changeQuickRedirect, false,
                7831, new Class[]{Activity.class, int.class, ShareEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, ShareHandlerActivity.class);
        // The extra keys must match what the started activity reads; the channel is stored as an
        // int and the payload through the Parcelable or Serializable overload of putExtra.
        intent.putExtra("extra_show_channel", channel);
        intent.putExtra("extra_share_data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike startShareActivity, the fragment itself must not be null; a fragment with no
     * activity, or whose activity is finishing, is skipped.
     */
    private void startFragmentShareActivity(BaseFragment fragment, int channel, ShareEntity data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, channel, data, requestCode}, this, changeQuickRedirect, false,
                7832, new Class[]{BaseFragment.class, int.class, ShareEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        Intent intent = new Intent(fragment.getActivity(), ShareHandlerActivity.class);
        intent.putExtra("extra_show_channel", channel);
        intent.putExtra("extra_share_data", data);
        // Starting through the fragment rather than its activity routes the result to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
