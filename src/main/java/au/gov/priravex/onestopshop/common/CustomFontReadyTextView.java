/*
 * Uses the same font pipeline as the other CustomFontReady views: XML attributes go to
 * applyAttributes, and the font name goes to applyFont. The Typeface is then taken from, or added
 * to, the process-wide TypefaceCache keyed by file name.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

/**
 * An {@link TextView} which supports custom
 * fonts which are specified in the layout XML
 */
public class CustomFontReadyTextView extends TextView
{

	public CustomFontReadyTextView(Context context)
	{
		super(context);
		applyAttributes(null);
	}

	public CustomFontReadyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyAttributes(attrs);
	}

	public CustomFontReadyTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs)
	{
		// Look up any layout-defined attributes
		if (attrs != null && !isInEditMode())
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
			applyFont(a.getString(R.styleable.CustomTextView_font));
			a.recycle();
		}
	}

	void applyFont(String font)
	{
		TypefaceCache typefaceCache = TypefaceCacheHolder.getCache();
		if (font != null)
		{
			// A cache hit avoids reading the font file again. On a miss, the file at fonts/ plus
			// the name is loaded from assets and stored, so "label.ttf" loads fonts/label.ttf.
			Typeface typeface = typefaceCache.get(font);
			if (typeface == null)
			{
				typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
				typefaceCache.put(font, typeface);
			}
			setTypeface(typeface);
		}
	}
}
