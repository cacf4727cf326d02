/*
 * Public mutable defaults for a stroke colour, stroke width and fill colour.
 */
package unnamed;

import android.graphics.Color;

public class CircleStyleOptions {
    public int strokeColor = Color.argb(127, 255, 171, 171);
    public int strokeWidth = 5;
    public int fillColor = Color.argb(90, 255, 136, 134);
}
