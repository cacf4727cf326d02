/*
 * Receives multi-order results: a prepare hook, the order info with extra data, or a failure code
 * and message.
 */
package unnamed;

import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;

/**
 * 多订单信息回调
 */
public interface MultiOrderCallback {
    void prepare();

    void onOrderResult(MultiOrderInfo info, Object extraData);

    void onFailure(int code, String message);
}
