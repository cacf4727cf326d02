/*
 * Holds one global mutable switch, true by default, readable from anywhere.
 */
package unnamed;

public class FeatureFlags {
    public static boolean enabled = true;
}
