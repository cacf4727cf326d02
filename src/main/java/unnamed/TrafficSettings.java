package unnamed;

/**
 * No setters exist, so instances always report traffic off, sound on, debug off and zero retries.
 */
public class TrafficSettings {
    // Boolean fields
    private boolean trafficEnabled = false;
    private boolean soundOn = true;
    private boolean debugMode = false;
    
    // 32-bit int fields
    private int retryCount = 0;
    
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
}
