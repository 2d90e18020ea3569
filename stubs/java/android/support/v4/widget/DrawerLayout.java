// Stand-in for the support library's DrawerLayout: the first child is the content, later
// children are drawers laid over it, shown when opened and hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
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

    /** 0 unlocked, 1 locked closed (closes the drawers and keeps them closed). */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == 1) {
            for (int i = 1; i < getChildCount(); i++) {
                i(getChildAt(i));
            }
        }
    }

    /** openDrawer. */
    public void h(View drawer) {
        if (lockMode != 1) {
            drawer.setVisibility(VISIBLE);
        }
    }

    /** closeDrawer. */
    public void i(View drawer) {
        drawer.setVisibility(GONE);
    }

    /** isDrawerOpen. */
    public boolean j(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }
}
