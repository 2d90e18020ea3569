package au.gov.priravex.onestopshop.servicecentre;

import android.content.DialogInterface;

class ServiceCentreDialogListener implements DialogInterface.OnClickListener {
    final FindServiceCentreActivity activity;
    final String[] items;

    ServiceCentreDialogListener(FindServiceCentreActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialNumber(items[which]);
    }
}
