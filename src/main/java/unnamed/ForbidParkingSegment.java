package unnamed;

/**
 * 禁止区域信息
 */
public final class ForbidParkingSegment {
    /**
     * 禁停标识，为 1 时参与绘制
     */
    public int noPark;
    /**
     * Copied from each response item as is. Unlike noPark, it does not decide whether a segment is
     * drawn.
     */
    public int type;
    /**
     * 区域坐标串，以 ; 分隔
     */
    public String points;
}
