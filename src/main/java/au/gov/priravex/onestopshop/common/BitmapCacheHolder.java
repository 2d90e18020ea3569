package au.gov.priravex.onestopshop.common;

public class BitmapCacheHolder {
    private static BitmapLruCache cache;

    /**
     * Created on first call and shared by all custom-font views. The size is 1024 * 4096 =
     * 4,194,304.
     */
    public static BitmapLruCache getCache() {
        if (cache == null) {
            cache = new BitmapLruCache(1024 * 4096);
        }
        return cache;
    }
}
