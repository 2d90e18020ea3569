/*
 * Creates the single shared TypefaceCache on the first getCache call; its limit of 1024 * 4096
 * allows 4,194,304 entries.
 */
package au.gov.priravex.onestopshop.common;

public class TypefaceCacheHolder {
    private static TypefaceCache cache;

    public static TypefaceCache getCache() {
        if (cache == null) {
            cache = new TypefaceCache(1024 * 4096);
        }
        return cache;
    }
}
