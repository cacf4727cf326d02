package unnamed;

import java.util.List;

/**
 * Stand-in for the answer of the no-parking zone list query of AMap's pick-up spot SDK, under
 * the name the app's copy of the SDK reads (not served): the answer's code and message and the
 * zones asked for.
 */
public class ZoneQueryResponse {
    public int code;
    public String message;
    public List<ZoneEntry> zones;
}
