/*
 * Maps each liveness action to a fixed int code, NONE 0 through POS_PITCH 4, which getValue
 * returns; every constant overwrites the -1 initializer.
 */
package com.lorvalix.live;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

/**
 * 人脸活体辅助类
 *
 */
public class LiveHelper {
    // 定义action类型
    public static enum ActionType {
        NONE(0), BLINK(1), MOUTH(2), POS_YAW(3), POS_PITCH(4);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int mInterVal = -1;

        ActionType(int value) {
            this.mInterVal = value;
        }

        public int getValue() {
            return this.mInterVal;
        }
    }

}
