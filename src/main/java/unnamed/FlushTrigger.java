package unnamed;

/**
 * EventBus event: the monitor's log file is full and is to be sent.
 */
public class FlushTrigger {
}
