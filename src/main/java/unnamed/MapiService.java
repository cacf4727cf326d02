package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The kittmapi endpoints as a Retrofit service: the request's action (path) is resolved against
 * its base URL and its signed parameters go in the query.
 */
public interface MapiService {

    @GET
    Observable<String> request(@HeaderMap Map<String, String> headers, @Url String action,
                               @QueryMap Map<String, String> params);

    @GET
    Observable<String> requestExternal(@Url String action, @QueryMap Map<String, String> params);

    @GET
    Observable<String> requestExternalFile(@Url String action, @QueryMap Map<String, String> params);
}
