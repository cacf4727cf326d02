package unnamed;

/**
 * EventBus event: the app went to the background, so pending monitor messages are written out.
 */
public class BackgroundEvent {
}
