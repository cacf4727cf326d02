/*
 * Immutable bundle of settings for a text overlay, each field set once in the constructor.
 * hashCode combines text, font name, font size, both offsets, line width and color using the usual
 * multiply-by-31 pattern; radius, stroke color, alpha and visible do not affect the hash.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextOverlayOptions {
    public final String text;
    public final String fontName;
    public final double fontSize;
    final int offsetX;
    public final int offsetY;
    final double lineWidth;
    public final double radius;
    @ColorInt
    public final int color;
    @ColorInt
    public final int strokeColor;
    public final double alpha;
    public final boolean visible;

    public TextOverlayOptions(String text, String fontName, double fontSize, int offsetX, int offsetY, double lineWidth, double radius, @ColorInt int color, @ColorInt int strokeColor, double alpha, boolean visible) {
        this.text = text;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.lineWidth = lineWidth;
        this.radius = radius;
        this.color = color;
        this.strokeColor = strokeColor;
        this.alpha = alpha;
        this.visible = visible;
    }

    @Override
    public int hashCode() {
        // text and fontName must not be null, or hashing throws NullPointerException.
        int result = this.text.hashCode();
        result = 31 * result + this.fontName.hashCode();
        // The double is added before the cast, so the fraction is lost only after the sum: with
        // result 10 and fontSize 12.5, 31*10 + 12.5 = 322.5 becomes 322.
        result = (int) (31 * result + this.fontSize);
        result = 31 * result + this.offsetX;
        result = 31 * result + this.offsetY;
        long temp = Double.doubleToLongBits(this.lineWidth);
        // Folds the 64 bits of lineWidth into 32 by XORing the high half into the low half, the
        // same mix that Double.hashCode uses.
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + this.color;
        return result;
    }
}
