/*
 * Toggles a service's favourite status when the action button of its list row is tapped. Adding a
 * favourite stores it through the adapter's shared database helper. It also pushes an addFavourite
 * event with the service URL to the Tag Manager data layer and sends the favourite with the
 * device's unique id through WebService. Removing a favourite only deletes it locally.
 */
package au.gov.priravex.onestopshop.services;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.network.WebService;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

class FavouriteClickListener implements View.OnClickListener {
    final ServiceListAdapter adapter;
    final QldService service;
    final Context context;
    final ImageView heartImage;
    final Button actionButton;
    final SwipeLayout swipeLayout;

    FavouriteClickListener(ServiceListAdapter adapter, QldService service, Context context, ImageView heartImage, Button actionButton, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.service = service;
        this.context = context;
        this.heartImage = heartImage;
        this.actionButton = actionButton;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        // The check reads the stored state on each tap, so the toggle follows the database rather
        // than what the row currently shows.
        if (!adapter.favourites.isFavourite(service)) {
            adapter.favourites.addFavourite(service);
            String uniqueId = AppPreferences.getUniqueId(context);
            TagManager.getInstance(context).getDataLayer().push("addFavourite", DataLayer.mapOf("url", service.getUrl()));
            WebService.sendFavourite(context, service, uniqueId);
        } else {
            adapter.favourites.removeFavourite(service);
        }

        // This must come after the add or remove, because updateFavouriteState rereads isFavourite
        // to pick the colours, label and drag edge.
        adapter.updateFavouriteState(context, service, heartImage, actionButton, swipeLayout);
        this.swipeLayout.close(true);
    }
}
