package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The upload call the upload requests make through Retrofit: a multipart POST to the full url,
 * the parameters in the query, the files (or bytes) as parts; the reply is JSON.
 */
public interface UploadService {
    @Multipart
    @POST
    Observable<JSONObject> upload(@Url String url, @QueryMap Map<String, String> parameters,
                                  @PartMap Map<String, RequestBody> parts);
}
