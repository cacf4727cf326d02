/*
 * Holds paging state as a chainable object: page size starts at 5, and index and count start at 0.
 * obtain returns a new instance, or the PatchProxy result when the proxy reports the call as
 * supported. Each setter returns this so calls can be chained, and none checks its value, so zero
 * or negative numbers are stored as given.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class PageParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int pageSize = 5;
    private int pageIndex = 0;
    private int pageCount = 0;

    private PageParams(){

    }

    public static PageParams obtain(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9841, new Class[0],
                PageParams.class);
        if (result.isSupported) {
            return (PageParams) result.result;
        }
        return new PageParams();
    }
    public int getPageSize() {
        return pageSize;
    }

    public PageParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public PageParams setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public PageParams setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }
}
