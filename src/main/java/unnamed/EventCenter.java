package unnamed;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus under the name some screens use: the default {@link EventBus}, so events
 * posted here reach the subscribers registered on EventBus.getDefault() and the other way round.
 */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
