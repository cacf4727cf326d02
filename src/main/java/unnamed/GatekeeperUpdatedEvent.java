package unnamed;

/**
 * Posted after the gatekeeper switches have been fetched and stored.
 */
public class GatekeeperUpdatedEvent {
}
