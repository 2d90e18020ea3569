/*
 * Checks two home-screen rules under Robolectric. The first is how MenuPagerAdapter splits menu
 * entries into pages of four slots and which list index each slot reports when clicked. The second
 * is how FlingGestureListener turns a fling into one of four swipe callbacks. The adapter test
 * grows the list one entry at a time and checks the page count after each addition. It then clicks
 * every slot on every page and compares the recorded indices. The fling test replays six moves and
 * reads the callback order from a single string.
 */
package au.gov.priravex.onestopshop.home;

import android.view.MotionEvent;
import android.view.View;

import au.gov.priravex.onestopshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {

    @Test
    public void pagesHoldFourEntriesAndEachSlotReportsItsListIndex() {
        // The slot ids are listed in the order they are clicked on each page, so this order fixes
        // the order of the collected indices.
        int[] slots = {R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth};
        List<MenuEntry> entries = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        // The callback reads from the same `entries` list the adapter was given. assertSame
        // therefore only passes if `adapter.add` appends to that list and hands over the same
        // entry object that sits at the reported index.
        MenuPagerAdapter adapter = new MenuPagerAdapter(RuntimeEnvironment.getApplication(), entries,
                (id, entry) -> {
                    assertSame(entries.get(id), entry);
                    ids.add(id);
                });
        // Expected page count for n entries, indexed by n: zero pages when empty, then four
        // entries per page rounded up. For example, n = 5 needs 2 pages and n = 9 needs 3.
        int[] pagesFor = {0, 1, 1, 1, 1, 2, 2, 2, 2, 3};
        for (int n = 0; n <= 9; n++) {
            if (n > 0) {
                adapter.add(new MenuEntry("Entry " + n, R.drawable.business, R.color.business_blue));
            }
            assertEquals(pagesFor[n], adapter.getCount());
        }
        // Three pages of four slots give 12 clicks, but there are only 9 entries. The three slots
        // past the last entry must record nothing, so the list stops at index 8.
        for (int page = 0; page < 3; page++) {
            View view = adapter.getView(page, null, null);
            for (int slot : slots) {
                view.findViewById(slot).performClick();
            }
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), ids);
        // The second slot of the third page would be index 9, one past the last entry, so it must
        // have no click listener at all.
        assertFalse(adapter.getView(2, null, null).findViewById(R.id.ll_second).hasOnClickListeners());
    }

    @Test
    public void largerAxisDecidesTheSwipeAndATieGoesVertical() {
        StringBuilder swipes = new StringBuilder();
        // Each callback appends one letter, so a single string checks both which callbacks fired
        // and their order.
        FlingGestureListener fling = new FlingGestureListener(new SwipeListener() {
            public void onSwipeLeft() { swipes.append('L'); }
            public void onSwipeRight() { swipes.append('R'); }
            public void onSwipeUp() { swipes.append('U'); }
            public void onSwipeDown() { swipes.append('D'); }
        });
        // Each pair is the (dx, dy) offset of the up point from the down point at (200, 200).
        // Traced against the expected string: (100, 10) gives R, and (10, 100) gives D because
        // screen y grows downward. The tie (50, 50) gives D and (50, -50) gives U.
        float[][] moves = {{100, 10}, {-100, -10}, {10, 100}, {-10, -100}, {50, 50}, {50, -50}};
        for (float[] move : moves) {
            // Both velocities are the same value of 1, so only the displacement differs from one
            // case to the next.
            fling.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0),
                    MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 + move[0], 200 + move[1], 0), 1, 1);
        }
        assertEquals("RLDUDU", swipes.toString());
    }
}
