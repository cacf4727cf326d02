package unnamed;

/**
 * 没车禁停区数据项
 */
public final class ZoneEntry {

    /**
     * 点号串，点之间用分号分割
     */
    public String points;

    /**
     * 样式信息
     */
    public SpotScore style;
}
