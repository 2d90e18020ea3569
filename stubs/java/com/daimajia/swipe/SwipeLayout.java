// Stand-in for the swipe library's SwipeLayout: the first child is the action view lying at the
// drag edge, the last child the surface over it. A horizontal swipe away from the drag edge
// slides the surface aside to reveal the action; a swipe back or close(...) closes it. A tap on the
// surface clicks the list row the layout sits in.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right
    }

    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private boolean open, childTouch;
    private float downX, downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
        slide(open, false);
    }

    public void close(boolean smooth) {
        slide(false, smooth);
    }

    private void slide(boolean open, boolean smooth) {
        this.open = open;
        int width = getChildAt(0).getWidth();
        float x = !open ? 0 : dragEdge == DragEdge.Left ? width : -width;
        View surface = getChildAt(getChildCount() - 1);
        if (smooth) {
            surface.animate().translationX(x);
        } else {
            surface.setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View action = getChildAt(0);
        int x = dragEdge == DragEdge.Left ? getPaddingLeft()
                : getWidth() - getPaddingRight() - action.getMeasuredWidth();
        action.layout(x, action.getTop(), x + action.getMeasuredWidth(), action.getBottom());
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            childTouch = handled;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isSwipe(ev)) {
                // Away from the drag edge opens, towards it closes.
                slide((ev.getX() > downX) == (dragEdge == DragEdge.Left), true);
            } else if (!childTouch && Math.abs(ev.getY() - downY) < touchSlop) {
                if (open) {
                    close(true);
                } else {
                    clickRow();
                }
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal drag belongs to the layout, not to the action button; so does every touch
        // while the surface is closed over the button.
        return !open || ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    private void clickRow() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            list.performItemClick(this, position, list.getItemIdAtPosition(position));
        }
    }
}
