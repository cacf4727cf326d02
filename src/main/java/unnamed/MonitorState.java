package unnamed;

/**
 * The monitor's life state: 0 not started, 1 starting, 2 running, 3 pausing, 4 stopped (see
 * AnalyticsCore).
 */
public class MonitorState {

    private static volatile int state = 0;

    public static int getState() {
        return state;
    }

    public static void setState(int newState) {
        state = newState;
    }
}
