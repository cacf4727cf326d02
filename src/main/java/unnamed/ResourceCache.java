/*
 * Holds RouteItem objects by string key in one process-wide LruCache reached through getInstance;
 * null keys are ignored on put and yield null on get.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LruCache;

/**
 * A singleton cache of items by key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ResourceCache {

    private static final ResourceCache INSTANCE = new ResourceCache();
    /**
     * sizeOf is not overridden, so each entry counts as 1 and the limit is 10485760 entries, not
     * bytes; past it the least recently used entry is evicted.
     */
    private final LruCache<String, RouteItem> cache = new LruCache<>(1024 * 1024 * 10);

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    @VisibleForTesting
    ResourceCache() {
    }

    @Nullable
    public RouteItem get(@Nullable String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }

    public void put(@Nullable String key, RouteItem fileItem) {
        if (key == null) {
            return;
        }
        cache.put(key, fileItem);
    }
}
