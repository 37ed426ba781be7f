package app.kit.core;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

import com.ixvoro.android.kit.tool.sqlite.DataSourceRow;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Cache manager.
 **/
public class CacheManager extends KitBase {
    /**
     * Memory cache entries hold a timestamp (first) and a value (second).
     */
    private final LruCache<String, Pair<Long, Object>> cache = new LruCache<>(16);

    CacheManager() {}

    private String buildKey(String key) {
        // Keys are namespaced with a fixed prefix before hashing to avoid clashes with other
        // stored keys.
        return getDigestHelper().digestOf("com.ixvoro.android.kit.cache" + key);
    }

    private static class Holder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    static CacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Get T.
     *
     * @param <T>    the type parameter
     * @param key    the key
     * @param type   the type
     * @return the t
     */
    public <T> T get(String key, Type type) {
        // The maximum int lifetime makes entries effectively never expire.
        return getWithExpiry(key, type, Integer.MAX_VALUE);
    }

    /**
     * Get with expiry t.
     *
     * @param <T>      the type parameter
     * @param key      the key
     * @param type     the type
     * @param lifetime the lifetime
     * @return the t
     */
    public <T> T getWithExpiry(String key, Type type, long lifetime) {
        // A lifetime of zero or less always misses.
        if (lifetime <= 0) {
            return null;
        }
        try {
            String cacheKey = buildKey(key);
            long lastTime = System.currentTimeMillis();
            // Clamped at zero, so a lifetime longer than the epoch simply covers everything.
            long firstTime = Math.max(lastTime - lifetime, 0);

            Pair<Long, Object> entry = cache.get(cacheKey);
            if (entry != null && entry.first != null && entry.second != null) {
                // An entry is fresh only if it is strictly newer than the window start; for
                // example, with now=10000 and lifetime=3000, a time of 7001 hits and a time of
                // 7000 misses.
                if (entry.first.compareTo(firstTime) > 0) {
                    return (T) entry.second;
                }
                // A stale memory entry ends the lookup; storage is not consulted.
                return null;
            }

            // Only entries with both time and value in memory stop here; otherwise storage is
            // queried in the same time window.
            List<DataSourceRow> entries = getSqliteService().queryWhere("column_type =?" +
                            " AND column_time >=? AND column_time <=? LIMIT 1",
                    cacheKey, firstTime, lastTime);
            DataSourceRow row = entries.isEmpty() ? null : entries.get(0);
            return row == null ? null : getGsonService().fromJson(row.text01, type);
        } catch (Throwable t) {
            // Any failure, including a parse error, is logged with the key and reported as a miss.
            logError(t, key);
        }
        return null;
    }
}
