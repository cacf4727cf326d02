package unnamed;

/**
 * 日志开关
 */
public final class LogSwitch {

    /**
     * 是否打印日志
     */
    public static volatile boolean enabled = false;
}
