package com.lorvalix.UCARDeviceSDK.monitor;

/**
 * Constants of the monitor client: MAX_NUM caps the messages cached while the monitor server is
 * out of reach (the oldest are dropped).
 */
public class CMonitorConstant {
    public static final Integer MAX_NUM = 500;
}
