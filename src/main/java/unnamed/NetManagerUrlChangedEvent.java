package unnamed;

/**
 * Event: The network layer's server address changed.
 */
public class NetManagerUrlChangedEvent {
}
