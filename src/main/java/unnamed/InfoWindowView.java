package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

/**
 * The info window over the car marker: the distance left on the route and the minutes it takes.
 */
public class InfoWindowView extends TextView {

    public InfoWindowView(Context context) {
        super(context);
    }

    /**
     * distance in metres, time in minutes; the route controller passes no fee (0).
     */
    public void update(int distance, long time, float fee) {
        setText(getContext().getString(R.string.trip_info_window_remaining, distance / 1000.0, time));
    }
}
