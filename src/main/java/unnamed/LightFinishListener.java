package unnamed;

/**
 * Told by LightCountdownController when the countdown of the traffic light on the route ends, so
 * LightStateManager moves on to the next light.
 */
public interface LightFinishListener {
    void onFinished();
}
