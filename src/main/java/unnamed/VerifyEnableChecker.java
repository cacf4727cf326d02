/*
 * Reports whether one-key verification is usable, working it out once and caching the answer for
 * the process.
 */
package unnamed;

import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;

public class VerifyEnableChecker {
    /**
     * null means not yet computed; once set, the value never changes.
     */
    private static Boolean verifyEnableCache = null;

    public static boolean isVerifyEnable(Context context) {
        try {
            if (verifyEnableCache == null) {
                if (!cn.jiguang.verifysdk.i.d.i(context)) {
                    verifyEnableCache = new Boolean(false);
                } else {
                    //客户端查询当前网络是否能支持发送短信验证码认证、一键登录、本机号码校验中的任何一项
                    boolean verifyEnabled = JVerificationInterface.checkVerifyEnable(context);
                    if (verifyEnabled) {
                        verifyEnableCache = new Boolean(true);
                    } else {
                        verifyEnableCache = new Boolean(false);
                    }
                }

            }
            return verifyEnableCache.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception is thrown. Nothing is cached then, so the next call tries
        // again.
        return false;
    }
}
