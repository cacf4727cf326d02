package com.ixratia.ucar.robust;

/**
 * One call of an instrumented method, as a RobustExtension is asked about it (nothing in the
 * program reads its parts).
 */
public class RobustArguments {
}
