package unnamed;

/**
 * Web bridge call: whether the app's notifications are off. The screen that registers it handles
 * the call.
 */
public abstract class NotificationStatusHandler implements StepItem {

    @Override
    public String getName() {
        return "notificationStatus";
    }
}
