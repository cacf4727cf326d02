/*
 * Wraps one public boolean flag that the constructor sets and callers read or change directly.
 */
package unnamed;

/**
 * 状态标识类
 */
public class FlagState {
    public boolean enabled;

    public FlagState(boolean flag) {
        enabled = flag;
    }
}
