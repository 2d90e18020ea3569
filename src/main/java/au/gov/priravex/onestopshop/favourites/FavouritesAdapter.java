package au.gov.priravex.onestopshop.favourites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.ArraySwipeAdapter;

import java.util.List;

/**
 * Swipeable list of FavouriteItem rows. Each row's action button removes that item from both the
 * database and this list.
 */
public class FavouritesAdapter extends ArraySwipeAdapter {

    AppDatabaseHelper store;

    LayoutInflater inflater;


    FavouritesChangeListener listener;

    public FavouritesAdapter(Context context, List objects, FavouritesChangeListener listener) {
        super(context, 0, objects);
        // With a null context, inflater and store stay null, so a real context is required before
        // any row is drawn or deleted.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            store = new AppDatabaseHelper(context);
        }

        this.listener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This id must match the SwipeLayout inside layout_service_list_item.
        return R.id.service_list_item_swipelayout;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, which is why the
        // ViewHolder lint warning is suppressed. Each row also gets a new delete listener.
        View layout = inflater.inflate(R.layout.layout_service_list_item, parent, false);

        SwipeLayout swipeLayout = (SwipeLayout) layout.findViewById(R.id.service_list_item_swipelayout);

        // The "drag edge" for the swipe layout is set to the right so that the user can only swipe a row to the left.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        final View colourView = layout.findViewById(R.id.service_list_item_color_left);
        Button actionBtn = (Button) layout.findViewById(R.id.service_list_item_action_btn);
        TextView textView = (TextView) layout.findViewById(R.id.service_list_item_text);
        FavouriteItem favItem = (FavouriteItem) getItem(position);
        ImageView img = (ImageView) layout.findViewById(R.id.service_list_item_heart_img);
        // The row text comes from the item's own toString.
        textView.setText(favItem.toString());

        //Delete the item when the action button in the swipe layout is clicked
        actionBtn.setOnClickListener(new DeleteClickListener(this, favItem));

        // getColorRes must return a colour resource id, not a colour value.
        colourView.setBackgroundColor(layout.getResources().getColor(favItem.getColorRes()));

        // Use the getResources colour syntax to get back a colour value instead of a resource id
        actionBtn.setBackgroundColor(getContext().getResources().getColor(R.color.default_red));

        img.setImageResource(R.drawable.heart_white);
        img.setVisibility(View.VISIBLE);

        actionBtn.setText(R.string.delete);

        return layout;
    }


}
