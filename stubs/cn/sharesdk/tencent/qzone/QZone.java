package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's Qzone platform: its name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
