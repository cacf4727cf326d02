/*
 * Converts TransportVO messages to and from the version-3 binary frame used on the Netty channel.
 * encode writes the whole frame including the leading version byte 3, while decode expects that
 * byte to have been consumed already by MessageDecoderHandler and returns null whenever too few
 * bytes are buffered, leaving the rewind to its caller. The frame layout depends on the message
 * type: 0 and 1 are header-only, 3 carries a uuid and bus type, and the rest carry routing bytes,
 * a uuid and a length-prefixed AES-encrypted body. Keys come from PushInfoManager's net info,
 * which is read at call time.
 */
package com.lorvalix.push.netty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.biz.PushInfoManager;
import com.lorvalix.push.security.AESCryptor;
import com.lorvalix.push.vo.TransportVO;

import java.io.IOException;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 用于加解密
 */
public class Codec4Version3 {
    /**
     * Byte widths of the frame fields; all are single bytes except the 4-byte content length
     * prefix.
     */
    private static final int MSG_TYPE_LENGTH = 1;
    private static final int SYS_TYPE_LENGTH = 1;
    private static final int BUS_TYPE_LENGTH = 1;
    private static final int LEVEL_LENGTH = 1;
    private static final int VERSION_LENGTH = 1;
    private static final int IS_GZIP_LENGTH = 1;
    private static final int UUID_LENGTH = 1;
    private static final int CONTENT_LENGTH = 4;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChannelBuffer encode(TransportVO msg) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 8356, new Class[]{TransportVO.class}, ChannelBuffer.class);
        if (result.isSupported) {
            return (ChannelBuffer) result.result;
        }
        // Types 0 and 1 encode to exactly two bytes: version 3, then the type.
        if (msg.getMsgType() == 0 || msg.getMsgType() == 1) {
            ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(VERSION_LENGTH + MSG_TYPE_LENGTH);
            buffer.writeByte(3);
            buffer.writeByte(msg.getMsgType());
            return buffer;
        } else {
            // Every other type needs a non-null uuid; it is sent as UTF-8 bytes behind a one-byte
            // length prefix.
            byte[] uuid = msg.getUuid().getBytes("utf-8");
            if (msg.getMsgType() == 3) {
                // Type 3 layout is version, type, uuid length, uuid, bus type; e.g. uuid "ab"
                // gives 1+1+1+2+1 = 6 bytes.
                ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(VERSION_LENGTH + MSG_TYPE_LENGTH + UUID_LENGTH + uuid.length + BUS_TYPE_LENGTH);
                buffer.writeByte(3);
                buffer.writeByte(msg.getMsgType());
                buffer.writeByte(uuid.length);
                buffer.writeBytes(uuid);
                buffer.writeByte(msg.getBusType());
                return buffer;
            } else {
                AESCryptor cryptor = null;
                // The session key is used when net info is present.
                if (PushInfoManager.getInstance().getNetInfo() != null) {
                    String key = PushInfoManager.getInstance().getNetInfo().getSecretKey();
                    cryptor = new AESCryptor(key);
                }
                // These message types are encrypted with the default key
                if (msg.getMsgType() == 9 || msg.getMsgType() == 4) {
                    // Replaces any session-key cryptor, so types 9 and 4 can be encoded even
                    // before net info exists.
                    cryptor = new AESCryptor();
                }
                // Reached only for types other than 0, 1, 3, 4 and 9 when no net info is set.
                if (cryptor == null) {
                    throw new IOException("net info is not available");
                }
                // The length prefix measures this encrypted text, not the raw content.
                byte[] body = cryptor.encrypt(msg.getContent()).getBytes("utf-8");
                ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(VERSION_LENGTH + MSG_TYPE_LENGTH + SYS_TYPE_LENGTH + BUS_TYPE_LENGTH + LEVEL_LENGTH + IS_GZIP_LENGTH + UUID_LENGTH + uuid.length + CONTENT_LENGTH + body.length);
                buffer.writeByte(3);
                buffer.writeByte(msg.getMsgType());
                buffer.writeByte(msg.getSysType());
                buffer.writeByte(msg.getBusType());
                buffer.writeByte(msg.getLevel());
                buffer.writeByte(msg.getIsGZip());
                buffer.writeByte(uuid.length);
                buffer.writeBytes(uuid);
                // writeInt writes the body length as four big-endian bytes.
                buffer.writeInt(body.length);
                buffer.writeBytes(body);
                return buffer;
            }
        }
    }

    /**
     * Returns null as soon as any field is incomplete so the caller can rewind and wait for more
     * data; fields already set on the new object are discarded with it.
     */
    public static TransportVO decode(ChannelBuffer buffer) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 8357, new Class[]{ChannelBuffer.class}, TransportVO.class);
        if (result.isSupported) {
            return (TransportVO) result.result;
        }
        TransportVO transportVO = new TransportVO();
        // The version is fixed here because the caller has already read and checked the version
        // byte.
        transportVO.setVersion((byte) 3);
        if (buffer.readableBytes() >= MSG_TYPE_LENGTH) {
            transportVO.setMsgType(buffer.readByte());
            if (transportVO.getMsgType() == 0 || transportVO.getMsgType() == 1) {
                return transportVO;
            } else {
                if (transportVO.getMsgType() == 3) {
                    if (buffer.readableBytes() > UUID_LENGTH) {
                        int uuidLength = buffer.readByte();
                        if (buffer.readableBytes() >= uuidLength + BUS_TYPE_LENGTH) {
                            byte[] uuid = new byte[uuidLength];
                            buffer.readBytes(uuid);
                            transportVO.setUuid(new String(uuid, "utf-8"));
                            transportVO.setBusType(buffer.readByte());
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    // Each single-byte field needs more than one readable byte, because later
                    // fields must still follow it.
                    if (buffer.readableBytes() > SYS_TYPE_LENGTH) {
                        transportVO.setSysType(buffer.readByte());
                    } else {
                        return null;
                    }
                    if (buffer.readableBytes() > BUS_TYPE_LENGTH) {
                        transportVO.setBusType(buffer.readByte());
                    } else {
                        return null;
                    }
                    if (buffer.readableBytes() > LEVEL_LENGTH) {
                        transportVO.setLevel(buffer.readByte());
                    } else {
                        return null;
                    }
                    if (buffer.readableBytes() > IS_GZIP_LENGTH) {
                        transportVO.setIsGZip(buffer.readByte());
                    } else {
                        return null;
                    }
                    if (buffer.readableBytes() > UUID_LENGTH) {
                        int uuidLength = buffer.readByte();
                        // Needs strictly more bytes than the uuid itself, so something of the
                        // length prefix must follow it.
                        if (buffer.readableBytes() > uuidLength) {
                            byte[] uuid = new byte[uuidLength];
                            buffer.readBytes(uuid);
                            transportVO.setUuid(new String(uuid, "utf-8"));
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                    if (buffer.readableBytes() >= CONTENT_LENGTH) {
                        // Reads the 4-byte big-endian body length; unless the whole body is
                        // already buffered, the frame is deferred.
                        int contentLength = buffer.readInt();
                        if (buffer.readableBytes() >= contentLength) {
                            byte[] body = new byte[contentLength];
                            buffer.readBytes(body);
                            transportVO.setContent(new String(body, "utf-8"));
                            // Decrypts with the session key whenever net info exists; without it,
                            // the content keeps the text exactly as received.
                            if (transportVO.getContent() != null && PushInfoManager.getInstance().getNetInfo() != null) {
                                String key = PushInfoManager.getInstance().getNetInfo().getSecretKey();
                                transportVO.setContent(new AESCryptor(key).decrypt(transportVO.getContent()));
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
                return transportVO;
            }
        }
        // Reached only when not even the type byte is readable.
        return null;
    }
}
