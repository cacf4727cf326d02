/*
 * Empty abstract base type with no members; ShakeAnimator extends it.
 */
package unnamed;

public abstract class BaseAnimator {
}
