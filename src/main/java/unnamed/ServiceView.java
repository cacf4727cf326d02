/*
 * Adds nothing to CommonView; it only ties views to a ServiceAddressPresenter type.
 */
package unnamed;

public interface ServiceView<P extends ServiceAddressPresenter> extends CommonView {
}
