package com.renbeto.framework.netty.handler.common;

import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.security.AESCryptor;
import com.renbeto.framework.netty.util.ZipUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the company's netty framework: reads the frames MonitorMessageEncoder writes
 * (version, type and business-type bytes, a 4-byte id length and the id, a 4-byte text length and
 * the text, compressed then encrypted) back into MessageDTOs, waiting for a whole frame.
 */
public class MessageDecoder extends FrameDecoder {

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
        MessageDTO message = readFrame(buffer);
        if (message != null && !message.getMessage().isEmpty()) {
            message.setMessage(ZipUtil.uncompress(AESCryptor.getInstance().decrypt(message.getMessage())));
        }
        return message;
    }

    /** One frame with its text as sent, or null (nothing consumed) until a whole frame is there. */
    static MessageDTO readFrame(ChannelBuffer buffer) {
        if (buffer.readableBytes() < 7) {
            return null;
        }
        buffer.markReaderIndex();
        byte version = buffer.readByte();
        byte type = buffer.readByte();
        byte busType = buffer.readByte();
        int uuidLength = buffer.readInt();
        if (buffer.readableBytes() < uuidLength + 4) {
            buffer.resetReaderIndex();
            return null;
        }
        byte[] uuid = new byte[uuidLength];
        buffer.readBytes(uuid);
        int messageLength = buffer.readInt();
        if (buffer.readableBytes() < messageLength) {
            buffer.resetReaderIndex();
            return null;
        }
        byte[] text = new byte[messageLength];
        buffer.readBytes(text);
        MessageDTO message = new MessageDTO();
        message.setVersion(version);
        message.setType(type);
        message.setBusType(busType);
        message.setUUID(new String(uuid, StandardCharsets.UTF_8));
        message.setMessage(new String(text, StandardCharsets.UTF_8));
        return message;
    }
}
