/*
 * Receives the Tag Manager container load result requested by SplashActivity.initTagManager and
 * publishes the holder through TagManagerHolder for the rest of the app.
 */
package au.gov.priravex.onestopshop;

import android.util.Log;

import au.gov.priravex.onestopshop.common.TagManagerHolder;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

class ContainerLoadListener implements ResultCallback<ContainerHolder> {
        final SplashActivity activity;

        ContainerLoadListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(ContainerHolder containerHolder) {
            // The holder is stored before the status check, so it is kept even when loading
            // failed.
            TagManagerHolder.setContainerHolder(containerHolder);
            containerHolder.getContainer();
            if (!containerHolder.getStatus().isSuccess()) {
                Log.e("SplashActivity", "failed loading container");
            } else {
                Log.e("SplashActivity", "loading container");
                TagManagerHolder.setContainerHolder(containerHolder);
            }
        }
    }
