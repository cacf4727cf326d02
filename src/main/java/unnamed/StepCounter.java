/*
 * Holds one shared int count behind a lazily created singleton; callers read and write it through
 * getCount and setCount.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class StepCounter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static StepCounter instance;
    private int count = 0;

private StepCounter() {
}

/**
 * Creation happens inside a lock on the class, so first calls that race still build only one
 * instance; once PatchProxy declines, every call enters the lock.
 */
public static StepCounter getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12963, new Class[0], StepCounter.class);
    if (result.isSupported) {
        return (StepCounter) result.result;
    }
    synchronized (StepCounter.class) {
        if (instance == null) {
            instance = new StepCounter();
        }
    }
    return instance;
}

public int getCount() {
    return this.count;
}

public void setCount(int count) {
    this.count = count;
	}
}
