/*
 * Defines a panel that shows and updates a pickup VIP info entry, reports whether it is added and
 * visible, hides itself through hide2, and takes a click listener and a PanelListener. Both
 * setters return the panel, so calls can be chained. The static create factory builds the
 * fragment-backed implementation.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;

public abstract class ConciergeServicePanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void updateEntry(PickupVipInfoResultEntry entry);

    public abstract void showEntry(PickupVipInfoResultEntry entry);

    public abstract boolean isVisible();

    public abstract boolean isAdded();

    public abstract void hide2();

    public abstract ConciergeServicePanel setClickListener(View.OnClickListener listener);

    public abstract ConciergeServicePanel setListener(PanelListener listener);

    /**
     * Callbacks for whether a comment succeeded or failed; FragmentConciergePanel hands this
     * listener to its fragment.
     */
    public interface PanelListener {
        void onCommentSuccess();

        void onCommentFail();
    }

    /**
     * Asks the patch redirect first and returns its result when the call is reported as supported;
     * otherwise builds a FragmentConciergePanel bound to containerId and the given
     * FragmentManager.
     */
    public static ConciergeServicePanel create(@IdRes int containerId, FragmentManager mFragmentManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(containerId), mFragmentManager}, null, changeQuickRedirect, true, 15286, new Class[]{Integer.TYPE, FragmentManager.class}, ConciergeServicePanel.class);
        if (result.isSupported) {
            return (ConciergeServicePanel) result.result;
        } else {
            return new FragmentConciergePanel(containerId, mFragmentManager);
        }

    }
}
