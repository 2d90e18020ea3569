// Stand-in for the swipe library's CursorSwipeAdapter: a CursorAdapter whose rows hold a
// SwipeLayout. Each member answers to its plain name and to the short name, so a subclass may
// override either form.
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class CursorSwipeAdapter extends CursorAdapter {

    protected CursorSwipeAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    /** The id of the SwipeLayout in the row at position. */
    public int getSwipeLayoutResourceId(int position) {
        return a(position);
    }

    /** getSwipeLayoutResourceId. */
    public int a(int position) {
        return getSwipeLayoutResourceId(position);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return a(context, cursor, parent);
    }

    /** newView. */
    public View a(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        a(view, context, cursor);
    }

    /** bindView. */
    public void a(View view, Context context, Cursor cursor) {
        bindView(view, context, cursor);
    }

    /** getCursor. */
    public Cursor a() {
        return getCursor();
    }

    /** changeCursor: the old cursor is closed. */
    public void a(Cursor cursor) {
        changeCursor(cursor);
    }

    /** swapCursor: the old cursor is returned, not closed. */
    public Cursor b(Cursor cursor) {
        return swapCursor(cursor);
    }
}
