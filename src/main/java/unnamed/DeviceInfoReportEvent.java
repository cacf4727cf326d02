package unnamed;

/**
 * EventBus event: the device's details are to be reported to the monitor.
 */
public class DeviceInfoReportEvent {
}
