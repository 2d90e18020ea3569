/*
 * Shows the get-started button layout only while the help pager is on its final page.
 */
package au.gov.priravex.onestopshop;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
        final HowAppWorksFragment fragment;

        PageChangeListener(HowAppWorksFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // With the five help pages the count is 5, so lastPage is 4: positions 0 to 3 hide the
            // layout and position 4 shows it.
            int lastPage = fragment.pagerAdapter.getCount() - 1;
            if (position < lastPage) {
                // INVISIBLE rather than GONE keeps the layout's space reserved.
                fragment.getStartedLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.getStartedLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
