/*
 * A Button whose typeface can be set from layout XML through the font attribute of the
 * CustomTextView styleable. Each constructor passes its attributes to applyAttributes, which reads
 * the font name and hands it to applyFont. Typefaces come from the process-wide TypefaceCache, so
 * each font file is read from assets only once.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import au.gov.priravex.onestopshop.R;

public class CustomFontReadyButton extends Button
{

    public CustomFontReadyButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CustomFontReadyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CustomFontReadyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Look up any layout-defined attributes
        if (attrs != null && !isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            applyFont(a.getString(R.styleable.CustomTextView_font));
            a.recycle();
        }
        // Clears Button's text transformation, such as the all-caps style many themes apply, so
        // the label shows exactly as written; this runs even without XML attributes.
        setTransformationMethod(null);
    }

    void applyFont(String font) {
        TypefaceCache typefaceCache =  TypefaceCacheHolder.getCache();
        // A null name, meaning the attribute is absent, leaves the default typeface.
        if (font != null) {
            Typeface typeface = typefaceCache.get(font);
            if (typeface == null) {
                // The value is a file name under assets/fonts, for example "heading.ttf" loads
                // fonts/heading.ttf, and the same name is the cache key.
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
                typefaceCache.put(font, typeface);
            }
            setTypeface(typeface);
        }
    }
}
