/*
 * Mirrors swipes back to the action bar: when the pager settles on a page, the tab at that same
 * position is selected.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        mainActivity.actionBar.setSelectedNavigationItem(position);
    }
}
