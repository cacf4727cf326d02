/*
 * Turns each outgoing MessageDTO into one binary frame for the Netty 3 pipeline. The frame holds
 * three single-byte header fields (version, type, business type), then a 4-byte length and the
 * UUID text as UTF-8, then a 4-byte length and the message body after compression and AES
 * encryption. File regions pass through untouched, so file transfers skip this framing.
 */
package com.lorvalix.monitorSDK.netty;

import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.handler.common.INettyMultipleChannelHandler;
import com.renbeto.framework.netty.security.AESCryptor;
import com.renbeto.framework.netty.util.ZipUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.FileRegion;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class MonitorMessageEncoder extends OneToOneEncoder implements INettyMultipleChannelHandler {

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

    @Override
    public Object encode(ChannelHandlerContext ctx, Channel channel,
                            Object msg) throws Exception {
        // FileRegion writes are returned unchanged; any other object must be a MessageDTO, or the
        // cast below throws ClassCastException.
        if (msg instanceof FileRegion)
            return msg;
        MessageDTO messageDTO = (MessageDTO) msg;
        byte[] uuid = messageDTO.getUUID().toString().getBytes("utf-8");
        int uuidLength = uuid.length;
        // The body is compressed first and encrypted second, and its length prefix counts the
        // UTF-8 bytes of the encrypted text, not characters.
        String tempSendMsg = ZipUtil.compress(messageDTO.getMessage());
        tempSendMsg = AESCryptor.getInstance().encrypt(tempSendMsg);
        byte[] messageByte = tempSendMsg.getBytes("utf-8");
        int messageLength = messageByte.length;
        // Initial capacity for a dynamic buffer, which grows if the writes go past it; for a
        // 100-byte body it is 1+1+1+4+4+100 = 111.
        int frameLength = VERSION_LENGTH + MESSAGE_TYPE_LENGTH + BUS_TYPE_LENGTH + UUID_LENGTH + MESSAGE_LENGTH + messageLength;
        ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(frameLength);
        buffer.writeByte(messageDTO.getVersion());
        buffer.writeByte(messageDTO.getType());
        buffer.writeByte(messageDTO.getBusType());
        // UUID_LENGTH and MESSAGE_LENGTH are the 4-byte widths of these int prefixes, not the
        // sizes of the fields they describe.
        buffer.writeInt(uuidLength);
        buffer.writeBytes(uuid);
        buffer.writeInt(messageLength);
        buffer.writeBytes(messageByte);
        return buffer;
    }
}
