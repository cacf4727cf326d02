/*
 * Turns each outbound TransportVO into its wire bytes via Codec4Version3.encode, and rejects any
 * other message version.
 */
package com.lorvalix.push.netty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.vo.TransportVO;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

/**
 * 编码处理器
 */
public class MessageEncoderHandler extends OneToOneEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, channel, msg}, this, changeQuickRedirect, false, 8359, new Class[]{ChannelHandlerContext.class, Channel.class, Object.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        try {
            // A message that is not a TransportVO fails this cast; like every other failure here,
            // it is rethrown wrapped with the message's class name.
            TransportVO transportVO = (TransportVO) msg;
            if (transportVO.getVersion() == 3) {
                return Codec4Version3.encode(transportVO);
            }
            // Only version 3 has an encoder, so every other version reaches this throw.
            throw new Exception("channel version[" + transportVO.getVersion() + "] error");
        } catch (Exception e) {
            throw new Exception("MessageEncoderHandler error " + msg.getClass(), e);
        }
    }
}
