/*
 * Receives single-order results: a prepare hook, the order info with extra data, or a failure code
 * and message.
 */
package unnamed;

import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

/**
 * 订单信息回调
 */
public interface UCarOrderCallback {
    void prepare();

    void onOrderResult(UCarOrderInfo info, Object extraData);

    void onFailure(int code, String message);
}
