package com.lorvalix.UCARDeviceSDK.commons;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Constants of the monitor client: SDF writes the time of each reported message.
 */
public class CConstant {
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
}
