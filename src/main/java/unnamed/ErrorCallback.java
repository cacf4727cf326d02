package unnamed;

/**
 * 错误返回的回调接口
 */
public interface ErrorCallback {

    /**
     * 处理返回的错误信息
     *
     * @param code    错误code
     * @param message 错误message
     */
    void onError(int code, String message);
}
