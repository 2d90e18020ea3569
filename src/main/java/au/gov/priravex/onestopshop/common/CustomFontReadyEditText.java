/*
 * The constructors read a font file name from the font attribute of the CustomTextView styleable
 * and apply it through applyFont. applyFont loads the Typeface from the app's assets on first use
 * and keeps it in the shared TypefaceCache for every later view. Unlike the button variant, the
 * text transformation is left unchanged.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import au.gov.priravex.onestopshop.R;

/**
 * An {@link android.widget.EditText} which supports custom
 * fonts which are specified in the layout XML
 */
public class CustomFontReadyEditText extends EditText
{

  public CustomFontReadyEditText(Context context) {
    super(context);
    applyAttributes(null);
  }

  public CustomFontReadyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(attrs);
  }

  public CustomFontReadyEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(attrs);
  }

  private void applyAttributes(AttributeSet attrs) {
    // Look up any layout-defined attributes
    if (attrs != null && !isInEditMode()) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
      applyFont(a.getString(R.styleable.CustomTextView_font));
      // recycle hands the TypedArray back to a shared pool, so it is called as soon as the font
      // name is read.
      a.recycle();
    }
  }

  void applyFont(String font) {
    TypefaceCache typefaceCache =  TypefaceCacheHolder.getCache();
    if (font != null) {
      Typeface typeface = typefaceCache.get(font);
      if (typeface == null) {
        // For example, font "body.otf" becomes the asset path fonts/body.otf, and the file name is
        // the cache key.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
        typefaceCache.put(font, typeface);
      }
      setTypeface(typeface);
    }
  }
}
