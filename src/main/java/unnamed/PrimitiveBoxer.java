package unnamed;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxes the primitive arguments of a woven call for its join point (AspectJ's
 * {@link Conversions} under this app's name, under the names the woven classes call).
 */
public final class PrimitiveBoxer {

    private PrimitiveBoxer() {
    }

    public static Object intObject(int value) {
        return Conversions.intObject(value);
    }

    public static Object longObject(long value) {
        return Conversions.longObject(value);
    }

    public static Object boxInt(int value) {
        return Conversions.intObject(value);
    }

    public static Object boxLong(long value) {
        return Conversions.longObject(value);
    }

    public static Object box(int value) {
        return Conversions.intObject(value);
    }
}
