/*
 * Handles the two buttons of the Not Found question dialog owned by ServicesListActivity. The
 * positive button opens a fixed website in whatever app handles ACTION_VIEW, records an exitClick
 * event naming the screen, then dismisses the activity's confirmDialog. The negative button only
 * dismisses the dialog.
 */
package au.gov.priravex.onestopshop.services;

import android.content.Intent;
import android.net.Uri;

import au.gov.priravex.onestopshop.common.QuestionDialogCallback;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

/**
 * Listener for the Not Found dialog
 */
class NotFoundListener implements QuestionDialogCallback {
    final ServicesListActivity activity;

    NotFoundListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClicked() {
        Uri uri = Uri.parse("http://www.priravex.gov.au/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        TagManager.getInstance(activity.getApplicationContext()).getDataLayer().push("exitClick",
                DataLayer.mapOf("screenName", "Can't find what you're looking for?"));

        activity.startActivity(intent);
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onNegativeClicked() {
        activity.confirmDialog.dismiss();
    }
}
