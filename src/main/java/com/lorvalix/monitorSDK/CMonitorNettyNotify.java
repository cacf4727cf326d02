package com.lorvalix.monitorSDK;

import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;

import java.util.List;
import java.util.Map;

/**
 * What CMonitorChannel reports to its owner (MonitorChannelManager): the state of the monitor
 * connection, the messages that came in, and whether the reports and files it sent went through.
 */
public interface CMonitorNettyNotify {

    void channelConnected();

    void channelClosed();

    void exceptionCaught(NettyException exception);

    void heartBeatResponseReceived(MessageDTO message);

    void messageRequestReceived(MessageDTO message);

    void messageResponseReceived(MessageDTO message);

    void sendMsgSuccess();

    /** The reports that could not be sent, handed back to be kept. */
    void sendMsgFail(List<Map<String, String>> list);

    void sendFileSuccess(String filePath);

    void sendFileFail(String filePath);
}
