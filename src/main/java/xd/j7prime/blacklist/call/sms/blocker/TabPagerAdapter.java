/*
 * Supplies the pages of the main pager: a new Call, Sms or BlockingRule fragment for positions 0,
 * 1 and 2.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem; a count above 3 would make getItem return null
     * for the extra pages.
     */
    final int pageCount = 3;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is held yet.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle pageInfo = new Bundle();
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new Call();
                break;
            case 1:
                fragment = new Sms();
                break;
            case 2:
                fragment = new BlockingRule();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
