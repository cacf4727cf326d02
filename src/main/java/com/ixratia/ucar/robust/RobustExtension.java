/*
 * Lets an extension claim a call through isSupport and handle it through accessDispatch.
 */
package com.ixratia.ucar.robust;

public interface RobustExtension {
    Object accessDispatch(RobustArguments robustArguments);

    String describeSelfFunction();

    boolean isSupport(RobustArguments robustArguments);

    void notifyListner(String message);
}
