package au.gov.priravex.onestopshop.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog shown while a request or a page loads. Callers show and dismiss it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("Loading...");
    }
}
