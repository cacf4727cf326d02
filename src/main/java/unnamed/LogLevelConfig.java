package unnamed;

/**
 * EventBus event: the monitor's upload settings are to be read again.
 */
public class LogLevelConfig {
}
