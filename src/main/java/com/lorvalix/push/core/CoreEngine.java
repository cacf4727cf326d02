/*
 * Keeps one long-lived push connection through a NettyEngine and reacts to its events as the
 * NetListener. connect closes any current engine, then opens one to the next node of mCycleList;
 * once connected, it sends a type-9 handshake and the NORMAL heartbeat level. Heartbeats are
 * scheduled only after the server sends a type-13 message, which sets the interval from h1, h2 or
 * h3 seconds. Each tick sends a type-0 message, or closes the connection and reports a timeout
 * when nothing was read for 2.5 intervals. Incoming type-2 messages are acknowledged with type 3
 * unless they are at LEVEL_3, and are forwarded to mMessageListener unless their uuid is already
 * in mFIFOList.
 */
package com.lorvalix.push.core;

import android.content.Context;

import com.lorvalix.push.biz.PushInfoManager;
import com.lorvalix.push.config.Env;
import com.lorvalix.push.netty.NetListener;
import com.lorvalix.push.netty.NettyEngine;
import com.lorvalix.push.utils.CLog;
import com.lorvalix.push.utils.CUtils;
import com.lorvalix.push.utils.CycleList;
import com.lorvalix.push.utils.SimpleFIFOList;
import com.lorvalix.push.vo.NetInfo;
import com.lorvalix.push.vo.NetNodeInfo;
import com.lorvalix.push.vo.TransportVO;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jboss.netty.channel.ExceptionEvent;

public class CoreEngine implements NetListener {
    private Context mContext;
    private CycleList<NetNodeInfo> mCycleList;
    private String mDeviceId;
    private String mAppName;
    private String mAppVersion;
    private NettyEngine mNettyEngine;
    private MessageListener mMessageListener;

    private ScheduledExecutorService scheduledExecutorService;
    private int HEART_BEAT_TIME = 60000;//60s
    /**
     * Starts at 150000 ms (60000 × 2.5) and is recomputed whenever a type-13 message changes the
     * interval.
     */
    private int HEART_BEAT_TIME_OUT = (int) (HEART_BEAT_TIME * 2.5);
    /**
     * Time of the last received message, written from onMessageReceived and read by the scheduler
     * thread; 0 means not yet seeded, and the first tick then sets it to now.
     */
    private volatile long mLastReadTime = 0;

    /**
     * Interval choices in seconds for server levels "1", "2" and "3"; values from setH1 to setH3
     * take effect at the next type-13 message.
     */
    private int h1 = 10;
    private int h2 = 60;
    private int h3 = 600;
    private HEART_LEVEL CURRENT_HEART_LEVEL = HEART_LEVEL.NORMAL;

    /**
     * Static, so every CoreEngine shares it and each new instance replaces it.
     */
    private static SimpleFIFOList mFIFOList;

    public CoreEngine(Context context, CycleList<NetNodeInfo> cycleList, String deviceId, String appName, String appVersion) {
        this.mContext = context;
        this.mCycleList = cycleList;
        this.mDeviceId = deviceId;
        this.mAppName = appName;
        this.mAppVersion = appVersion;
        mFIFOList = new SimpleFIFOList(context);
    }

    public void setMessageListener(MessageListener listener) {
        this.mMessageListener = listener;
    }

    /**
     * Closing first leaves at most one engine; a null or empty node list leaves the engine closed.
     */
    public synchronized void connect() {
        close();
        if (mCycleList == null || mCycleList.isEmpty()) {
            return;
        }

        NetNodeInfo node = mCycleList.getNextNode();
        mNettyEngine = NettyEngine.build(node.getIp(), node.getPort());
        mNettyEngine.setNetListener(this);
        mNettyEngine.connect();
    }

    public synchronized void close() {
        stopHeartBeat();
        if (mNettyEngine == null) {
            return;
        }
        CLog.debug("CoreEngine# close");

        // The field is cleared before closing, so an onDisconnected that arrives afterwards finds
        // it null and does not report a network exception.
        NettyEngine temp = mNettyEngine;
        mNettyEngine = null;
        temp.close();
    }

    public HEART_LEVEL getCurrentHeartLevel() {
        return CURRENT_HEART_LEVEL;
    }

    public boolean isConnected() {
        if (mNettyEngine != null && mNettyEngine.isConnected()) {
            return true;
        }
        return false;
    }

    private void sendConnectedVO() {
        if (mNettyEngine == null || !mNettyEngine.isConnected()) {
            return;
        }

        TransportVO vo = new TransportVO();
        vo.setMsgType((byte) 9);
        String network = CUtils.getCurrentNetType(mContext);
        NetInfo netInfo = PushInfoManager.getInstance().getNetInfo();
        // Requires a NetInfo already cached by PushInfoManager and a secret key of at least three
        // characters; only the characters at indices 1 and 2 are sent.
        String securityKey = netInfo.getSecretKey().substring(1, 3);
        // The handshake content is "connect" directly followed by device id, app version, app
        // name, network type and key part, joined by "#".
        String content = new StringBuilder(Env.CONNECT).append(mDeviceId).append("#").append(mAppVersion).append("#").append(mAppName).append("#").append(network).append("#").append(securityKey).toString();
        vo.setContent(content);
        mNettyEngine.send(vo);
    }

