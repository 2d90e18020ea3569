package au.gov.priravex.onestopshop;

/**
 * Attribute array read by the custom-font views. Index 0 is the font file name.
 */
public class CustomAttrs {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
}
