package com.lorvalix.push;

/**
 * The push settings a host hands to PushEngine.setPushConfig; an empty value falls back to the
 * manifest's meta-data (DeviceIdUtil.getConfig).
 */
public interface PushConfig {

    String getPushHost();

    String getAppName();

    String getAppVersion();

    String getDeviceId();

    boolean isDebug();
}
