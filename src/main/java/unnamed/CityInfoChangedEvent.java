package unnamed;

/**
 * Event: The city of the pick screen changed, so its city-bound data is to be read again.
 */
public class CityInfoChangedEvent {
}
