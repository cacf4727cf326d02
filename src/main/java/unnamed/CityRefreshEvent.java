package unnamed;

/**
 * Event: The home screen's city is to be refreshed (no business router to ask).
 */
public class CityRefreshEvent {
}
