package unnamed;

/**
 * Event: The app's server address changed.
 */
public class BaseUrlChangedEvent {
}
