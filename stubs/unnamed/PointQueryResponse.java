package unnamed;

import java.util.List;

/**
 * Stand-in for the answer of the no-parking point query of AMap's pick-up spot SDK, under the
 * name the app's copy of the SDK reads (not served): the answer's code and message and the ids of
 * the no-parking zones near the point.
 */
public class PointQueryResponse {
    public int code;
    public String message;
    public List<String> ids;
}
