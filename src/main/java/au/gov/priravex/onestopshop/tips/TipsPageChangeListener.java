/*
 * Refreshes the activity's page labels whenever the tips pager selects a new page, and records the
 * selected index in 1-based form. Scroll progress and scroll state changes are ignored.
 */
package au.gov.priravex.onestopshop.tips;

import android.support.v4.view.ViewPager;

class TipsPageChangeListener implements ViewPager.OnPageChangeListener {
    final TipsActivity activity;
    int position;

    TipsPageChangeListener(TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state){}
    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {}

    @Override
    public void onPageSelected(int index) {
        activity.updatePageLabels();
        position = index+1;
    }


}
