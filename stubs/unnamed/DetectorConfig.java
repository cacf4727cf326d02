package unnamed;

/**
 * Stand-in for the detector settings of Megvii's face liveness SDK (a device, not rebuilt),
 * under the name its caller uses: the time a detection may take.
 */
public class DetectorConfig {
    public final long timeoutMs;

    private DetectorConfig(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public static class Builder {
        private long timeoutMs = 10000;

        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public DetectorConfig build() {
            return new DetectorConfig(timeoutMs);
        }
    }
}
