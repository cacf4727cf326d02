package unnamed;

/**
 * 数据返回的回调接口
 */
public interface ValueCallback3<T> {

    /**
     * 处理返回的数据
     *
     * @param response 数据
     */
    void onResult(T response);
}
