/*
 * Moves the tips pager forward one page each time ShakeDetector reports a completed shake.
 */
package au.gov.priravex.onestopshop.tips;

class ShakeNextPageListener implements ShakeListener {
    final TipsActivity activity;

    ShakeNextPageListener(TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(){
        activity.viewPager.setCurrentItem( activity.viewPager.getCurrentItem()+1);
    }
}
