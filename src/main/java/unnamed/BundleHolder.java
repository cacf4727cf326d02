/*
 * Mutable holder that carries a single Bundle reference through its public field.
 */
package unnamed;

import android.os.Bundle;

public class BundleHolder {
    public Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
