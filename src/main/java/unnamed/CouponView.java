/*
 * Adds no members of its own and requires a TrainStationPresenter subtype as its presenter.
 */
package unnamed;

public interface CouponView<P extends TrainStationPresenter> extends CommonView {
}
