/*
 * Implements the panel by wrapping one ConciergeServiceFragment, created in the constructor and
 * placed into the container id through the given FragmentManager. The first showEntry adds the
 * fragment with the entry in its arguments. Later calls push the entry to the added fragment and
 * show it, while updateEntry pushes the entry without any transaction. hide2 hides the fragment,
 * and every transaction is committed allowing state loss. Both listener setters hand the listener
 * to the fragment and return this panel for chaining.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.fragment.ConciergeServiceFragment;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;

public class FragmentConciergePanel extends ConciergeServicePanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConciergeServiceFragment fragment;
    private int containerId;
    private FragmentManager fragmentManager;

    FragmentConciergePanel(@IdRes int containerId, FragmentManager mFragmentManager) {
        this.containerId = containerId;
        fragment = new ConciergeServiceFragment();
        this.fragmentManager = mFragmentManager;
    }

    @Override
    public void updateEntry(PickupVipInfoResultEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 15287, new Class[]{PickupVipInfoResultEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the entry straight to the fragment; no transaction starts, so the fragment's
        // visibility does not change.
        fragment.showEntry(entry);
    }

    @Override
    public void showEntry(PickupVipInfoResultEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 15288, new Class[]{PickupVipInfoResultEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // isAdded decides the path. An added fragment receives the entry and is shown. Otherwise
        // the entry goes into the arguments under the pickupVipInfoResultEntry key and the
        // fragment is added to containerId, so setArguments runs only before the fragment is
        // added.
        if (fragment.isAdded()) {
            fragment.showEntry(entry);
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pickupVipInfoResultEntry", entry);
            fragment.setArguments(bundle);
            fragmentTransaction.add(containerId, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15289, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Reports the fragment's own visibility unless the patch redirect answers first.
            return fragment.isVisible();
        }
    }

    @Override
    public boolean isAdded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15290, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return fragment.isAdded();
        }
    }

    @Override
    public void hide2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hiding keeps the fragment added, so a later showEntry takes the show path instead of
        // adding it again.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public ConciergeServicePanel setClickListener(View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15292, new Class[]{View.OnClickListener.class}, ConciergeServicePanel.class);
        if (result.isSupported) {
            return (ConciergeServicePanel) result.result;
        }
        // The fragment itself keeps the listener; this panel stores no copy.
        fragment.setClickListener(listener);
        return this;
    }

    @Override
    public ConciergeServicePanel setListener(PanelListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15293, new Class[]{PanelListener.class}, ConciergeServicePanel.class);
        if (result.isSupported) {
            return (ConciergeServicePanel) result.result;
        }
        fragment.setCallback(listener);
        return this;
    }
}
