package unnamed;

/**
 * Callback for a two-way choice, with one method for each outcome.
 */
public interface ActionCallback2 {
    /**
     * 确定
     */
    public void onConfirm();

    /**
     * 取消
     */
    public void onCancel();
}
