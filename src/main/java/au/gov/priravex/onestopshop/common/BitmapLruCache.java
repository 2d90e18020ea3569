package au.gov.priravex.onestopshop.common;

/**
 * The custom-font views store Typefaces here under their font file names.
 */
public class BitmapLruCache extends android.support.v4.f.f
{
  public BitmapLruCache(int size) {
    super(size);
  }
}
