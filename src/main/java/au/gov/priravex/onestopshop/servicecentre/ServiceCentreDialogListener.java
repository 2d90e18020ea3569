/*
 * Dials the phone number a user picks from a list dialog by passing it to the activity.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.content.DialogInterface;

class ServiceCentreDialogListener implements DialogInterface.OnClickListener {
    final FindServiceCentreActivity activity;
    final String[] phoneNumbers;

    ServiceCentreDialogListener(FindServiceCentreActivity activity, String[] phoneNumbers) {
        this.activity = activity;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item, so phoneNumbers must list the numbers in the same
        // order as the dialog's items.
        activity.dialNumber(phoneNumbers[which]);
    }
}
