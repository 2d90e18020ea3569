package au.gov.priravex.onestopshop.alerts;

import android.widget.TextView;

/**
 * View holder for the user's alerts list.
 *
 */
class AlertViewHolder {
    /**
     * Filled once per inflated row and stored as that row's tag.
     */
    TextView titleView;
    TextView dateTimeView;
}
