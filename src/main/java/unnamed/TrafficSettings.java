package unnamed;

/**
 * No setters exist, so instances always report traffic off, sound on, debug off and zero retries,
 * and route plans that avoid nothing with strategy 0.
 */
public class TrafficSettings {
    // Boolean fields
    private boolean trafficEnabled = false;
    private boolean soundOn = true;
    private boolean debugMode = false;
    private boolean avoidCongestion = false;
    private boolean avoidHighway = false;
    private boolean avoidToll = false;
    
    // 32-bit int fields
    private int retryCount = 0;
    private int routeStrategy = 0;
    
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isAvoidCongestion() {
        return avoidCongestion;
    }

    public boolean isAvoidHighway() {
        return avoidHighway;
    }

    public boolean isAvoidToll() {
        return avoidToll;
    }

    public int getRouteStrategy() {
        return routeStrategy;
    }
}
