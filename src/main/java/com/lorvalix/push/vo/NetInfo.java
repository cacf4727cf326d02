/*
 * Serializable holder for one connection setup: a secret key, computed message and position
 * frequencies, three CycleList collections of NetNodeInfo and three integer settings. It only
 * stores values. The lists are created empty per instance and have no setters, so callers fill
 * them through the getters, which hand out the live lists rather than copies.
 */
package com.lorvalix.push.vo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.push.utils.CycleList;

import java.io.Serializable;

public class NetInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 加密密钥
     */
    private String secretKey;
    /**
     * 计算的消息发送频率
     */
    private long messageFrequency;
    /**
     * 计算的位置发送频率
     */
    private long positionFrequency;
    private CycleList<NetNodeInfo> messageList = new CycleList<NetNodeInfo>();
    private CycleList<NetNodeInfo> portList = new CycleList<NetNodeInfo>();
    private CycleList<NetNodeInfo> secondaryPortList = new CycleList<NetNodeInfo>();

    /**
     * The defaults 10, 60 and 600 stay until a setter replaces them; the setters accept any int
     * without checks.
     */
    private int h1 = 10;
    private int h2 = 60;
    private int h3 = 600;


    public void setMessageFrequency(long messageFrequency) {
        this.messageFrequency = messageFrequency;
    }


    public void setPositionFrequency(long positionFrequency) {
        this.positionFrequency = positionFrequency;
    }

    public long getMessageFrequency() {
        return messageFrequency;
    }

    public long getPositionFrequency() {
        return positionFrequency;
    }

    public CycleList<NetNodeInfo> getMessageList() {
        return messageList;
    }

    public CycleList<NetNodeInfo> getPortList() {
        return portList;
    }

    public CycleList<NetNodeInfo> getSecondaryPortList() {
        return secondaryPortList;
    }

    /**
     * Returns null until setSecretKey is called.
     */
    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }


    public int getH1() {
        return h1;
    }

    public void setH1(int h1) {
        this.h1 = h1;
    }

    public int getH2() {
        return h2;
    }

    public void setH2(int h2) {
        this.h2 = h2;
    }

    public int getH3() {
        return h3;
    }

    public void setH3(int h3) {
        this.h3 = h3;
    }


}
