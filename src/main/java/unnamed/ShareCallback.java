package unnamed;

/**
 * <p/>
 * 通知分享后的回调
 */
public interface ShareCallback {

    /**
     * 分享完毕后的回调
     *
     * @param shareType  分享渠道
     * @param resultType 1 成功，2 失败
     */
    void report(int shareType, int resultType);

}
