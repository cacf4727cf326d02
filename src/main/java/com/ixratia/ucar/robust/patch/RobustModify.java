/*
 * Holds a static modify method whose body is empty, so calling it has no effect.
 */
package com.ixratia.ucar.robust.patch;

public final class RobustModify {
    public static final void modify() {
    }
}
