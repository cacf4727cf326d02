/*
 * Mutable holder for one boolean flag, false until a caller sets it.
 */
package unnamed;

public class FlagHolder {
    public boolean enabled;
}
