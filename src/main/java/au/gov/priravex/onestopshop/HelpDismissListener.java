/*
 * Dismiss callback from HowAppWorksFragment; MainActivity implements it to mark the help as seen.
 */
package au.gov.priravex.onestopshop;

public interface HelpDismissListener {
    void onHelpDismissed();
}
