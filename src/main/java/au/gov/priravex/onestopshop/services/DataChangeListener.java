/*
 * An adapter fires this callback after its underlying data changes, for example after a favourite
 * is deleted.
 */
package au.gov.priravex.onestopshop.services;

public interface DataChangeListener {
    void onDataChanged();
}
