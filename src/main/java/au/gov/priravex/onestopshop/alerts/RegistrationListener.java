package au.gov.priravex.onestopshop.alerts;

/**
 * Interface for retrieving the result of device registration.
 *
 */
public interface RegistrationListener {
    /**
     * Called on the UI thread with a non-null token; otherwise onError is called.
     */
    void onToken(String token);
    void onError();
 }
