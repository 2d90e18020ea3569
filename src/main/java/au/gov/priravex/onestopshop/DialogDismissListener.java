/*
 * Click handler that closes the IntroDialog it was built with by calling its dismiss method.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
        final IntroDialog dialog;

        DialogDismissListener(IntroDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
