/*
 * Collects an optional age, gender and postcode on the signup screen and sends them, with a
 * per-device id, to the SaveAppUser web service. onCreate fills both spinners, each with a hint
 * item at position 0, makes sure the device id exists and marks signup as shown. The next button
 * runs submitDetails, which needs at least one detail and a connection; SaveAppUserHandler then
 * stores the details locally and opens the home screen only on success. Skip goes home without
 * sending anything.
 */
package au.gov.priravex.onestopshop.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.network.ConnectivityChecker;
import au.gov.priravex.onestopshop.network.WebService;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.LoadingDialog;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseDrawerActivity {

    StringArrayAdapter ageAdapter;
    StringArrayAdapter genderAdapter;
    Spinner ageSpinner;
    Spinner genderSpinner;
    EditText postcodeField;

    /**
     * Position 0 holds the "Age: " hint, followed by the ages 18 to 100: i runs from 17 to 99 and
     * i + 1 is added, giving 83 ages and 84 items in all.
     */
    ArrayList buildAgeList() {
        ArrayList ages = new ArrayList();
        ages.add("Age: ");

        for(int i = 17; i < 100; i++) {
            ages.add(String.valueOf(i + 1));
        }

        return ages;
    }

    void submitDetails() {
        int pos = ageSpinner.getSelectedItemPosition();
        // Position 0 is the hint, so -1 marks no age chosen; otherwise the item text is parsed, so
        // position 1, which holds "18", gives 18.
        int age = (pos != 0) ? Integer.valueOf(ageAdapter.getItemText(pos)) : -1;

        // The gender hint at position 0 maps to an empty string, meaning no gender given.
        String gender = (genderSpinner.getSelectedItemPosition() != 0)
                ? genderAdapter.getItemText(genderSpinner.getSelectedItemPosition())
                : "";

        String postcode = postcodeField.getText().toString();

        // Nothing is sent only when all three are empty; any single detail is enough.
        if(age <= 0 && TextUtils.isEmpty(gender) && TextUtils.isEmpty(postcode)) {
            Toast.makeText(this, "No details entered.", Toast.LENGTH_SHORT).show();
        }
        else {
            JSONObject details = new JSONObject();
            String uid = AppPreferences.getUniqueId(this);
            try {
                // UID is always sent; the other keys appear only for the details the user gave.
                details.put("UID", uid);
                if(!TextUtils.isEmpty(gender)) {
                    details.put("Gender", gender);
                }
                if(age != -1) {
                    details.put("Age", age);
                }
                if(!TextUtils.isEmpty(postcode)) {
                    details.put("PostCode", postcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Without a connection nothing is sent, and the user stays on the form to try again.
            if(ConnectivityChecker.isConnected(this)) {
                LoadingDialog dialog = new LoadingDialog(this);
                String json = details.toString();
                Log.d("RegistrationActivity", "SaveAppUser: " + json);
                // The handler closes the loading dialog when the request finishes, whether it
                // succeeded or failed.
                WebService.post(this, "SaveAppUser", json, new SaveAppUserHandler(this, dialog));
                dialog.show();
            }
            else {
                Toast.makeText(this, "No internet connection. Try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only after the server accepts the details. It reads the widgets again rather than
     * reusing the sent JSON, so the form must not change in between. Fields the user left unset
     * keep AppUser's defaults.
     */
    void saveUserLocally() {
        AppUser user = new AppUser();
        int pos = ageSpinner.getSelectedItemPosition();
        int age = (pos != 0) ? Integer.valueOf(ageAdapter.getItemText(pos)) : -1;

        String gender = (genderSpinner.getSelectedItemPosition() != 0) ? genderAdapter.getItemText(genderSpinner.getSelectedItemPosition()) : "";
        String postcode = postcodeField.getText().toString();

        if(age != -1) {
            user.age = age;
        }
        if(!TextUtils.isEmpty(gender)) {
            user.gender = gender;
        }
        if(!TextUtils.isEmpty(postcode)) {
            user.postcode = postcode;
        }

        user.uid = AppPreferences.getUniqueId(this);

        AppPreferences.saveUser(this, user);
    }

    void goToHome() {
        Intent i = new Intent(this, HomeFlipActivity.class);
        startActivity(i);
        // finish removes the signup screen, so Back from home does not return to it.
        finish();
    }

    public void next(View view) {
        submitDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarShown(false);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setMainContent(R.layout.activity_registration);
        setDrawerEnabled(false);

        ageSpinner = (Spinner) findViewById(R.id.registration_age_spinner);
        genderSpinner = (Spinner) findViewById(R.id.registration_gender);
        postcodeField = (EditText) findViewById(R.id.registration_postcode_text);

        // The gender resource array must begin with its own hint item, because position 0 is
        // treated as no choice.
        String[] genders = this.getResources().getStringArray(R.array.gender_list);
        List genderList = Arrays.asList(genders);
        ArrayList ages = buildAgeList();
        ageAdapter = new StringArrayAdapter(this, ages);
        genderAdapter = new StringArrayAdapter(this, genderList);

        ageAdapter.setDropDownViewResource(R.layout.layout_registration_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.layout_registration_spinner_item);

        ageSpinner.setAdapter(ageAdapter);
        genderSpinner.setAdapter(genderAdapter);

        // create unique ID for device for web server to use
        if(!AppPreferences.hasUniqueId(this)) {
            // An id is created only when none is stored yet, so later visits keep the same id.
            String uniqueID = generateUuid();
            AppPreferences.saveUniqueId(this, uniqueID);
        }

        // Recorded as soon as the screen opens, whether the user then submits or skips.
        AppPreferences.setSignupShown(this);
    }

    public void skip(View view) {
        goToHome();
    }
}
