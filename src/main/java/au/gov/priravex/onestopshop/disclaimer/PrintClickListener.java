package au.gov.priravex.onestopshop.disclaimer;

import android.view.View;

/**
 * Click listener for the print button
 */
class PrintClickListener implements View.OnClickListener {

    final DisclaimerActivity activity;

    /**
     * Holds the activity so that clicks can reach its package-private printDocument method.
     */
    PrintClickListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //Execute the 'printDocument' method when clicked.
        activity.printDocument();
    }
}
