package unnamed;

/**
 * The liveness module's resource table (a holder, like R): its result code names the "verify
 * success" text of the app.
 */
public final class LiveResources {

    private LiveResources() {
    }

    public static final class codes {
        public static final int verify_success = com.ixratia.ucar.pilot.R.string.verify_success;
    }
}
