/*
 * Splits the inbound Netty byte stream into TransportVO frames: it reads the version byte, hands
 * version 3 frames to Codec4Version3.decode, and rewinds the buffer whenever decoding comes back
 * incomplete so that FrameDecoder retries once more bytes arrive.
 */
package com.lorvalix.push.netty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.vo.TransportVO;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * 解码处理器
 */
public class MessageDecoderHandler extends FrameDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, channel, buffer}, this, changeQuickRedirect, false, 8358, new Class[]{ChannelHandlerContext.class, Channel.class, ChannelBuffer.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // Marked before the version byte so that a reset restores it too, letting the next call
        // re-read the whole frame.
        buffer.markReaderIndex();
        TransportVO message = null;
        if (buffer.readableBytes() >= 1) {
            byte protocolVersion = buffer.readByte();
            if (protocolVersion == 3) {
                message = Codec4Version3.decode(buffer);
            } else {
                // Any version other than 3 fails with an exception instead of waiting for more
                // data.
                throw new Exception("channel version[" + protocolVersion + "] error");
            }
        }
        if (message == null) {
            buffer.resetReaderIndex();
            // Null tells FrameDecoder that no complete frame is available yet.
            return null;
        } else {
            return message;
        }
    }
}
