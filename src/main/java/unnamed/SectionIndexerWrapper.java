/*
 * Wraps an ItemListAdapter through BaseAdapterWrapper and also implements SectionIndexer by
 * forwarding every section query to the wrapped adapter. The adapter passed in must implement
 * SectionIndexer, or construction fails with ClassCastException. Each method first offers the call
 * to PatchProxy and returns its result instead of the delegate's when it reports support.
 */
package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SectionIndexerWrapper extends BaseAdapterWrapper implements SectionIndexer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same object as the wrapped adapter, cast once so the section calls need no cast.
     */
    final SectionIndexer delegate;

    public SectionIndexerWrapper(Context context, ItemListAdapter listAdapter) {
        super(context, listAdapter);
        delegate = (SectionIndexer) listAdapter;
    }

    @Override
    public int getPositionForSection(int arg0) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Integer(arg0) }, this, changeQuickRedirect, false, 456, new Class[] { Integer.TYPE }, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Section and position values pass through unchanged; no position mapping happens here.
        return delegate.getPositionForSection(arg0);
    }

    @Override
    public int getSectionForPosition(int arg0) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Integer(arg0) }, this, changeQuickRedirect, false, 457, new Class[] { Integer.TYPE }, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return delegate.getSectionForPosition(arg0);
    }

    @Override
    public Object[] getSections() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 458, new Class[0], Object[].class);
        if (patchProxyResult.isSupported) {
            return (Object[]) patchProxyResult.result;
        }
        // Returns the delegate's section array as is, without copying.
        return delegate.getSections();
    }
}
