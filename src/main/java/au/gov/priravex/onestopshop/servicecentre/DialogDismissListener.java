/*
 * Click listener for the OK button of the no-results dialog. It does nothing itself, because an
 * AlertDialog button closes the dialog on its own.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final FindServiceCentreActivity activity;

    DialogDismissListener(FindServiceCentreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Do nothing
    }
}
