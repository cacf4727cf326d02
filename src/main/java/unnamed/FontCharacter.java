/*
 * Immutable record of one glyph: shape groups, character, size, width, font family and style.
 * hashCode uses only character, family and style, so glyphs differing only in size or width hash
 * alike.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {
    private final char character;
    private final double size;
    private final List<ShapeGroup> shapes;
    private final double width;
    private final String fontFamily;
    private final String style;

    /**
     * For 'A' (65) this gives (65*31 + family.hashCode())*31 + style.hashCode(), with int overflow
     * wrapping. A null family or style throws NullPointerException.
     */
    public static int hash(char character, String family, String style) {
        return ((((0 + character) * 31) + family.hashCode()) * 31) + style.hashCode();
    }

    public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width, String font, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.fontFamily = font;
        this.style = style;
    }

    public List<ShapeGroup> getShapes() {
        return this.shapes;
    }

    public double getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return hash(this.character, this.fontFamily, this.style);
    }
}
