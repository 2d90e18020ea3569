package au.gov.priravex.onestopshop.favourites;

/**
 * Interface for all favouritable objects
 */

public interface FavouriteItem {

    //1 for a service, 2 for a service centre
    int getFavouriteType();

    //Colour resource shown beside the item
    int getColorRes();

    int getFavouriteId();

}
