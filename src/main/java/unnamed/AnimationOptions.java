package unnamed;

/**
 * 动画过程接口.
 */
public interface AnimationOptions {
    /**
     * 动画完成方法.
     */
    public void onFinish();

    /**
     * 动画取消方法.
     */
    public void onCancel();
}
