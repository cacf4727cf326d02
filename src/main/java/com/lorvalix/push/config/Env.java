/*
 * Shared constants: the protocol version sent in request headers, node-type codes, and message
 * levels, where LEVEL_3 marks messages that CoreEngine does not acknowledge.
 */
package com.lorvalix.push.config;

/**
 * 系统配置定义
 */
public class Env {
    /**
     * PushInfoManager sends this as the "cversion" header value, "3".
     */
    public static final byte CURRENT_VERSION = 3;
    public static final byte VERSION_1 = 1;
    public static final byte VERSION_3 = 3;
    public static final byte IGNORE_BUSTYPE_DRIVER_POSITION = 3;
    public static final String CONNECT = "connect";

    /**
     * 服务器节点类型（消息地址，消息端口，二级消息端口）
     */
    public static final Integer NODE_NET_MESSAGE_TYPE = 0;
    public static final Integer NODE_NET_PORT_TYPE = 1;
    public static final Integer NODE_NET_SECONDARY_PORT_TYPE = 4;

    //消息级别
    public interface NetMsgLevel {
        public static final byte LEVEL_1 = 1;
        public static final byte LEVEL_2 = 2;
        public static final byte LEVEL_3 = 3;
    }
}
