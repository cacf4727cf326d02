/*
 * Provides one shared launcher that opens a WeChat mini program through the Tencent OpenSDK.
 * Before sending the request, it checks that WeChat is installed and recent enough, and shows a
 * toast when it is not. launchPromotionPage calls launchMiniProgram with a fixed page path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.EnvConfig;

/**
 * 功能描述：微信小程序启动单例类
 */

public class WxMiniProgramLauncher {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private WxMiniProgramLauncher() {
    }
    
    /**
     * The JVM creates the instance once, when the holder class is first used, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        private static WxMiniProgramLauncher instance = new WxMiniProgramLauncher();
    }
    
    public static WxMiniProgramLauncher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7629, new Class[0], WxMiniProgramLauncher.class);
        if (result.isSupported) {
            return (WxMiniProgramLauncher) result.result;
        }
        return SingletonHolder.instance;
    }
    
    /**
     * The context must be a BaseActivity, because both failure branches cast it to show a toast;
     * any other Context throws ClassCastException there.
     */
    public void launchMiniProgram(Context context, String path) {
        if (!PatchProxy.proxy(new Object[]{context, path}, this, changeQuickRedirect, false, 7630, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            // Only developLevel 2 selects miniprogramType 0; every other level sends 2.
            boolean useReleaseType = EnvConfig.developLevel == 2;
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            //判断手机是否安装了微信客户端
            if (!api.isWXAppInstalled()) {
                ((BaseActivity)context).showToast(context.getString(R.string.pay_not_installed_wx));
                return;
            }
            //判断微信版本是否支持现在请求的接口
            if (api.getWXAppSupportAPI() < 570425345) {
                ((BaseActivity)context).showToast(context.getString(R.string.pay_not_wx_low));
                return;
            }
            // Reached only when WeChat is installed and its reported support API level meets the
            // fixed minimum checked above.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.miniprogramType = useReleaseType ? 0 : 2;
            // A null or empty path leaves req.path unset.
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            api.sendReq(req);
        }
    }
    
    /**
     * 启动推广小程序页面
     */
    public void launchPromotionPage(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7631, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Always opens the same fixed page path.
            launchMiniProgram(context, "pages/user/pages/promotion/index");
        }
    }
}
