/*
 * Binds rows of a favourites cursor to swipeable list items, each of which reveals a Delete
 * button. Every bind turns the current cursor row into a QldService. That object supplies the
 * row's text, category colour and heart icon. It is also captured by a
 * RemoveFavouriteClickListener, which reaches back into this adapter's database and changeListener
 * fields to delete, requery and notify.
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

public class FavouritesAdapter extends com.daimajia.swipe.adapters.CursorSwipeAdapter {
    LayoutInflater inflater;
    AppDatabaseHelper database;
    DataChangeListener changeListener;

    /**
     * inflater and database are set only when context is non-null. newView and deleting a
     * favourite both depend on them.
     */
    public FavouritesAdapter(Context context, Cursor c, boolean autoRequery, DataChangeListener changeListener) {
        super(context, c, autoRequery);

        if (context != null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            database = new AppDatabaseHelper(context);
        }

        this.changeListener = changeListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.service_list_item_swipelayout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View rootView = inflater.inflate(R.layout.layout_service_list_item, viewGroup, false);
        return rootView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SwipeLayout swipeLayout =  (SwipeLayout) view.findViewById(R.id.service_list_item_swipelayout);
        // The swipe opens from the left edge and reveals the red Delete button.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);

        View colorView =  view.findViewById(R.id.service_list_item_color_left);
        Button deleteView =  (Button) view.findViewById(R.id.service_list_item_action_btn);

        TextView txt = (TextView) view.findViewById(R.id.service_list_item_text);

        // Reads the row the cursor is on now, using the column positions QldService.fromCursor
        // expects.
        QldService service = QldService.fromCursor(cursor);

        ImageView heartView = (ImageView) view.findViewById(R.id.service_list_item_heart_img);

        txt.setText(service.getName());

        // A new listener is made on every bind because views are recycled. Each listener must
        // delete the service the view shows now, not one it showed earlier.
        deleteView.setOnClickListener(new RemoveFavouriteClickListener(FavouritesAdapter.this, service));

        colorView.setBackgroundColor(context.getResources().getColor(service.getColorRes()));
        deleteView.setBackgroundColor(context.getResources().getColor(R.color.default_red));
        heartView.setImageResource(service.getHeartIcon());
        heartView.setVisibility(View.VISIBLE);
        deleteView.setText("Delete");
    }

    @Override
    public Object getItem(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);

        return QldService.fromCursor(cursor);
    }
}
