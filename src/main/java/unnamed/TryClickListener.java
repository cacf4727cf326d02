package unnamed;

import android.view.View;

import com.ixratia.ucar.activity.pilot.MapIconGuideFragment;

/**
 * The "try" button of the map icon guide: plays the icon's quit animation, then hides the guide
 * once the animation (300 ms, anim guide_quit_scale) has run.
 */
public class TryClickListener implements View.OnClickListener {

    private static final long QUIT_ANIMATION_MILLIS = 300;

    private final MapIconGuideFragment fragment;

    public TryClickListener(MapIconGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MapIconGuideFragment.playQuitAnimation(fragment);
        fragment.handler.postDelayed(fragment.hideRunnable, QUIT_ANIMATION_MILLIS);
    }
}
