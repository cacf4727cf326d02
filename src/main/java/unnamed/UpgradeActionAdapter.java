/*
 * Abstract type for upgrade callbacks; subclasses must still implement every listener method.
 */
package unnamed;

public abstract class UpgradeActionAdapter implements UpgradeActionListener {
}
