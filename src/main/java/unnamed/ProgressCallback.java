package unnamed;

/**
 * 进度监听
 */
public interface ProgressCallback {
    /**
     * 开始回调
     */
    void onStart();
    /**
     * 进度回调
     */
    void onProgress(int percent);

    /**
     * 成功回调
     */
    void onSuccess();
}
