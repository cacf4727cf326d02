/*
 * Callbacks for connection changes, exceptions, received TransportVO messages and message
 * requests.
 */
package com.lorvalix.push.netty;

import com.lorvalix.push.vo.TransportVO;

import org.jboss.netty.channel.ExceptionEvent;

public interface NetListener {

    void onConnected();

    void onDisconnected();

    void onException(ExceptionEvent e);

    void onMessageReceived(TransportVO msg);

    void onMessageRequested();
}
