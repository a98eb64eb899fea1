/*
 * Moves the pager to match the action bar tab the user picks, so tabs and pages stay in step;
 * picking the second tab also calls MainActivity.showAd.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

class MainTabListener implements ActionBar.TabListener {
    final MainActivity mainActivity;

    MainTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        mainActivity.pager.setCurrentItem(tab.getPosition());
        // Position 1 is the Sms page in TabPagerAdapter, so the ad appears on that tab.
        if (tab.getPosition() == 1){
            MainActivity.showAd();
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }
}
