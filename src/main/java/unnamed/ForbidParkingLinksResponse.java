/*
 * Result of the links request: error fields plus returned link ids.
 */
package unnamed;

import java.util.List;

public final class ForbidParkingLinksResponse {
    public int code;
    public String message;
    public String detail;

    /**
     * 路段ID
     */
    public List<String> links;
}
