/*
 * Searches recorded tracks through v1/track/terminal/trsearch and parses the reply into a
 * trsearch.c result holding an SCTXTraceResult. buildParams copies fields of the trsearch.a_2
 * request into parameters, always sends allpoints as 1, and packs four correction settings into
 * one comma-separated string. On errcode 10000 with a positive counts, parseTrsearchResponse
 * builds one SCTXTrace per track object. For tracks whose hv() is positive, it also builds one
 * SCTXTraceLocation per point object.
 */
package unnamed;

import android.content.Context;

import com.amap.sctx.trace.SCTXTrace;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.sctx.trace.SCTXTraceResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrsearchTask extends AbstractBasicHandler {

    public TrsearchTask(Context context, com.amap.sctx.request.trsearch.a_2 request, boolean isDriverMode) {
        super(context, request);
        binary = false;
        this.isDriverMode = isDriverMode;
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseTrsearchResponse(result);
    }

    @Override
    protected final String getApiName() {
        return "v1/track/terminal/trsearch";
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        // sid and trname are put as they are, while the numeric fields below go through
        // String.valueOf.
        params.put("sid", ((com.amap.sctx.request.trsearch.a_2) request).b);
        params.put("trname", ((com.amap.sctx.request.trsearch.a_2) request).d);
        params.put("starttime", String.valueOf(((com.amap.sctx.request.trsearch.a_2) request).f));
        params.put("endtime", String.valueOf(((com.amap.sctx.request.trsearch.a_2) request).g));
        params.put("recoup", String.valueOf(((com.amap.sctx.request.trsearch.a_2) request).h));
        params.put("gap", String.valueOf(((com.amap.sctx.request.trsearch.a_2) request).i));
        params.put("ispoints", String.valueOf(((com.amap.sctx.request.trsearch.a_2) request).j));
        params.put("allpoints", "1");
        // For m = 1, n = 0, o = 5 and p = 2, the value is
        // "denoise=1,mapmatch=0,threshold=5,mode=2".
        String correction = "denoise=" + ((com.amap.sctx.request.trsearch.a_2) request).m
                + ",mapmatch=" + ((com.amap.sctx.request.trsearch.a_2) request).n
                + ",threshold=" + ((com.amap.sctx.request.trsearch.a_2) request).o
                + ",mode=" + ((com.amap.sctx.request.trsearch.a_2) request).p;
        params.put("correction", correction);
        return params;
    }

    private static com.amap.sctx.request.trsearch.c parseTrsearchResponse(String response) throws Throwable {
        JSONObject dataObject;
        JSONArray pointsArray;
        JSONObject jsonRes = new JSONObject(response);
        int errorCode = -1;
        String errorMsg = "";
        String errorDetail = "";
        if (jsonRes.has("errcode")) {
            // getInt and getString throw on a non-numeric errcode or a missing errmsg, which fails
            // the parse; errdetail is optional.
            errorCode = jsonRes.getInt("errcode");
            errorMsg = jsonRes.getString("errmsg");
            if (jsonRes.has("errdetail")) {
                errorDetail = jsonRes.getString("errdetail");
            }
        }
        com.amap.sctx.request.trsearch.c response2 = new com.amap.sctx.request.trsearch.c();
        response2.a = errorCode;
        response2.b = errorMsg;
        response2.c = errorDetail;
        // Any code but 10000, or a missing or non-object data value, returns the error fields with
        // f unset.
        if (errorCode == 10000 && jsonRes.has("data") && (dataObject = jsonRes.optJSONObject("data")) != null) {
            int counts = dataObject.optInt("counts");
            // A counts of zero, a negative counts or a missing counts returns early, leaving f
            // unset even if tracks are present.
            if (counts <= 0) {
                return response2;
            }
            SCTXTraceResult traceResult = new SCTXTraceResult();
            traceResult.counts = counts;
            JSONArray tracksArray = dataObject.optJSONArray("tracks");
            // A missing or empty tracks array keeps the SCTXTraceResult with its counts but leaves
            // tracks unset.
            if (tracksArray != null) {
                int len = tracksArray.length();
                if (len > 0) {
                    List<SCTXTrace> list = new ArrayList<>();
                    int i = 0;
                    while (i < len) {
                        SCTXTrace trace = new SCTXTrace();
                        // getJSONObject throws when an element is not an object, which aborts the
                        // whole parse rather than skipping that track.
                        JSONObject trackObject = tracksArray.getJSONObject(i);
                        if (trackObject != null) {
                            trace.bp(trackObject.optInt("trid"));
                            trace.setDistance(trackObject.optDouble("distance"));
                            trace.bq(trackObject.optInt("counts"));
                            trace.setOrderId(trackObject.optString("trname"));
                            trace.setTime(trackObject.optLong("time"));
                            // Points are read only when hv() returns a positive value and points
                            // is an array; otherwise the track is still added, but setPoints is
                            // never called.
                            if (trace.hv() > 0 && (pointsArray = trackObject.optJSONArray("points")) != null) {
                                int len2 = pointsArray.length();
                                if (len2 > 0) {
                                    List<SCTXTraceLocation> list2 = new ArrayList<>();
                                    int j = 0;
                                    while (j < len2) {
                                        // Unlike tracks, point elements use optJSONObject, so a
                                        // non-object point is skipped instead of failing the
                                        // parse.
                                        JSONObject pointObject = pointsArray.optJSONObject(j);
                                        if (pointObject != null) {
                                            SCTXTraceLocation location = new SCTXTraceLocation();
                                            // The location string goes through
                                            // SctxUtil.parseLatLng. Missing numeric fields come
                                            // back as NaN from optDouble and as 0 from optLong.
                                            location.f(SctxUtil.parseLatLng(pointObject.optString("location")));
                                            location.k(pointObject.optLong("locatetime"));
                                            location.f(pointObject.optDouble("direction"));
                                            location.g(pointObject.optDouble("height"));
                                            location.h(pointObject.optDouble("speed"));
                                            location.i(pointObject.optDouble("accuracy"));
                                            list2.add(location);
                                        }
                                        j++;
                                    }
                                    trace.setPoints(list2);
                                }
                            }
                            list.add(trace);
                        }
                        i++;
                    }
                    traceResult.tracks = list;
                }
            }
            response2.f = traceResult;
        }
        return response2;
    }
}
