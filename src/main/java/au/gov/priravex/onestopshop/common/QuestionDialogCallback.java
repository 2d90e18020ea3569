/*
 * Receives which answer the user tapped in a QuestionDialogFragment.
 */
package au.gov.priravex.onestopshop.common;

public interface QuestionDialogCallback {
    void onPositiveClicked();
    void onNegativeClicked();
}
