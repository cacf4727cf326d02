/*
 * Turns SnackBarEvent codes into fixed permission-explanation banners and passes them to one
 * lazily created SnackBarManager held in a static field. That manager queues the banners and shows
 * them. Events whose showSnackBar flag is false hide the banner instead. A separate check reports
 * whether every permission in a group is granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.lorvalix.sdk.util.snackbar.SnackBarEvent;

/**
 * 权限SnackBar使用辅助类
 */

public class PermissionSnackBarUtils {

    /**
     * Created on the first show and then kept; until then hide() does nothing.
     */
    private static SnackBarManager snackBarManager;

    /**
     * 展示白色 SnackBar
     */
    public static void showMessage(String title, String content, boolean isPermission) {
        showSnackBarWithOptions(title, content, isPermission, true);
    }

    /**
     * Fills a message and hands it to the manager, which posts it to its handler, so the banner
     * appears later and not during this call.
     */
    public static void showSnackBarWithOptions(String title, String content, boolean isPermission, boolean whiteStyle) {
        if (snackBarManager == null) {
            snackBarManager = new SnackBarManager();
        }
        SnackBarManager.SnackBarMessage snackBarMessage = new SnackBarManager.SnackBarMessage();
        snackBarMessage.title = title;
        snackBarMessage.content = content;
        snackBarMessage.needPermission = isPermission;
        snackBarMessage.whiteStyle = whiteStyle;
        snackBarManager.showSnackBar(snackBarMessage);
    }

    public static void hide() {
        if (snackBarManager != null) {
            snackBarManager.hide();
        }
    }

    /**
     * Types 1 and 4 use the white layout with the permission flag set, type 5 the dark layout with
     * the flag set, and types 6 and 7 the dark layout without it. Any other type shows nothing.
     */
    public static void handleEvent(SnackBarEvent event) {
        if (event.showSnackBar) {
            if (event.eventType == 1) {
                showMessage("示例出行需要申请位置权限", "用于乘车时根据您当前的位置信息，确定您所在的位置是否支持我们的用车服务，并为您推荐附近的上车地点以便您在使用APP时能准确查找周围车辆，司机能准确接您上车。", true);
            } else if (event.eventType == 2
                    || event.eventType == 3) {

            } else if (event.eventType == 4) {
                showMessage("示例出行需要申请访问电话状态、读写存储、读取应用列表权限", "用于向您提供智能认证服务、用户一键注册、登录、存储日志信息，记录乘客设备信息用于平台风控及提升您的账号安全。", true);
            } else if (event.eventType == 5) {
                showSnackBarWithOptions("示例出行需要申请读写存储、读取应用列表权限", "用于用户一键注册、登录、存储日志信息、记录乘客设备信息用于平台风控及提升您的账号安全。", true, false);
            } else if (event.eventType == 6) {
                showSnackBarWithOptions("示例出行需要申请相机/照片/存储空间权限", "用于在添加、制作、下载、上传图片等场景中读取和写入相册和文件内容", false, false);
            } else if (event.eventType == 7) {
                showSnackBarWithOptions("示例出行需要申请相机/照片/存储空间权限", "用于在添加、制作、下载、上传图片等场景中读取和写入相册和文件内容", false, false);
            }
        } else {
            hide();
        }
    }

    //检测权限组中是否有权限被拒绝
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array yields true.
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }
}
