/*
 * Collects on-disk SDK log files whose modification times fall inside the upload config's window
 * and uploads them through SctxLogger in size-bounded batches. It stops when all files are sent, a
 * batch fails, or the attempt cap is reached, and tells the ResultReporter which of these
 * happened. The finally block resets SctxLogger's shared upload flag, counter and byte total on
 * every path, so that a later uploadIfAllowed call is not blocked.
 */
package unnamed;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

public final class LocalLogUploadTask extends com.amap.api.col._3slscpnb.no {
    final ResultReporter reporter;
    final com.amap.sctx.log.e uploadConfig;
    final boolean driverMode;

    /**
     * driverMode is fixed to false here, so the batches are sent with the passenger role.
     */
    LocalLogUploadTask(com.amap.sctx.log.e uploadConfig, ResultReporter reporter) {
        this.uploadConfig = uploadConfig;
        this.reporter = reporter;
        this.driverMode = false;
    }

    public final void runTask() {
        try {
            ArrayList<File> files = new ArrayList<>(16);
            String logDir = com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).c();
            File dir = new File(logDir);
            SctxLogger.ModifiedTimeFilter filter;
            // collectFiles both fills the list and adds each file's size to
            // SctxLogger.totalFileBytes, which the attempt cap below depends on.
            if (dir.exists() && dir.isDirectory()) {
                filter = new SctxLogger.ModifiedTimeFilter(this.uploadConfig.b(), this.uploadConfig.c());
                SctxLogger.collectFiles(dir, filter, files);
            }

            // A missing directory leaves the list empty and ends in reportNoLocation (no log files).
            if (files.size() != 0) {
                // The cap is one attempt per full batch plus one. For example, 700000 bytes /
                // 327680 = 2, plus 1 gives 3 attempts.
                long maxAttempts = SctxLogger.totalFileBytes / SctxLogger.maxBatchBytes + 1L;
                Pair pair = new Pair<>(0, null);

                do {
                    ++SctxLogger.uploadAttempts;
                    Pair<Boolean, Integer> result = SctxLogger.uploadBatch(files, pair, this.driverMode);
                    Boolean success = (Boolean) result.first;
                    int nextIndex = (Integer) result.second;
                    // Only the index is carried forward, so the next uploadBatch call resumes
                    // reading at the file after the last one sent.
                    pair = new Pair<>(nextIndex, null);
                    if (!success) {
                        this.reporter.reportFailed();
                        break;
                    }

                    if (nextIndex >= files.size() - 1) {
                        this.reporter.reportSuccess();
                        break;
                    }
                } while ((long) SctxLogger.uploadAttempts < maxAttempts);

                return;
            }

            this.reporter.reportNoLocation();
        } catch (Throwable ex) {
            this.reporter.reportFailed();
        } finally {
            SctxLogger.uploading = false;
            SctxLogger.uploadAttempts = 0;
            SctxLogger.totalFileBytes = 0L;
        }

    }
}
