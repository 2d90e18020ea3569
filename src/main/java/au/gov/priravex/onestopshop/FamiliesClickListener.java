/*
 * Click listener that MainActivity attaches to its families image; it holds a reference to that
 * activity.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class FamiliesClickListener implements View.OnClickListener {
        final MainActivity activity;

        FamiliesClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

        }
    }
