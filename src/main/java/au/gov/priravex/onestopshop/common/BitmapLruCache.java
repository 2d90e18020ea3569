package au.gov.priravex.onestopshop.common;

import android.graphics.Typeface;
import android.support.v4.util.LruCache;

/**
 * The custom-font views store Typefaces here under their font file names.
 */
public class BitmapLruCache extends LruCache<String, Typeface>
{
  public BitmapLruCache(int size) {
    super(size);
  }
}
