/*
 * Callback for when the favourites list has changed, such as after a delete.
 */
package au.gov.priravex.onestopshop.favourites;

public interface FavouritesChangeListener {

    void onChanged();

}
