/*
 * Handler for the get-started button shown on the final help page; it dismisses the dialog just as
 * the close icon does.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class GetStartedClickListener implements View.OnClickListener {
        final HowAppWorksFragment fragment;

        GetStartedClickListener(HowAppWorksFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dismiss();
        }
    }
