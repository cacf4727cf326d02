/*
 * Serializable envelope for one push transport message: header bytes for version, business type,
 * system type, message type, priority and compression flag, plus a string id and the content. Each
 * new instance gets a fresh random id, so two separately built objects differ unless the id is
 * copied with setUuid. Equality and hash use only the id and content, so the header bytes don't
 * affect set or map lookups. MsgType lists the byte codes for msgType.
 */
package com.lorvalix.push.vo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.UUID;

/**
 * UPush数据传输VO
 *
 * 上传数据有多个传输
 */
public class TransportVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 版本号
     */
    private byte  version = 3;
    /**
     * 操作唯一标示
     */
    private String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    /**
     * 业务类型(业务约定)
     */
    private byte busType = -1;//默认值无效
    /**
     * 系统类型
     */
    private byte sysType = 1;
    /**
     * 消息类型
     */
    private byte msgType;
    /**
     * 优先级
     */
    private byte level = 1;
    /**
     * 是否压缩
     */
    private byte isGZip = 0;//默认不压缩
    /**
     * 传输内容
     */
    private String content;

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces the random 32-character id made at construction; a null id makes equals false even
     * against this same object.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public byte getBusType() {
        return busType;
    }

    public void setBusType(byte busType) {
        this.busType = busType;
    }


    public byte getSysType() {
        return sysType;
    }

    public void setSysType(byte sysType) {
        this.sysType = sysType;
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getIsGZip() {
        return isGZip;
    }

    public void setIsGZip(byte isGZip) {
        this.isGZip = isGZip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;

    }

    @Override
    public boolean equals(Object o) {
        // When the patch redirect reports the call as supported, it supplies the result and the
        // body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8398,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs a non-null id on this side and an equal id on the other, and the contents must
        // both be null or be equal. Example: id "a" with null content equals id "a" with null
        // content, but not id "a" with content "x".
        return o != null && o instanceof TransportVO && this.uuid != null && this.uuid.equals(((TransportVO) o).getUuid())&& ((this.content==null&&((TransportVO) o).getContent()==null)||(this.content!=null&&this.content.equals(((TransportVO) o).getContent())));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: only uuid and content take part.
        int h = uuid == null ? 0 : uuid.hashCode();
        // Example: an id hash h with null content gives 31*h; with content "x" the result is 31*h
        // plus the hash of "x".
        return 31 * h + (content == null ? 0 : content.hashCode());
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8399, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Only msgType, id and content are printed, e.g.
        // "TransportVO.msgType=2;uuid=...;content=null" when content is unset.
        sb.append("TransportVO.msgType=").append(msgType);
        sb.append(";").append("uuid=").append(uuid);
        sb.append(";").append("content=").append(content);
        return sb.toString();
    }


    /**
     * Most request codes are even and their reply is the next value, but the heartbeat-change pair
     * is 8 and 13, so a reply code can't always be derived as request plus one.
     */
    public interface MsgType {
        /**
         * 手机发送心跳包请求
         */
        byte HEARTBEAT_REQ = 0;

        /**
         * 服务器心跳包回应
         */
        byte HEARTBEAT_RESP = 1;

        /**
         * Client发送消息请求
         */
        byte MESSAGE_REQ = 2;

        /**
         * 服务器消息回应
         */
        byte MESSAGE_RESP = 3;

        /**
         * 客户端启动通道请求
         */
        byte CHANNEL_START_NOTIFY_REQ = 4;

        /**
         * 服务器启动通道回应
         */
        byte CHANNEL_START_NOTIFY_RESP = 5;

        /**
         * 客户端停用通道请求
         */
        byte CHANNEL_CLOSE_NOTIFY_REQ = 6;

        /**
         * 服务器停用通道回应
         */
        byte CHANNEL_CLOSE_NOTIFY_RESP = 7;

        /**
         * 心跳间隔修改请求
         */
        byte HEARTBEAT_CHANGE_REQ = 8;

        /**
         * 心跳间隔修改回应
         */
        byte HEARTBEAT_CHANGE_RESP = 13;

        /**
         * 启动行车通知Byte
         */
        byte SESSION_START_REQ = 9;

        /**
         * 行车通知回应ByTe
         */
        byte SESSION_START_RESP = 10;

        /**
         * 行车结束请求
         */
        byte SESSION_STOP_REQ = 11;

        /**
         * 行车结束回应
         */
        byte SESSION_STOP_RESP = 12;
    }
}
