package com.ixratia.ucar.robust;

/**
 * One call of an instrumented method as a RobustExtension is asked about it: what PatchProxy is
 * handed (the arguments, the object called, whether the method is static, its number, parameter
 * and return types).
 */
public class RobustArguments {

    public Object[] args;

    public Object receiver;

    public boolean isStatic;

    public int methodId;

    public Class[] paramTypes;

    public Class returnType;
}
