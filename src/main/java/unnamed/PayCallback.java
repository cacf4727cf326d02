/*
 * Callback pair for a payment outcome: an order number on success, an error message on failure.
 */
package unnamed;

/**
 * 支付回调接口
 */
public interface PayCallback {
    void onSuccess(String orderNo);

    void onFailure(String errMsg);
}
