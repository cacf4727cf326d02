package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the car's info window of AMap's passenger-route SDK, under the name the app's
 * copy of the SDK uses (not served): a plain text view of the remaining distance and minutes.
 */
public class InfoWindowView extends TextView {

    public InfoWindowView(Context context) {
        super(context);
    }

    /** distance in metres, the minutes left, and the fare (shown when above zero). */
    public void update(int distance, long minutes, float fare) {
        String text = (distance >= 1000 ? String.format("%.1fkm", distance / 1000f) : distance + "m") + " " + minutes + "min";
        setText(fare > 0 ? text + " ¥" + fare : text);
    }
}
