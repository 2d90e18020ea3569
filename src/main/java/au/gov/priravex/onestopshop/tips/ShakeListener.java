package au.gov.priravex.onestopshop.tips;

/**
 * Interface to define a method to handle the shake motion
 */

public interface ShakeListener {
    /**
     * Interface for the method to be called as soon as the shake motion is recognised
     */
    public void onShake();
}
