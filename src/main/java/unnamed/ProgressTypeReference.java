/*
 * Fastjson type reference for T that also receives HTTP callbacks and progress.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

public abstract class ProgressTypeReference<T>
          extends TypeReference<T>
          implements HttpRequestCallback<T> {

    public abstract void onProgress(long progress, long max);

}
