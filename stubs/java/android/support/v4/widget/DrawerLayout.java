// Stand-in for the support library's DrawerLayout: the first child is the content, later
// children are drawers laid over it, shown when opened and hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    /** Closes the drawers and keeps them closed. */
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private int lockMode;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            for (int i = 1; i < getChildCount(); i++) {
                closeDrawer(getChildAt(i));
            }
        }
    }

    public void openDrawer(View drawer) {
        if (lockMode != LOCK_MODE_LOCKED_CLOSED) {
            drawer.setVisibility(VISIBLE);
        }
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }
}
