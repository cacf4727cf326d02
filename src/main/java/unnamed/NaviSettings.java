package unnamed;

/**
 * No setters exist, so every instance reports an update interval of 200, mode 0, enabled, not
 * paused and visible.
 */
public class NaviSettings {
    // 32-bit int fields
    private int updateInterval = 200;
    private int mode = 0;
    
    // Boolean fields
    private boolean enabled = true;
    private boolean paused = false;
    private boolean visible = true;

    /**
     * 获取是否处于暂停状态
     * 
     * @return true-暂停状态，false-非暂停状态
     */
    public boolean isPaused() {
        return paused;
    }
    
    /**
     * 获取是否启用
     * 
     * @return true-启用，false-禁用
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * 获取状态更新间隔
     * 
     * @return 更新间隔
     */
    public int getUpdateInterval() {
        return updateInterval;
    }

    /**
     * 获取可见性
     * 
     * @return true-可见，false-不可见
     */
    public boolean isVisible() {
        return visible;
    }
    
    public int getMode(){
        return mode;
    }

}
