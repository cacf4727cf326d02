/*
 * Builds the same frame as MonitorMessageEncoder outside a channel pipeline. The frame holds the
 * version, type and business-type bytes, an int length with the UTF-8 UUID text, then an int
 * length with the compressed, AES-encrypted body. Unlike the pipeline encoder, it has no
 * FileRegion passthrough and needs an instance to call.
 */
package com.lorvalix.monitorSDK.utils;

import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.security.AESCryptor;
import com.renbeto.framework.netty.util.ZipUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 协议工具类
 */
public class MessageEncoderUtil {
    /**
     * 版本长度
     */
    private static final int VERSION_LENGTH = 1;

    /**
     * 消息类型
     */
    private static final int MESSAGE_TYPE_LENGTH = 1;

    /**
     * 业务类型
     */
    private static final int BUS_TYPE_LENGTH = 1;

    /**
     * 消息唯一标识
     */
    private static final int UUID_LENGTH = 4;

    /**
     * 消息长度
     */
    private static final int MESSAGE_LENGTH = 4;

    public Object encode(Object msg) throws Exception {
        // Any argument that is not a MessageDTO fails here with ClassCastException.
        MessageDTO messageDTO = (MessageDTO) msg;
        byte[] uuid = messageDTO.getUUID().toString().getBytes("utf-8");
        int uuidLength = uuid.length;
        String tempSendMsg = ZipUtil.compress(messageDTO.getMessage());
        tempSendMsg = AESCryptor.getInstance().encrypt(tempSendMsg);
        byte[] messageByte = tempSendMsg.getBytes("utf-8");
        int messageLength = messageByte.length;
        // Initial capacity of a buffer that grows as needed; a 20-byte encrypted body gives
        // 1+1+1+4+4+20 = 31.
        int frameLength = VERSION_LENGTH + MESSAGE_TYPE_LENGTH + BUS_TYPE_LENGTH + UUID_LENGTH + MESSAGE_LENGTH + messageLength;
        ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(frameLength);
        buffer.writeByte(messageDTO.getVersion());
        buffer.writeByte(messageDTO.getType());
        buffer.writeByte(messageDTO.getBusType());
        buffer.writeInt(uuidLength);
        buffer.writeBytes(uuid);
        buffer.writeInt(messageLength);
        buffer.writeBytes(messageByte);
        // The ChannelBuffer is returned typed as Object, so callers must cast it before use.
        return buffer;
    }
}
