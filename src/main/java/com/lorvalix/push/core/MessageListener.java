/*
 * Callback that receives each pushed TransportVO and reports network failures.
 */
package com.lorvalix.push.core;

import com.lorvalix.push.vo.TransportVO;

public interface MessageListener {
    void onMessageReceived(TransportVO vo);

    void onNetException(Throwable e);
}
