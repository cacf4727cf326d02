/*
 * Requests Android runtime permissions and reports the outcome once through a PermissionCallback.
 * A helper registers with EventBus when constructed and unregisters as soon as it answers. It
 * answers either at once (granted, below API 23, or blocked) or when a PermissionEvent carrying
 * its permission array arrives on the main thread. Permissions that still need asking are added to
 * the static pendingPermissions list and shown by PermissionActivity; a later request whose
 * ungranted permissions are all pending launches nothing and waits for the same event. Blocked
 * state is read from PermissionPreferences, keyed by permission name, and since each helper
 * unregisters after answering, it serves one request.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.sz.ucar.common.permission.impl.PermissionActivity;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every helper: the permissions currently being asked through PermissionActivity;
     * entries are removed when a matching event arrives.
     */
    private static ArrayList<String> pendingPermissions = new ArrayList<>();
    private PermissionCallback callback;
    private PermissionResultListener resultListener;
    private ReplaySubject<Boolean> permissionSubject;
    private ReplaySubject<PermissionResult> resultSubject;
    /**
     * The array this helper waits for; onEventMainThread ignores events whose permissions do not
     * concatenate to the same text.
     */
    private String[] permissions;
    // Set when some requested permission is blocked: the others are still asked for, and the
    // result is false whatever the user grants.
    private boolean hasBlockedPermissions;

    /**
     * Registering here means an event that arrives before any request is ignored, because
     * permissions is still null; each answering path below calls unregister.
     */
    public PermissionHelper() {
        EventBus.getDefault().register(this);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, permission}, null, changeQuickRedirect, true, 37,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Runtime permissions start at API 23 (M); below that level every permission counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 确认所有的权限都已申请完毕
     *
     * @param context     上下文
     * @param permissions 需要的权限
     * @return true/false
     */
    public static boolean arePermissionsGranted(Context context, String[] permissions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, permissions}, null, changeQuickRedirect, true, 38,
                new Class[]{Context.class, String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty array skips the loop and returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /*** 权限申请 start */
    public void requestPermission(Context context, String permission, PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, permission, callback}, this, changeQuickRedirect, false, 39,
                new Class[]{Context.class, String.class, PermissionCallback.class}, void.class).isSupported) {
            return;
        }
        // The callback is stored first because onEventMainThread reads it later in the waiting
        // cases.
        this.callback = callback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Each immediate answer unregisters first, so this helper receives no later
            // PermissionEvent.
            EventBus.getDefault().unregister(this);
            callback.onPermissionResult(true);
            return;
        }
        // 如果改权限已申请,直接回调
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().unregister(this);
            this.callback.onPermissionResult(true);
            return;
        }
        // 如果权限被禁用(不再提醒),直接回调false
        if (PermissionPreferences.getInstance().getBoolean(permission, false)) {
            EventBus.getDefault().unregister(this);
            this.callback.onPermissionResult(false);
            return;
        }
        // 支持block并发
        if (!pendingPermissions.contains(permission)) {
            pendingPermissions.add(permission);
            startPermissionActivity(context, new String[]{permission});
        } else {
            // 等待已在申请中的同一权限的结果
            this.permissions = new String[]{permission};
        }
    }

    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, permissions, callback}, this, changeQuickRedirect, false, 43,
                new Class[]{Context.class, String[].class, PermissionCallback.class}, void.class).isSupported) {
            return;
        }
        this.callback = callback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            EventBus.getDefault().unregister(this);
            callback.onPermissionResult(true);
            return;
        }
        // 如果改权限已申请,直接回调
        ArrayList<String> requestPermissions = new ArrayList<>();

        // For example, with CAMERA granted and [CAMERA, LOCATION, MIC] requested,
        // requestPermissions becomes [LOCATION, MIC].
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        // 待申请的权限去除重复
        ArrayList<String> ungrantedPermissions = new ArrayList<>(requestPermissions);
        for (String pendingPermission : pendingPermissions) {
            removeFromList(requestPermissions, pendingPermission);
        }
        // Continuing the example: if LOCATION and MIC are both pending in other helpers, this
        // helper waits on [LOCATION, MIC], which matches only an event carrying that array in that
        // order.
        if (requestPermissions.isEmpty() && !ungrantedPermissions.isEmpty()) {
            // 等待已在申请中的同一权限的结果
            this.permissions = ungrantedPermissions.toArray(new String[0]);
            return;
        }
        if (requestPermissions.isEmpty()) {
            // 已获得所有权限
            EventBus.getDefault().unregister(this);
            this.callback.onPermissionResult(true);
            return;
        }

        // NEVER_ASK_AGAIN
        // 如果权限被禁用(不再提醒)
        ArrayList<String> noAskAgainPermissions = new ArrayList<>();
        // If only LOCATION is pending elsewhere and MIC is flagged, the list shrinks to [MIC] and
        // then to empty, so the callback gets false without asking for anything.
        for (String per : requestPermissions) {
            if (PermissionPreferences.getInstance().getBoolean(per, false)) {
                noAskAgainPermissions.add(per);
            }
        }

        if (!noAskAgainPermissions.isEmpty()) {
            for (String per : noAskAgainPermissions) {
                removeFromList(requestPermissions, per);
            }
            // 部分权限已经【禁止】,无法全部获得
            hasBlockedPermissions = true;
        }

        if (requestPermissions.isEmpty()) {
            // 全部权限已经【禁止】
            EventBus.getDefault().unregister(this);
            this.callback.onPermissionResult(false);
            return;
        }

        // 支持block并发[暂时不做处理]
        pendingPermissions.addAll(requestPermissions);
        // startPermissionActivity sets permissions to this array, so the event must carry these
        // names in this order, without the granted, pending and blocked ones.
        String[] permissions1 = new String[requestPermissions.size()];
        requestPermissions.toArray(permissions1);
        startPermissionActivity(context, permissions1);
    }
    /*** 权限申请 end */

    public void onEventMainThread(PermissionEvent event) {
        // EventBus calls this on the main thread for every posted PermissionEvent; events for
        // other arrays are ignored and leave this helper registered.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 47, new Class[]{PermissionEvent.class},
                void.class).isSupported) {
            return;
        }
        // 筛选权限
        if (event == null || event.permissions == null || permissions == null
                || !permissionsEqual(event.permissions, permissions)) {
            return;
        }
        // Every permission in the event is removed from the shared pending list, which frees it
        // for a new PermissionActivity launch.
        for (int i = 0; i < event.permissions.length; i++) {
            String permission = event.permissions[i];
            removeFromList(pendingPermissions, permission);
        }
        // 回调
        if (callback != null) {
            // The boolean is true only for result 0 with nothing blocked. The other receivers get
            // the raw code, and each subject emits once and then completes.
            callback.onPermissionResult(event.result == 0 && !hasBlockedPermissions);
        }
        if (resultListener != null) {
            resultListener.onResult(event.result, event.message);
        }
        if (permissionSubject != null) {
            permissionSubject.onNext(event.result == 0 ? true : false);
            permissionSubject.onComplete();
        }
        if (resultSubject != null) {
            resultSubject.onNext(new PermissionResult(event.result, event.message));
            resultSubject.onComplete();
        }
        // Unregistering after delivery makes this helper answer at most once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes every equal entry, not just the first; a null list or an empty name does nothing.
     */
    private void removeFromList(ArrayList<String> permissions, String permission) {
        if (PatchProxy.proxy(new Object[]{permissions, permission}, this, changeQuickRedirect, false, 48,
                new Class[]{ArrayList.class, String.class}, void.class).isSupported) {
            return;
        }
        if (permissions == null || TextUtils.isEmpty(permission)) {
            return;
        }
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(permission)) {
                iterator.remove();
            }
        }

    }

    /**
     * 非Activity的context传进来,预防无法跳转权限页面
     */
    private void startPermissionActivity(Context context, String[] permissions) {
        if (PatchProxy.proxy(new Object[]{context, permissions}, this, changeQuickRedirect, false, 49,
                new Class[]{Context.class, String[].class}, void.class).isSupported) {
            return;
        }
        // Recording the array here is what lets onEventMainThread recognise the matching result.
        this.permissions = permissions;
        Intent intent = new Intent(context, PermissionActivity.class);
        // The whole array travels under the extra key "permission".
        intent.putExtra("permission", permissions);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断应用申请的权限和申请结果中的权限一致
     *
     * @param permissions1 权限数组1
     * @param permissions2 权限数组2
     * @return true/false
     */
    private boolean permissionsEqual(String[] permissions1, String[] permissions2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions1, permissions2}, this, changeQuickRedirect,
                false, 50, new Class[]{String[].class, String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares the concatenated names, so order matters: [A, B] does not match [B, A].
        StringBuilder sbPermission1 = new StringBuilder();
        StringBuilder sbPermission2 = new StringBuilder();

        for (int i = 0; i < permissions1.length; i++) {
            sbPermission1.append(permissions1[i]);
        }
        for (int i = 0; i < permissions2.length; i++) {
            sbPermission2.append(permissions2[i]);
        }

        return sbPermission1.toString().equals(sbPermission2.toString());
    }

}
