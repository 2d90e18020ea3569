/*
 * Binds the rows of a services cursor to swipeable list items, each showing the service name, a
 * colour strip, a heart icon and one action button. The adapter owns the AppDatabaseHelper that
 * FavouriteClickListener also reads and writes, so all favourite state comes from one store.
 * bindView builds a QldService from the current cursor row, attaches a new click listener and
 * calls updateFavouriteState. The listener calls updateFavouriteState again after each toggle, so
 * the row's look tracks the database.
 */
package au.gov.priravex.onestopshop.services;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.CursorSwipeAdapter;

public class ServiceListAdapter extends CursorSwipeAdapter {
    LayoutInflater inflater;
    AppDatabaseHelper favourites;

    protected ServiceListAdapter(Context context, Cursor cursor) {
        super(context, cursor, true);

        // With a null context neither the inflater nor the favourites helper is created, so both
        // fields stay null.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            favourites = new AppDatabaseHelper(context);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id is returned for every position, since all rows share one
        // layout.
        return R.id.service_list_item_swipelayout;
    }


    @Override
    public View newView(Context context, Cursor cursor, final ViewGroup viewGroup) {

        // This only inflates the row; content and listeners are attached in bindView, which also
        // runs for recycled rows.
        View view = inflater.inflate(R.layout.layout_service_list_item, viewGroup, false);

        return view;
    }

    /**
     * A service that is not a favourite gets its own colour, no heart, the Favourite label and a
     * left drag edge. A favourite gets the default red, the service's heart icon, the Delete label
     * and a right drag edge. The state is read from the database on every call.
     */
    void updateFavouriteState(Context context, QldService service, ImageView heartImage, Button actionButton, SwipeLayout swipeLayout) {
        if (!favourites.isFavourite(service)) {
            actionButton.setBackgroundColor(context.getResources().getColor(service.getColorRes()));
            heartImage.setVisibility(View.GONE);
            actionButton.setText(R.string.favourite);
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);
        } else {
            actionButton.setBackgroundColor(context.getResources().getColor(R.color.default_red));
            heartImage.setImageResource(service.getHeartIcon());
            heartImage.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.delete);
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        }

    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        SwipeLayout serviceListItem = (SwipeLayout) view.findViewById(R.id.service_list_item_swipelayout);
        // The drag edge is reset to left before binding because a recycled row may still carry the
        // right edge from a favourite; updateFavouriteState then sets the final edge.
        serviceListItem.setDragEdge(SwipeLayout.DragEdge.Left);
        View colorLeft = view.findViewById(R.id.service_list_item_color_left);
        TextView serviceText = (TextView) view.findViewById(R.id.service_list_item_text);
        final ImageView heartImg = (ImageView) view.findViewById(R.id.service_list_item_heart_img);
        final Button actionButton = (Button) view.findViewById(R.id.service_list_item_action_btn);
        final QldService service = QldService.fromCursor(cursor);

        // A new listener on each bind ties the button to this row's service and replaces any
        // listener left from the row's earlier use.
        actionButton.setOnClickListener(new FavouriteClickListener(this, service, context, heartImg, actionButton, serviceListItem));

        serviceText.setText(service.getName());
        colorLeft.setBackgroundColor(context.getResources().getColor(service.getColorRes()));
        updateFavouriteState(context, service, heartImg, actionButton, serviceListItem);

    }

    @Override
    public Object getItem(int position) {
        // This repositions the adapter's shared cursor as a side effect and builds a new
        // QldService from that row on every call.
        getCursor().moveToPosition(position);

        return QldService.fromCursor(getCursor());
    }


}
