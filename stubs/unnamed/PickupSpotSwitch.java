package unnamed;

/**
 * Stand-in for the off switch of AMap's pick-up spot SDK, under the name the app's copy of the
 * SDK reads (not served): while it is set, no recommendation is requested or delivered.
 */
public class PickupSpotSwitch {
    public static boolean SWITCH_OFF = false;
}
