/*
 * Holds a primary and a secondary int animation together with a matching pair of float animations;
 * any of the four may be null, and each is set once in the constructor.
 */
package unnamed;

import android.support.annotation.Nullable;

public class PairHolder {

    @Nullable public final IntValueAnimation primary;
    @Nullable public final IntValueAnimation secondary;

    @Nullable public final FloatValueAnimation primaryExtra;
    @Nullable public final FloatValueAnimation secondaryExtra;

    public PairHolder(@Nullable IntValueAnimation primary, @Nullable IntValueAnimation secondary,
                      @Nullable FloatValueAnimation primaryExtra, @Nullable FloatValueAnimation secondaryExtra) {
        
        this.primary = primary;
        this.secondary = secondary;

        
        this.primaryExtra = primaryExtra;
        this.secondaryExtra = secondaryExtra;
    }
}
