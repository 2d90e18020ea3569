// Stand-in for the swipe library's CursorSwipeAdapter: a CursorAdapter whose rows hold a
// SwipeLayout.
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

public abstract class CursorSwipeAdapter extends CursorAdapter {

    protected CursorSwipeAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    /** The id of the SwipeLayout in the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);
}
