// Stand-in for the flip view library's FlipView, flipping horizontally as the app's help tells
// (it serves only Home's tiles): shows one page of its ListAdapter and flips to the next page on
// a swipe to the left and to the previous one on a swipe to the right, telling its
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

    /** Once laid out, shifts the page left briefly to hint that another lies beside it. */
    public void peakNext(boolean once) {
        post(() -> {
            View page = getChildAt(0);
            if (page != null) {
                page.animate().translationX(-getWidth() / 10f).withEndAction(() -> page.animate().translationX(0));
            }
        });
    }

    private void showPage() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            addView(adapter.getView(current, null, this));
        }
    }

    /** Flips by one page forward or back, or reports an over-flip past either end. */
    private void flip(boolean next, float distance) {
        int page = current + (next ? 1 : -1);
        if (page < 0 || page >= adapter.getCount()) {
            if (overFlipListener != null) {
                overFlipListener.onOverFlip(this, overFlipMode, !next, distance, getWidth());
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
        float dx = ev.getX() - downX;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && isSwipe(ev)) {
            flip(ev.getX() < downX, Math.abs(ev.getX() - downX));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal drag flips the page instead of pressing a tile.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
