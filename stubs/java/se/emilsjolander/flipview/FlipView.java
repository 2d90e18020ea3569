// Stand-in for the flip view library's FlipView: shows one page of its ListAdapter and flips to
// the next page on an upward swipe and to the previous one on a downward swipe, telling its
// OnFlipListener; a swipe past either end is told to its OnOverFlipListener.
package se.emilsjolander.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious,
                float overFlipDistance, float flipDistancePerPage);
    }

    private final int touchSlop;
    private ListAdapter adapter;
    private OnFlipListener flipListener;
    private OnOverFlipListener overFlipListener;
    private OverFlipMode overFlipMode = OverFlipMode.RUBBER_BAND;
    private int current;
    private float downX, downY;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public void setOnFlipListener(OnFlipListener listener) {
        flipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        overFlipListener = listener;
    }

    public void setOverFlipMode(OverFlipMode mode) {
        overFlipMode = mode;
    }

    /** peakNext: once laid out, lifts the page briefly to hint that another lies below. */
    public void a(boolean once) {
        post(() -> {
            View page = getChildAt(0);
            if (page != null) {
                page.animate().translationY(-getHeight() / 10f).withEndAction(() -> page.animate().translationY(0));
            }
        });
    }

    private void showPage() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            addView(adapter.getView(current, null, this));
        }
    }

    /** Flips by one page up or down, or reports an over-flip past either end. */
    private void flip(boolean next, float distance) {
        int page = current + (next ? 1 : -1);
        if (page < 0 || page >= adapter.getCount()) {
            if (overFlipListener != null) {
                overFlipListener.onOverFlip(this, overFlipMode, !next, distance, getHeight());
            }
            return;
        }
        current = page;
        showPage();
        if (flipListener != null) {
            flipListener.onFlippedToPage(this, current, adapter.getItemId(current));
        }
    }

    private boolean isSwipe(MotionEvent ev) {
        float dy = ev.getY() - downY;
        return Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && isSwipe(ev)) {
            flip(ev.getY() < downY, Math.abs(ev.getY() - downY));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A vertical drag flips the page instead of pressing a tile.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
