package unnamed;

/**
 * Adds progress reporting to HttpRequestCallback, where progress counts up toward max.
 */
public interface ProgressListener extends HttpRequestCallback<String> {
    /**
     * 告诉进度
     *
     * @param progress 当前进度
     * @param max      总进度
     */
    void onProgress(long progress, long max);
}
