/*
 * Serializable outcome of a liveness check: either success carrying a face image byte array, or
 * failure carrying one of the ERROR_CODE constants and an optional message. The constructor is
 * private, so instances come only from the static factories. builderError and builderSuccess both
 * start from builder(boolean) and then chain fluent setters that each return this. Every factory
 * first consults PatchProxy and returns its result instead when the proxy reports the call as
 * supported.
 */
package com.lorvalix.businesscomponent.pay.liveness.params;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class LivenessResultEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The codes skip 3. A result's code defaults to 0, which matches none of these constants, so a
     * success or a builder(false) with no code set reports 0.
     */
    public static final int ERROR_CODE_LIVENESS_FAILED = 1;
    public static final int ERROR_CODE_CAMERA_PERMISSION = 2;
    public static final int ERROR_CODE_CLOSED_PAGE = 4;
    public static final int ERROR_CODE_SCAN_OVER_TIME = 5;
    public static final int ERROR_CODE_OTHER = 6;


    private boolean mIsSuccess;
    /**
     * Holds the caller's array reference as given, because setFaceImage and getFaceImage assign
     * and return it without copying. Later changes to that array therefore show through here.
     */
    private byte[] mFaceImage;
    private int mErrorCode;
    private String mErrorMessage;

    /**
     * Leaves the message null; use the two-argument overload to attach text.
     */
    public static LivenessResultEntity builderError(final int errorCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode}, null, changeQuickRedirect, true, 6926, new Class[]{int.class}, LivenessResultEntity.class);
        if (proxyResult.isSupported) {
            return (LivenessResultEntity) proxyResult.result;
        }
        return LivenessResultEntity.builder(false)
                .setErrorCode(errorCode);
    }

    public static LivenessResultEntity builderError(final int errorCode, final String errorMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, null, changeQuickRedirect, true, 6927, new Class[]{int.class, String.class}, LivenessResultEntity.class);
        if (proxyResult.isSupported) {
            return (LivenessResultEntity) proxyResult.result;
        }
        return LivenessResultEntity.builder(false)
                .setErrorCode(errorCode)
                .setmErrorMessage(errorMessage);
    }

    /**
     * A null faceImage is accepted and still yields a result whose isSuccess is true.
     */
    public static LivenessResultEntity builderSuccess(final byte[] faceImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{faceImage}, null, changeQuickRedirect, true, 6928, new Class[]{byte[].class}, LivenessResultEntity.class);
        if (proxyResult.isSupported) {
            return (LivenessResultEntity) proxyResult.result;
        }
        return LivenessResultEntity.builder(true)
                .setFaceImage(faceImage);
    }

    public static LivenessResultEntity builder(final boolean isSuccess) {
        // the patch proxy receives the boolean boxed as a Byte (1 or 0)
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isSuccess ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 6929, new Class[]{boolean.class}, LivenessResultEntity.class);
        if (proxyResult.isSupported) {
            return (LivenessResultEntity) proxyResult.result;
        }
        // mErrorCode stays 0, and the image and message stay null, until the chained setters fill
        // them.
        final LivenessResultEntity result = new LivenessResultEntity();
        result.setSuccess(isSuccess);
        return result;
    }

    private LivenessResultEntity() {
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public LivenessResultEntity setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }

    public byte[] getFaceImage() {
        return mFaceImage;
    }

    public LivenessResultEntity setFaceImage(byte[] faceImage) {
        mFaceImage = faceImage;
        return this;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public LivenessResultEntity setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }

    public LivenessResultEntity setmErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
        return this;
    }
}
