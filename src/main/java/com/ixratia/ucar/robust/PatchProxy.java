package com.ixratia.ucar.robust;

/**
 * Entry of every instrumented method: while no patch is set for the class the method runs as
 * written; with one set, the patch answers the methods it supports.
 */
public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodId, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, receiver, redirect, isStatic, methodId, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, receiver, redirect, isStatic, methodId, paramTypes, returnType);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object receiver, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodId, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(String.valueOf(methodId), withReceiver(args, receiver, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object receiver, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodId, Class[] paramTypes, Class returnType) {
        return redirect.accessDispatch(String.valueOf(methodId), withReceiver(args, receiver, isStatic));
    }

    public static void accessDispatchVoid(Object[] args, Object receiver, ChangeQuickRedirect redirect, boolean isStatic,
                                          int methodId, Class[] paramTypes, Class returnType) {
        accessDispatch(args, receiver, redirect, isStatic, methodId, paramTypes, returnType);
    }

    /** A patch of an instance method gets the receiver after the arguments. */
    private static Object[] withReceiver(Object[] args, Object receiver, boolean isStatic) {
        if (isStatic) {
            return args;
        }
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = receiver;
        return all;
    }
}
