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
     * 获取禁停区预览是否已开始
     * 
     * @return true-已开始，false-未开始
     */
    public boolean isPreviewStarted() {
        return previewStarted;
    }
    
    /**
     * 获取是否启用红绿灯信息
     * 
     * @return true-启用，false-禁用
     */
    public boolean isLightInfoEnabled() {
        return lightInfoEnabled;
    }
    
    /**
     * 获取红绿灯信息的最大距离
     * 
     * @return 最大距离
     */
    public int getLightMaxDistance() {
        return lightMaxDistance;
    }

    /**
     * 获取是否启用禁停区预览
     * 
     * @return true-启用，false-禁用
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
