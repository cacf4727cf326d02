/*
 * Declares an upload of a single file or a byte array to a URL, with extra string parameters. Both
 * static factories return a FileUploadRequestImpl and differ only in the payload passed. The
 * abstract setters return UploadRequest, so settings can be chained before start runs the upload,
 * with a caller-supplied RequestExecutor or without one.
 */
package unnamed;

import android.content.Context;

import com.sz.ucar.framework.http.impl.upload.FileUploadRequestImpl;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.File;
import java.util.Map;

/**
 * 上传请求，支持文件或字节流
 */
public abstract class UploadRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UploadRequest createRequest(Context ctx, String url, File file, Map<String, String> parameters) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, url, file, parameters}, null, changeQuickRedirect, true, 69, new Class[]{Context.class, String.class, File.class, Map.class}, UploadRequest.class);
        if (result.isSupported) {
            return (UploadRequest) result.result;
        }

        return new FileUploadRequestImpl(ctx, url, file, parameters);
    }

    /**
     * Byte-array variant, for data held in memory rather than in a file.
     */
    public static UploadRequest createRequest(Context ctx, String url, byte[] bytes, Map<String, String> parameters) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, url, bytes, parameters}, null, changeQuickRedirect, true, 70, new Class[]{Context.class, String.class, byte[].class, Map.class}, UploadRequest.class);
        if (result.isSupported) {
            return (UploadRequest) result.result;
        }

        return new FileUploadRequestImpl(ctx, url, bytes, parameters);
    }

    public abstract <T> void start(ProgressTypeReference<T> callback);

    /**
     * Takes the executor to run with, such as one from RequestExecutorFactory, instead of leaving
     * the choice to the implementation.
     */
    public abstract <T> void start(RequestExecutor executor, ProgressTypeReference<T> callback);

    public abstract void cancel();

    public abstract UploadRequest setConnectTimeout(int timeout);

    public abstract UploadRequest setReadTimeout(int timeout);

    public abstract UploadRequest setWriteTimeout(int timeout);

    public abstract UploadRequest setRetryCount(int count);

    public abstract UploadRequest setRetryDelay(long delay);

    public abstract UploadRequest setRetryIncreaseDelay(long delay);

    public abstract UploadRequest setResponseDecryptHandler(ResponseDecryptHandler handler);
}
