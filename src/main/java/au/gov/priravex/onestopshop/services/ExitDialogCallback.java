package au.gov.priravex.onestopshop.services;

import android.content.Intent;
import android.net.Uri;

import au.gov.priravex.onestopshop.common.QuestionDialogCallback;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

/**
 * OK builds an ACTION_VIEW intent for the fixed address, logs an exitClick event, hands the intent
 * to the fragment, then calls exitDialog.dismiss(). Cancel only calls exitDialog.dismiss().
 */
class ExitDialogCallback implements QuestionDialogCallback {
    final ServiceListFragment fragment;

    ExitDialogCallback(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClicked() {
        Uri uri = Uri.parse("http://www.portal.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        TagManager.getInstance(fragment.getActivity()).getDataLayer()
                .push("exitClick", DataLayer.mapOf("screenName", "Can't find what you're looking for?"));

        fragment.startActivity(intent);
        fragment.exitDialog.dismiss();
    }

    @Override
    public void onNegativeClicked() {
        fragment.exitDialog.dismiss();
    }
}
