package unnamed;

/**
 * EventBus event: the monitor pauses its uploads.
 */
public class PauseMessage {
}
