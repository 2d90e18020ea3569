// Stand-in for the support library's LruCache, on android.util.LruCache.
package android.support.v4.f;

import android.util.LruCache;

public class f<K, V> extends LruCache<K, V> {

    public f(int maxSize) {
        super(maxSize);
    }

    /** get. */
    public final V a(K key) {
        return get(key);
    }

    /** put. */
    public final V a(K key, V value) {
        return put(key, value);
    }
}
