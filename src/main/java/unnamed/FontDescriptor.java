/*
 * Immutable record of a font's family, name, PostScript name and ascent. RestrictTo limits its use
 * to the same library.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontDescriptor {

    private final String family;
    private final String name;
    private final String postScriptName;
    private final float ascent;

    /**
     * Stores the four values as given, with no checks.
     */
    public FontDescriptor(String family, String name, String postScriptName,float ascent) {
        this.family = family;
        this.name = name;
        this.postScriptName = postScriptName;
        this.ascent = ascent;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

}
