/*
 * Performs one point's lookup in two stages. runTask first asks the links endpoint for link ids,
 * using an f built from the point and requestSize. It then asks the info endpoint for those ids in
 * batches, keeps the drawable no-parking segments, and reports through ForbidParkingTaskListener.
 * Non-success replies are thrown as c, so failures land in the catch blocks with their code.
 * cancel sets a flag that is checked after each stage, where runTask then returns without
 * reporting; cancel also calls the inherited cancelTask.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.core.c;
import com.amap.sctx.forbidparkingarea.request.b;
import com.amap.sctx.forbidparkingarea.request.f;

import java.util.ArrayList;
import java.util.List;

public final class ForbidParkingRequestTask
        extends com.amap.api.col._3slscpnb.no {
    private final Context context;
    private final LatLng point;
    /**
     * Default size; ForbidParkingFetcher overwrites it before handing the task off.
     */
    private int requestSize = 200;

    private boolean shouldRetry;
    private boolean cancelled;
    /**
     * Stays null until fetchLinks returns, which is how isRetryable tells a links-stage failure
     * from a later one.
     */
    private ForbidParkingLinksResponse response;
    private ForbidParkingTaskListener listener;

    public ForbidParkingRequestTask(final Context context, final LatLng point) {
        this.context = context;
        this.point = point;
        this.cancelled = false;
    }

    public void setRequestSize(final int size) {
        requestSize = size;
    }

    public void setListener(final ForbidParkingTaskListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        this.cancelled = true;
        cancelTask();
    }

    @Override
    public void runTask() {
        try {
            response = fetchLinks(point, requestSize);
            shouldRetry = false;

            if (cancelled) {
                return;
            }

            // With no links, fetchInfoChunked returns null and data below is an empty pair,
            // reported as success.
            ForbidParkingInfoResponse info = fetchInfoChunked(response.links);
            if (cancelled) {
                return;
            }

            Pair<List<String>,
                    List<ForbidParkingSegment>> data = splitSegments(info);
            if (cancelled) {
                return;
            }

            if (listener == null) {
                return;
            }

            if (response.code != 10000) {
                listener.onRequestResult(response.code, response.message,
                        response.detail, null, true);
                return;
            }
            if (info != null && info.code != 10000) {
                listener.onRequestResult(info.code, info.message,
                        info.detail, null, false);
                return;
            }

            listener.onRequestResult(10000,
                    null, null, data, false);
        } catch (c e) {
            if (listener != null) {
                // The code comes from the thrown c's b(); a retry is requested only when
                // isRetryable agrees.
                final int errorCode = e.b();
                shouldRetry = isRetryable(response, errorCode);

                listener.onRequestResult(errorCode, e.a(),
                        null, null, shouldRetry);
            }
        } catch (Throwable t) {
            if (listener != null) {
                final int errorCode = 1203;
                shouldRetry = isRetryable(response, errorCode);

                listener.onRequestResult(errorCode, "其他未知错误", null,
                        null, shouldRetry);
            }
        }
    }

    /**
     * Keeps a segment only if its points string is non-null and contains ';' and its noPark is 1.
     * For example, a single coordinate without ';', or noPark 0, is dropped. first and second keep
     * the same length and order.
     */
    private static Pair<List<String>, List<ForbidParkingSegment>>
    splitSegments(final ForbidParkingInfoResponse response) {
        List<String> points = new ArrayList<>();
        List<ForbidParkingSegment> segments = new ArrayList<>();

        if (response != null) {
            if (response.segments != null) {
                for (ForbidParkingSegment segment : response.segments) {
                    if (segment == null) {
                        continue;
                    }
                    if (segment.points == null) {
                        continue;
                    }
                    if (!segment.points.contains(";")) {
                        continue;
                    }
                    if (segment.noPark != 1) {
                        continue;
                    }

                    points.add(segment.points);
                    segments.add(segment);
                }
            }
        }

        return new Pair<>(points, segments);
    }

    private ForbidParkingLinksResponse fetchLinks(final LatLng start,
                                                  final int size)
            throws c {
        f request =
                new f(start, size);
        ForbidParkingLinksRequest action =
                new ForbidParkingLinksRequest(context, request);
        ForbidParkingLinksResponse response =
                (ForbidParkingLinksResponse) action.execute();

        // A null parse result or a code other than 10000 is thrown as c, ending runTask in its
        // catch.
        if (response == null) {
            throw new c("协议解析错误 - ProtocolException");
        }
        if (response.code != 10000) {
            throw new c(response.code, response.message);
        }

        return response;
    }

    private ForbidParkingInfoResponse fetchInfoChunked(final List<String> ids)
            throws c {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        // Up to 200 ids go in one request; 201 or more are split by SctxUtil.partitionList, and
        // each chunk is fetched separately.
        if (ids.size() <= 200) {
            return fetchInfoBatch(ids);
        }

        ForbidParkingInfoResponse total = null;
        for (List<String> chunk : SctxUtil.partitionList(ids)) {
            // The first chunk result with a segment list becomes the total. Later non-empty chunks
            // append their segments and overwrite code and message. A failing chunk throws, so no
            // partial total is returned.
            if (total == null || total.segments == null) {
                total = fetchInfoChunked(chunk);
                continue;
            }

            ForbidParkingInfoResponse part =
                    fetchInfoChunked(chunk);
            if (part != null && part.segments != null) {
                if (part.segments.isEmpty()) {
                    continue;
                }
                total.segments.addAll(part.segments);
                total.code = part.code;
                total.message = part.message;
            }
        }

        return total;
    }

    private ForbidParkingInfoResponse fetchInfoBatch(final List<String> ids)
            throws c {
        if (ids == null || ids.isEmpty()) {
            return null;
        }

        b request = new b(ids);
        ForbidParkingInfoRequest action =
                new ForbidParkingInfoRequest(context, request);
        ForbidParkingInfoResponse response =
                (ForbidParkingInfoResponse) action.execute();
        // Same checks as fetchLinks: a null result or a non-10000 code is thrown, so one failing
        // batch aborts the whole info stage.
        if (response == null) {
            throw new c("协议解析错误 - ProtocolException");
        }
        if (response.code != 10000) {
            throw new c(response.code, response.message);
        }
        return response;
    }

    private static boolean isRetryable(
            final ForbidParkingLinksResponse response,
            final int errorCode) {
        // True only when the links response was never obtained and the code equals what c reports
        // for 1802 or 1902; info-stage failures are never retried.
        return response == null
                && (errorCode == new c(
                1802, null).b()
                || errorCode == new c(
                1902, null).b());
    }

    // region 内部接口

    public interface ForbidParkingTaskListener {
        void onRequestResult(
                int errorCode, String errorMessage,
                String errorDetail,
                Pair<List<String>, List<ForbidParkingSegment>> data,
                boolean shouldRetry);
    }

// endregion
}
