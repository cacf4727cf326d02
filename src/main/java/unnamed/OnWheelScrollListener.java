package unnamed;

import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * Told when a wheel starts being scrolled and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
