/*
 * Only holds two int constants for choosing self pick-up (0) or delivery to home (1).
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

public class RcarTakeMode extends BaseEntry {
    // 自取
    public static final int SELF_TAKE = 0;

    // 送车到家
    public static final int HOME_TAKE = 1;
}
