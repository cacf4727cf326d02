/*
 * Result of the info request: error code, message, detail and parsed segments.
 */
package unnamed;

import java.util.List;

/**
 * 禁止停车点结果
 */
public final class ForbidParkingInfoResponse {
    public int code;
    public String message;
    public String detail;

    /**
     * 禁行区域
     */
    public List<ForbidParkingSegment> segments;
}