    public void sendHeartBeatLevel(HEART_LEVEL heartLevel) {
        if (mNettyEngine != null && mNettyEngine.isConnected()) {
            TransportVO vo = new TransportVO();
            vo.setMsgType((byte) 8);
            vo.setContent(String.valueOf(heartLevel.getValue()));
            mNettyEngine.send(vo);
            // The level is recorded only once it has been sent, so getCurrentHeartLevel reflects
            // what the server was last told.
            CURRENT_HEART_LEVEL = heartLevel;
        } else {
            CLog.debug("CoreEngine#sendHeartBeatLevel. nettyEngine is null or closed.");
        }
    }

    private synchronized void startHeartBeat() {
        if (mCycleList == null || mCycleList.isEmpty()) {
            return;
        }

        // Does nothing if a scheduler is already running; the period is read only here, so a
        // changed HEART_BEAT_TIME needs a stop and a start.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            CLog.debug("CoreEngine# startHeartBeat.Host=" + mCycleList.getCurrentNode().getIp());
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {

                @Override
                public void run() {
                    if (mNettyEngine == null) {
                        return;
                    }

                    if (mLastReadTime == 0) {
                        mLastReadTime = System.currentTimeMillis();
                    }

                    // With the default 60 s interval, a connection that reads nothing for over 150
                    // s is closed on the next tick; close also shuts this scheduler down, so no
                    // further ticks run.
                    if (System.currentTimeMillis() > mLastReadTime + HEART_BEAT_TIME_OUT) {
                        //超时，一定时间没接收到任何数据,关闭连接
                        CLog.debug("CoreEngine# heartBeat timeout!");
                        close();

                        if (mMessageListener != null) {
                            mMessageListener.onNetException(new TimeoutException("CoreEngine# heartBeat timeout!"));
                        }
                        return;
                    }

                    TransportVO vo = new TransportVO();
                    vo.setMsgType((byte) 0);
                    mNettyEngine.send(vo);
                }

            }, HEART_BEAT_TIME/*initial delay*/
                    , HEART_BEAT_TIME/*period*/, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void stopHeartBeat() {
        try {
            if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdownNow();
                scheduledExecutorService = null;
                // Resetting the read time makes the next scheduler measure the timeout from its
                // own first tick rather than from an old read.
                mLastReadTime = 0;
                CLog.debug("CoreEngine# stopHeartBeat");
            }
        } catch (Exception e) {
            CLog.debug("CoreEngine# stopHeartBeat.error:" + e.getMessage());
        }
    }

    @Override
    public void onConnected() {
        sendConnectedVO();
        sendHeartBeatLevel(HEART_LEVEL.NORMAL);
    }

    @Override
    public void onDisconnected() {
        stopHeartBeat();

        CLog.debug("CoreEngine# onDisconnected");

        //如果需要让监听模块知道是异常断开引起的
        if (mNettyEngine != null && mMessageListener != null) {
            mMessageListener.onNetException(new Throwable("server connection is close."));
        }

        // Clearing the engine last lets the check above tell an unexpected drop, when the field is
        // still set, from one caused by close, which clears it first.
        mNettyEngine = null;
    }

    @Override
    public void onMessageRequested() {
    }

    @Override
    public void onMessageReceived(TransportVO vo) {
        // Any incoming message refreshes the read time that the heartbeat timeout checks, even
        // when no listener is set.
        mLastReadTime = System.currentTimeMillis();

        if (mMessageListener == null || vo == null) {
            return;
        }

        if (vo.getMsgType() == 2) {
            // LEVEL_3 messages get no receipt. Others get a type-3 receipt echoing uuid and
            // busType, and a failed send is only logged, so delivery still goes ahead.
            if (vo.getLevel() != Env.NetMsgLevel.LEVEL_3) {
                try {
                    TransportVO receiptVO = new TransportVO();
                    receiptVO.setMsgType((byte) 3);
                    receiptVO.setUuid(vo.getUuid());
                    receiptVO.setBusType(vo.getBusType());
                    this.mNettyEngine.send(receiptVO);
                } catch (Exception e) {
                    CLog.error("CoreEngine#onMessageReceived.error", e);
                }
            }

            // A repeated message is still acknowledged above, but is delivered only if its uuid is
            // not yet in mFIFOList.
            if (!mFIFOList.contains(vo.getUuid())) {
                mMessageListener.onMessageReceived(vo);
            }
        } else if (vo.getMsgType() == 13) {
            String level = vo.getContent();
            if ("1".equals(level)) {
                // Example: content "1" with h1 = 10 gives a 10000 ms interval and a 25000 ms
                // timeout; any other content keeps the current interval but still restarts the
                // scheduler.
                HEART_BEAT_TIME = h1 * 1000;
            } else if ("2".equals(level)) {
                HEART_BEAT_TIME = h2 * 1000;
            } else if ("3".equals(level)) {
                HEART_BEAT_TIME = h3 * 1000;
            }
            HEART_BEAT_TIME_OUT = (int) (HEART_BEAT_TIME * 2.5);
            // Stopping first is required because startHeartBeat leaves a running scheduler
            // untouched, which would keep the old period.
            stopHeartBeat();
            startHeartBeat();
        }
    }

    @Override
    public void onException(ExceptionEvent event) {
        CLog.error("CoreEngine.onException=" + event.toString());
        if (mMessageListener != null) {
            mMessageListener.onNetException(event.getCause());
        }
    }

    public enum HEART_LEVEL {
        /**
         * getValue is what sendHeartBeatLevel transmits, so NORMAL goes out as "2".
         */
        LOW(3), NORMAL(2), HIGHT(1);
        private int value = 0;

        HEART_LEVEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public void setH1(int h1) {
        this.h1 = h1;
    }

    public void setH2(int h2) {
        this.h2 = h2;
    }

    public void setH3(int h3) {
        this.h3 = h3;
    }
}
