/*
 * Compound filter button. It inflates a layout holding a title, an icon and an icon background
 * into itself, then applies the buttonTitle, buttonIcon and iconBackground attributes from XML.
 * Setters can change these later, and each does nothing if its child view is missing from the
 * layout. ToggleClickListener reads the title and sets the selected state.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

public class ServiceCentreToggleButton extends FrameLayout
{
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout iconLayout;

    public ServiceCentreToggleButton(Context context)
    {
        super(context);

        init(null);
    }

    public ServiceCentreToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(attrs);
    }

    public ServiceCentreToggleButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflates the children directly into this FrameLayout, so the findViewById calls below
        // search them.
        inflate(getContext(), R.layout.service_centre_toggle_button, this);

        titleView = (TextView)findViewById(R.id.svc_centre_toggle_btn_title);
        iconView = (ImageView)findViewById(R.id.svc_centre_toggle_btn_icon);
        iconLayout = (LinearLayout)findViewById(R.id.svc_centre_toggle_btn_layout);

        // Built from code without attributes, the button only inflates its layout.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ServiceCentreToggleButton);

            try {
                // An attribute left out of the XML reads as null, which clears the text or
                // drawable.
                String titleText = typedArray.getString(R.styleable.ServiceCentreToggleButton_buttonTitle);
                Drawable iconImageDrawable = typedArray.getDrawable(R.styleable.ServiceCentreToggleButton_buttonIcon);
                Drawable iconBackgroundDrawable = typedArray.getDrawable(R.styleable.ServiceCentreToggleButton_iconBackground);

                setTitleText(titleText);
                setIconImageDrawable(iconImageDrawable);
                setIconBackgroundDrawable(iconBackgroundDrawable);

            }
            finally {
                // Recycled in finally, so the array is returned even if a setter throws.
                typedArray.recycle();
            }
        }
    }

    public CharSequence getTitleText()
    {
        // Returns an empty string instead of null when the title view is absent, so the toString
        // call in ToggleClickListener gets a value.
        return titleView != null ? titleView.getText() : "";
    }

    public void setTitleText(final CharSequence title)
    {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setIconBackgroundDrawable(final Drawable iconBackground)
    {
        if (iconLayout != null) {
            // The background goes on the icon's layout, not on the whole button.
            iconLayout.setBackgroundDrawable(iconBackground);
        }
    }

    public void setIconImageDrawable(final Drawable iconImage)
    {
        if (iconView != null) {
            iconView.setImageDrawable(iconImage);
        }
    }
}
