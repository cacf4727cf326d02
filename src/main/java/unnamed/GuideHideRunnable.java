/*
 * Run when the guide should close: it stops and hides the guide icon, then removes the guide
 * fragment, skipping each step when the icon is null, the manager is null or the fragment is no
 * longer added.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.activity.pilot.MapIconGuideFragment;

/**
 * Hides the map icon guide: the icon goes, and the fragment is taken off its screen.
 */
public class GuideHideRunnable implements Runnable {

    private final MapIconGuideFragment fragment;

    public GuideHideRunnable(MapIconGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageView icon = MapIconGuideFragment.getGuideIcon(fragment);
        if (icon != null) {
            icon.clearAnimation();
            icon.setVisibility(View.GONE);
        }
        FragmentManager manager = fragment.getFragmentManager();
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
