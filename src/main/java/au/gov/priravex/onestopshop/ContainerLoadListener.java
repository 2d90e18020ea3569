package au.gov.priravex.onestopshop;

import android.util.Log;

import au.gov.priravex.onestopshop.common.TagManagerHolder;

/**
 * Receives the tag manager container result requested in SplashActivity.initTagManager.
 */
class ContainerLoadListener implements com.google.android.gms.common.api.h<com.google.android.gms.tagmanager.g> {
        final SplashActivity activity;

        ContainerLoadListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(com.google.android.gms.tagmanager.g containerHolder) {
            // The holder is stored before the success check, so TagManagerHolder keeps it even
            // when loading fails.
            TagManagerHolder.setTagManager(containerHolder);
            com.google.android.gms.tagmanager.g holder = containerHolder;
            holder.c();
            if (!holder.a().e()) {
                Log.e("SplashActivity", "failed loading container");
            } else {
                // The success branch also logs at error level.
                Log.e("SplashActivity", "loading container");
                TagManagerHolder.setTagManager(containerHolder);
            }
        }
    }
