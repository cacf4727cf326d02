/*
 * Declares no members of its own and ties CommonView to a TrainStationOrderPresenter.
 */
package unnamed;

public interface PassengerView<P extends TrainStationOrderPresenter> extends CommonView {
}
