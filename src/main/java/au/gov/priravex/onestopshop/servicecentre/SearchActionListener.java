/*
 * Runs the activity's search for any editor action from the search box, whatever its action id.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final FindServiceCentreActivity activity;

    SearchActionListener(final FindServiceCentreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        activity.search();
        // Returning false leaves the action unhandled, so the keyboard's default behaviour still
        // follows.
        return false;
    }
}
