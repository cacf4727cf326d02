package unnamed;

/**
 * Posted on the event bus when the rental pay password was set or changed, so the account and
 * pay screens reload, and the password steps still open close.
 */
public class PayRefreshEvent {
}
