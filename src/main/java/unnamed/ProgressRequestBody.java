/*
 * Wraps an OkHttp RequestBody so that each chunk written while sending reports progress to an
 * UploadProgressListener. contentType and contentLength pass straight through to the wrapped body.
 * writeTo places a counting ForwardingSink between the wrapped body and the real sink. After every
 * chunk, the listener gets the running byte total, the total length and a done flag.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;

/**
 * describe 包装的请求体，写出过程中回调进度
 */
public class ProgressRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The body that is actually sent; the type, the length and all the bytes come from it.
     */
    private RequestBody body;
    /**
     * Built anew on every write, over the sink that write is given.
     */
    private BufferedSink sink;
    private UploadProgressListener listener;

    public ProgressRequestBody(RequestBody body, UploadProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    // 内容类型，取自被包装的请求体
    @Override
    public MediaType contentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], MediaType.class);
        if (proxy.isSupported) {
            return (MediaType) proxy.result;
        } else {
            return body.contentType();
        }
    }

    // 内容长度，取自被包装的请求体
    @Override
    public long contentLength() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 172, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        } else {
            return body.contentLength();
        }
    }

    // 写出请求体，经包装的输出回调进度
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 173, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created on every write, so a repeated write (a retry, a redirect) reaches its own sink
        // and counts its bytes from 0.
        this.sink = Okio.buffer(wrapSink((Sink) sink));
        body.writeTo(this.sink);
        // Flushing pushes the bytes still in the buffer through the counting sink, so the last
        // progress call happens before writeTo returns.
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 174, new Class[]{Sink.class}, Sink.class);
        if (proxy.isSupported) {
            return (Sink) proxy.result;
        } else {
            return new ForwardingSink(sink) {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Running totals for this one wrapper.
                long bytesWritten = 0;
                long contentLength = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (PatchProxy.proxy(new Object[]{source, Long.valueOf(byteCount)}, this, changeQuickRedirect, false, 175, new Class[]{Buffer.class, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The bytes are forwarded first, so a write that throws reports no progress.
                    super.write(source, byteCount);
                    // The length is read lazily on the first chunk, and again on later chunks
                    // while it is still 0.
                    if (contentLength == 0) {
                        contentLength = ProgressRequestBody.this.contentLength();
                    }
                    // For example, a 3000-byte body written as 2048 bytes and then 952 bytes
                    // reports (2048, 3000, false) and then (3000, 3000, true).
                    bytesWritten += byteCount;
                    listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
        }
    }
}
