/*
 * An LRU cache from font file name to Typeface whose limit counts entries, since sizeOf isn't
 * overridden.
 */
package au.gov.priravex.onestopshop.common;

import android.graphics.Typeface;
import android.support.v4.util.LruCache;

public class TypefaceCache extends LruCache<String, Typeface>
{
  public TypefaceCache(int size) {
    super(size);
  }
}
