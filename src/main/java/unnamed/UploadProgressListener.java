package unnamed;

import android.os.Handler;

/**
 * Progress of an upload's body as ProgressRequestBody writes it: passed on to the request's
 * listener on the handler's thread; complete once the whole body was written.
 */
public class UploadProgressListener {
    private final Handler handler;
    private final ProgressTypeReference<?> listener;
    private volatile boolean complete;

    public UploadProgressListener(Handler handler, ProgressTypeReference<?> listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void onProgress(final long progress, final long max, boolean done) {
        complete = done;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(progress, max);
                }
            });
        }
    }

    public boolean isComplete() {
        return complete;
    }
}
