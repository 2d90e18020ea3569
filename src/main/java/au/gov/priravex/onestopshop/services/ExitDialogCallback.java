package au.gov.priravex.onestopshop.services;

import android.content.Intent;
import android.net.Uri;

import au.gov.priravex.onestopshop.common.QuestionDialogCallback;

/**
 * OK builds an ACTION_VIEW intent for the fixed address, logs an exitClick event, hands the intent
 * to the fragment, then calls exitDialog.a(). Cancel only calls exitDialog.a().
 */
class ExitDialogCallback implements QuestionDialogCallback {
    final ServiceListFragment fragment;

    ExitDialogCallback(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClicked() {
        Uri uri = Uri.parse("http://www.portal.example/");
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        com.google.android.gms.tagmanager.TagManager.a(fragment.j()).a()
                .a("exitClick", com.google.android.gms.tagmanager.DataLayer.a(new Object[]{"screenName", "Can't find what you're looking for?"}));

        fragment.a(intent);
        fragment.exitDialog.a();
    }

    @Override
    public void onNegativeClicked() {
        fragment.exitDialog.a();
    }
}
