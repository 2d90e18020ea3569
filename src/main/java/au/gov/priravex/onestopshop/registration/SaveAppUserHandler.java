package au.gov.priravex.onestopshop.registration;

import android.widget.Toast;

import au.gov.priravex.onestopshop.common.LoadingDialog;

import com.b.a.a.k;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the SaveAppUser post. It holds the loading dialog so it can be dismissed.
 */
class SaveAppUserHandler extends k {
    final RegistrationActivity activity;
    final LoadingDialog dialog;

    SaveAppUserHandler(RegistrationActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        this.dialog.dismiss();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Toast.makeText(this.activity, "Error saving app user.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Success is judged by SaveAppUserResult being 200 in the body, not by the HTTP
            // status. Any other value shows the error toast and stays on this screen.
            if(response.getInt("SaveAppUserResult") == 200) {
                Toast.makeText(this.activity, "App user saved.", Toast.LENGTH_SHORT).show();
                this.activity.saveUserLocally();
                this.activity.goToHome();
            }
            else {
                Toast.makeText(this.activity, "Error saving app user.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body without SaveAppUserResult ends here, with no message shown to the user.
            e.printStackTrace();
        }
    }
}
