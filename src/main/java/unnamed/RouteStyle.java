package unnamed;

import android.graphics.Color;

/**
 * Drawing style with a semi-transparent red stroke (alpha 0x4c) and fill (alpha 0x33).
 */
public class RouteStyle {
    public int strokeColor = Color.argb(0x4c, 0xff, 0, 0);
    public int strokeWidth = 8;
    public int fillColor = Color.argb(0x33, 0xff, 0, 0);
    int zIndex = 15;
}
