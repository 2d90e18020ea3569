/*
 * Reads and writes the app's small persistent settings: the user JSON, a unique id and three
 * one-time flags for help, swipe help and sign-up. Every method goes through getPreferences, so
 * all keys live in the one private "app_pref" file that any caller with a Context shares. Writes
 * use apply(), which updates the in-memory values at once and saves to disk in the background.
 */
package au.gov.priravex.onestopshop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import au.gov.priravex.onestopshop.registration.AppUser;

public class AppPreferences {

    public static void saveUser(Context context, AppUser user) {
        // The whole toJson string is stored, and hasUser only checks that this string is
        // non-empty.
        String json = user.toJson();
        getPreferences(context).edit().putString("user_data", json).apply();
    }

    public static void saveUniqueId(Context context, String uniqueId) {
        getPreferences(context).edit().putString("unique_id", uniqueId).apply();
    }

    public static void setHelpDisplayed(Context context, boolean flag) {
        getPreferences(context).edit().putBoolean("help_displayed", flag).apply();
    }

    public static void setSwipeHelpDisplayed(Context context, boolean flag) {
        getPreferences(context).edit().putBoolean("swipe_help_displayed", flag).apply();
    }

    public static boolean hasUser(Context context) {
        // A missing key reads as "", so a user that was never saved and an empty saved string both
        // count as no user.
        return !TextUtils.isEmpty(getPreferences(context).getString("user_data", ""));
    }

    public static boolean hasUniqueId(Context context) {
        return !TextUtils.isEmpty(getPreferences(context).getString("unique_id", ""));
    }

    public static String getUniqueId(Context context) {
        // Returns "" rather than null when no id has been saved.
        return getPreferences(context).getString("unique_id", "");
    }

    public static boolean isHelpDisplayed(Context context) {
        return getPreferences(context).getBoolean("help_displayed", false);
    }

    public static boolean isSwipeHelpDisplayed(Context context) {
        return getPreferences(context).getBoolean("swipe_help_displayed", false);
    }

    public static void setSignupShown(Context context) {
        // This only ever sets the flag to true; no method here clears it.
        getPreferences(context).edit().putBoolean("signup_shown", true).apply();
    }

    public static boolean isSignupShown(Context context) {
        return getPreferences(context).getBoolean("signup_shown", false);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }
}
