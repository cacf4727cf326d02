package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MarketUtils {
    private static MarketUtils instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MarketUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4698, new Class[0], MarketUtils.class);
        if (result.isSupported) {
            return (MarketUtils) result.result;
        }
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            instance = new MarketUtils();
        }
        return instance;
    }

    public void rateCurrentApp(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4699, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Points the store at this app's own package; the boolean from launchMarket is discarded.
        launchMarket(context, context.getPackageName());
    }

    public boolean launchMarket(Context context, String appPackageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appPackageName}, this, changeQuickRedirect, false, 4700, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Upper-casing lets the table match any case, e.g. Xiaomi becomes XIAOMI; a null
            // Build.BRAND throws here and the generic handler below turns that into false.
            String brand = getBrand().toUpperCase();
            if (TextUtils.isEmpty(brand)) {
                Log.e("MarketUtils", "没有读取到手机厂商~~");
                openWebMarketPage(context, appPackageName);
                // Reports false even though the web page was requested.
                return false;
            }
            String marketPackage = getMarketPackageForBrand(brand);
            // Brands missing from the table map to the empty string, which this treats like null.
            if (marketPackage == null || "".equals(marketPackage)) {
                // Fallback order is the first store package, then the second, then the web page.
                // Each branch returns true whether or not an activity starts, because
                // launchMarketForPackage swallows its own failures.
                if (isAppInstalled(context, "com.baidu.appsearch")) {
                    launchMarketForPackage(context, appPackageName, "com.baidu.appsearch");
                    return true;
                } else if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                    launchMarketForPackage(context, appPackageName, "com.tencent.android.qqdownloader");
                    return true;
                } else {
                    openWebMarketPage(context, appPackageName);
                    return true;
                }
            } else {
                launchMarketForPackage(context, appPackageName, marketPackage);
                return true;
            }
        } catch (ActivityNotFoundException e) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
        }
        return false;
    }

    public void launchMarketForPackage(Context context, String appPackageName, String marketPkg) {
        if (PatchProxy.proxy(new Object[]{context, appPackageName, marketPkg}, this, changeQuickRedirect, false, 4701, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // startMarketIntent already catches these exceptions itself, so this handler only sees
            // what escapes it.
            this.startMarketIntent(context, appPackageName, marketPkg);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
        }
    }

    private void startMarketIntent(Context context, String appPackageName, String marketPkg) {
        if (PatchProxy.proxy(new Object[]{context, appPackageName, marketPkg}, this, changeQuickRedirect, false, 4702, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent startMarket = new Intent("android.intent.action.VIEW", uri);
            startMarket.setPackage(marketPkg);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which lets a non-Activity
            // context start the store.
            startMarket.addFlags(268435456);
            context.startActivity(startMarket);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
        }
    }

    private boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, this, changeQuickRedirect, false, 4703, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isPackageInstalled(packageName, context);
    }

    private boolean isPackageInstalled(@NonNull String packageName, Context context) {
        PackageInfo packageInfo;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName, context}, this, changeQuickRedirect, false, 4704, new Class[]{String.class, Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!"".equals(packageName) && packageName.length() > 0) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * Expects an already upper-cased brand. Several brands share one store package, and any
     * unmatched brand yields the empty string that launchMarket treats as unknown.
     */
    private String getMarketPackageForBrand(String brand) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{brand}, this, changeQuickRedirect, false, 4705, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if ("HUAWEI".equals(brand)) {
            return "com.huawei.appmarket";
        } else if ("OPPO".equals(brand)) {
            return "com.oppo.market";
        } else if ("VIVO".equals(brand)) {
            return "com.bbk.appstore";
        } else if ("XIAOMI".equals(brand)) {
            return "com.xiaomi.market";
        } else if ("LENOVO".equals(brand)) {
            return "com.lenovo.leos.appstore";
        } else if ("360".equals(brand)) {
            return "com.qihoo.appstore";
        } else if ("MEIZU".equals(brand)) {
            return "com.meizu.mstore";
        } else if ("HONOR".equals(brand)) {
            return "com.huawei.appmarket";
        } else if ("XIAOLAJIAO".equals(brand)) {
            return "com.zhuoyi.market";
        } else if ("ZTE".equals(brand)) {
            return "zte.com.market";
        } else if ("NUBIA".equals(brand)) {
            return "com.nubia.neostore";
        } else if ("ONEPLUS".equals(brand)) {
            return "com.oppo.market";
        } else if ("MEITU".equals(brand)) {
            return "com.android.mobile.appstore";
        } else if ("SONY".equals(brand)) {
            return "com.android.vending";
        } else {
            return "GOOGLE".equals(brand) ? "com.android.vending" : "";
        }
    }

    private String getBrand() {
        // Returns the raw value; launchMarket does the upper-casing.
        return Build.BRAND;
    }

    public void openWebMarketPage(Context context, String packageName) {
        if (PatchProxy.proxy(new Object[]{context, packageName}, this, changeQuickRedirect, false, 4708, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // A plain VIEW intent with no target package, so any app that handles the https link
            // may open it. Failures are printed and ignored, so callers cannot tell whether
            // anything opened.
            String url = "https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName;
            Intent qqMarket = new Intent("android.intent.action.VIEW", Uri.parse(url));
            qqMarket.addFlags(268435456);
            context.startActivity(qqMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
