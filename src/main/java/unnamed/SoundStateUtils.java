/*
 * Reports whether the device will play sound, combining the silent-mode check and the music volume
 * read from DeviceUtils.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * <p>
 * 类 {@link SoundStateUtils} 描述:  设备声音状态相关工具类
 */
public class SoundStateUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设备处于静音模式或音量为 0 时返回 false，否则返回 true。
     */
    public static boolean isSoundOn(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4738, new Class[]{Context.class}, Boolean.TYPE);
        // Returns false if either condition holds, for example volume 5 in silent mode. True
        // requires both non-silent mode and a non-zero volume.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue()
                : DeviceUtils.isSilentMode(context) || DeviceUtils.getMusicVolume(context) == 0 ? false : true;
    }
}
