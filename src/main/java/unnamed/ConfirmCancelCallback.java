/*
 * Two-method callback that callers implement to react to a confirm or a cancel choice.
 */
package unnamed;

public interface ConfirmCancelCallback {
    /**
     * 确定
     */
    public void onConfirm();

    /**
     * 取消
     */
    public void onCancel();
}
