/*
 * Makes a list item layout checkable by forwarding check state to its wrapped content view, which
 * must implement Checkable or each call throws ClassCastException. Each method first offers the
 * call to PatchProxy and returns its result instead of running the body when it reports support.
 */
package unnamed;

import android.content.Context;
import android.widget.Checkable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class CheckableWrapper extends HeaderListItemLayout implements Checkable {
    /**
     * Static hook handed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckableWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 453, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }

        return ((Checkable) content).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Byte(checked ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 454, new Class[] { Boolean.TYPE }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        ((Checkable) content).setChecked(checked);
    }

    @Override
    public void toggle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Goes through isChecked and setChecked, so a proxied or overridden version of either also
        // changes toggling.
        setChecked(!isChecked());
    }
}
