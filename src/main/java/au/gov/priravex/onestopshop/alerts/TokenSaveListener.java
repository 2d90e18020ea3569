/*
 * Receives the outcome of sending the push token to the web service.
 */
package au.gov.priravex.onestopshop.alerts;

public interface TokenSaveListener {
    void onSaved();
    void onSaveFailed();
}
