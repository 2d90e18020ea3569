// Stand-in for the support library's ViewPager: shows the adapter's current page and moves to
// the next or previous one on a horizontal swipe, telling its OnPageChangeListener.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    /** Page change callbacks. */
    public interface OnPageChangeListener {
        /**
         * The stub never calls onPageScrolled or onPageScrollStateChanged, which the library's
         * pager calls as a drag moves and settles.
         */
        default void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        void onPageSelected(int position);

        default void onPageScrollStateChanged(int state) {
        }
    }

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(current);
        }
    };
    private final int touchSlop;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private Object page;
    private float downX, downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        show(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Moves to the item, kept within the adapter's pages. */
    public void setCurrentItem(int item) {
        int old = current;
        show(item);
        if (current != old && listener != null) {
            listener.onPageSelected(current);
        }
    }

    /** Replaces the shown page with the adapter's page at item. */
    private void show(int item) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, current);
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
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(ev)) {
            // Any swipe past the touch slop turns exactly one page, without the animation or the
            // fling distance and speed checks of the library's pager.
            setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal drag is the pager's, not the page's.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
