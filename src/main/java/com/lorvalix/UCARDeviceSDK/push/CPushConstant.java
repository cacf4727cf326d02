/*
 * Shared keys and values for the push client, service and utility: the persisted UUID cache size
 * and key, the state strings broadcast to listeners, and the broadcast actions and extra key.
 */
package com.lorvalix.UCARDeviceSDK.push;

/**
 * Netty消息推送框架常量类
 */
public class CPushConstant {
    //普通消息类型
    public static final byte PUSH_BUS_TYPE_NORMAL = 0;
    //UUID缓存
    public static final int UID_CACHE_MAX = 50;
    /**
     * Preferences key under which CPushUtil stores the UUID cache as a single JSON array string.
     */
    public static final String UID_CACHE_KEY = "UID_CACHE_KEY";
    //SERVICE 状态
    public static final String PUSH_STATE_SERVICE_CREATE = "push_create";
    /**
     * Like the other state strings in this class, this is sent as the PUSH_RECEIVE_DATA extra of a
     * PUSH_RECEIVE_STATE broadcast.
     */
    public static final String PUSH_STATE_SERVICE_START_COMMAND = "push_start_command";
    public static final String PUSH_STATE_SERVICE_TRIM_MEMORY = "push_trim_memory";
    public static final String PUSH_STATE_SERVICE_LOW_MEMORY = "push_low_memory";
    public static final String PUSH_STATE_SERVICE_DESTORY = "push_destory";
    //NETTY 状态
    public static final String PUSH_STATE_NETTY_CONNECTED = "push_netty_connect";
    public static final String PUSH_STATE_NETTY_CLOSED = "push_netty_close";
    public static final String PUSH_STATE_NETTY_EXCEPTION = "push_netty_exception";
    public static final String PUSH_STATE_NETTY_RECONNECTED = "push_netty_reconnect";
    //NO NETWORK
    public static final String STATE_NO_NETWORK = "state_no_network";

    public static final String PUSH_HOST = "push_host";
    public static final String PUSH_PORT = "push_port";

    //消息广播
    public static final String PUSH_RECEIVE_MESSAGE = "push_receive_message";
    //状态广播
    public static final String PUSH_RECEIVE_STATE = "push_receive_state";
    //广播携带key
    public static final String PUSH_RECEIVE_DATA = "push_receive_data";
}
