package unnamed;

/**
 * No setters exist, so every instance reports traffic-light info enabled within 200, mode 0,
 * the no-parking preview enabled, not started, with pages of 200.
 */
public class NaviSettings {
    // 32-bit int fields
    private int lightMaxDistance = 200;
    private int mode = 0;
    private int previewPageSize = 200;
    
    // Boolean fields
    private boolean lightInfoEnabled = true;
    private boolean previewStarted = false;
    private boolean previewEnabled = true;

    /**
     * 获取是否处于暂停状态
     * 
     * @return true-暂停状态，false-非暂停状态
     */
    public boolean isPreviewStarted() {
        return previewStarted;
    }
    
    /**
     * 获取是否启用
     * 
     * @return true-启用，false-禁用
     */
    public boolean isLightInfoEnabled() {
        return lightInfoEnabled;
    }
    
    /**
     * 获取状态更新间隔
     * 
     * @return 更新间隔
     */
    public int getLightMaxDistance() {
        return lightMaxDistance;
    }

    /**
     * 获取可见性
     * 
     * @return true-可见，false-不可见
     */
    public boolean isPreviewEnabled() {
        return previewEnabled;
    }
    
    public int getMode(){
        return mode;
    }

    public int getPreviewPageSize() {
        return previewPageSize;
    }

}
