/*
 * Describes a multipart upload of files and text parts. It is assembled through Builder, and build
 * returns a MultiFileUploadRequestImpl that is then started, with or without a given
 * RequestExecutor. Builder gathers the URL, timeouts, parts keyed by name, plain parameters, an
 * optional ResponseDecryptHandler and a Context. build copies all of these onto the
 * implementation. It requires a URL and adds an empty text part when none was added, so the part
 * map it hands over is never empty.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.content.Context;
import android.text.TextUtils;

import com.sz.ucar.framework.http.impl.upload.MultiFileUploadRequestImpl;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class MultiFileUploadRequest {
    private static final String CONTENT_TYPE = "mutlipart/form-data";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MultiFileUploadRequest() {
    }

    public abstract <T> void start(ProgressTypeReference<T> callback);

    public abstract <T> void start(RequestExecutor executor, ProgressTypeReference<T> callback);

    public abstract void cancel();

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Counter for generated part names: the first unnamed file becomes file1, the next file2,
         * and so on for the life of this builder.
         */
        private int index = 1;
        private String url;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private int retryCount;
        private long retryDelay;
        private long retryIncreaseDelay;
        /**
         * Maps each part key to its body. Because it is a HashMap, a second part under the same
         * key replaces the first, and parts are not kept in insertion order.
         */
        private HashMap<String, RequestBody> partMap = new HashMap<>();
        /**
         * Plain key-value parameters, kept apart from the parts and handed to the request as they
         * are.
         */
        private HashMap<String, String> parameters = new HashMap<>();
        private ResponseDecryptHandler handler;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MultiFileUploadRequest.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Merges into the parameters gathered so far, and a key already present takes the new
         * value. A null map throws NullPointerException from HashMap.putAll.
         */
        public MultiFileUploadRequest.Builder addParameters(Map<String, String> parameters) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parameters}, this, changeQuickRedirect, false, 72, new Class[]{Map.class}, MultiFileUploadRequest.Builder.class);
            if (result.isSupported) {
                return (MultiFileUploadRequest.Builder) result.result;
            }

            this.parameters.putAll(parameters);
            return this;
        }

        /**
         * Mind the argument order: connect, write, read. The second argument is the write timeout
         * and the third is the read timeout.
         */
        public MultiFileUploadRequest.Builder setTimeouts(int connect, int write, int read) {
            this.connectTimeout = connect;
            this.readTimeout = read;
            this.writeTimeout = write;
            return this;
        }

        /**
         * Adds one file part; only a null file is rejected. A missing name falls back to a
         * generated part name, a missing file name to the file's own name, and a missing content
         * type to the multipart type.
         */
        public MultiFileUploadRequest.Builder addFile(String name, File file, String fileName, String contentType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, file, fileName, contentType}, this, changeQuickRedirect, false, 74, new Class[]{String.class, File.class, String.class, String.class}, MultiFileUploadRequest.Builder.class);
            if (result.isSupported) {
                return (MultiFileUploadRequest.Builder) result.result;
            }

            if (file == null) {
                throw new IllegalArgumentException("File to upload is null");
            } else {
                // Post-increment: the counter moves on only when a name is generated, so named
                // files do not use up numbers.
                String partName = TextUtils.isEmpty(name) ? "file" + this.index++ : name;
                String sendName = TextUtils.isEmpty(fileName) ? file.getName() : fileName;
                RequestBody body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "mutlipart/form-data" : contentType), file);
                // the file name is carried inside the part key
                String keyName = String.format("%s\";filename=\"%s", partName, sendName);
                // Example: with an empty name, file photo.jpg and an empty fileName, partName is
                // file1 and the key is file1";filename="photo.jpg. Placed between the quotes of
                // name="..." it yields name="file1";filename="photo.jpg".
                this.partMap.put(keyName, body);
                return this;
            }
        }

        public MultiFileUploadRequest.Builder addTextPart(String name, String text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, text}, this, changeQuickRedirect, false, 76, new Class[]{String.class, String.class}, MultiFileUploadRequest.Builder.class);
            if (result.isSupported) {
                return (MultiFileUploadRequest.Builder) result.result;
            }

            // Text parts go through addPart with no content type, so they get the multipart
            // fallback type.
            return this.addPart(name, text, null);
        }

        public MultiFileUploadRequest.Builder addPart(String name, String content, String contentType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, content, contentType}, this, changeQuickRedirect, false, 77, new Class[]{String.class, String.class, String.class}, MultiFileUploadRequest.Builder.class);
            if (result.isSupported) {
                return (MultiFileUploadRequest.Builder) result.result;
            }

            // Unlike addFile, the name is used as the key directly, with no filename and no
            // generated fallback, so an empty name gives an empty key.
            RequestBody body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "mutlipart/form-data" : contentType), content);
            this.partMap.put(name, body);
            return this;
        }

        public MultiFileUploadRequest.Builder setHandler(ResponseDecryptHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Throws IllegalArgumentException when no URL was set; otherwise copies every builder
         * setting onto a new MultiFileUploadRequestImpl.
         */
        public MultiFileUploadRequest build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78, new Class[0], MultiFileUploadRequest.class);
            if (result.isSupported) {
                return (MultiFileUploadRequest) result.result;
            }

            if (this.url == null) {
                throw new IllegalArgumentException("Url is not assigned to upload");
            } else {
                MultiFileUploadRequestImpl multiFileUploadRequest = new MultiFileUploadRequestImpl();
                multiFileUploadRequest.setUrl(this.url);
                multiFileUploadRequest.setConnectTimeout(this.connectTimeout);
                multiFileUploadRequest.setReadTimeout(this.readTimeout);
                multiFileUploadRequest.setWriteTimeout(this.writeTimeout);
                multiFileUploadRequest.setRetryCount(this.retryCount);
                multiFileUploadRequest.setRetryDelay(this.retryDelay);
                multiFileUploadRequest.setContext(this.context);
                multiFileUploadRequest.setRetryIncreaseDelay(this.retryIncreaseDelay);
                // Guarantees at least one part: with no parts, the map gets an empty text part
                // under the empty key. A later build finds that part already in the map.
                if (this.partMap.isEmpty()) {
                    this.addTextPart("", "");
                }

                multiFileUploadRequest.setPartMap(this.partMap);
                multiFileUploadRequest.setHandler(this.handler);
                multiFileUploadRequest.setParameters(this.parameters);
                return multiFileUploadRequest;
            }
        }
    }
}
