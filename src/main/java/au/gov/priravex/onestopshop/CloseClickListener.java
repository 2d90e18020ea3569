/*
 * Close-icon handler for the how-it-works dialog; dismissing runs HowAppWorksFragment.onDismiss,
 * which notifies the help-dismiss callback.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
        final HowAppWorksFragment fragment;

        CloseClickListener(HowAppWorksFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dismiss();
        }
    }
