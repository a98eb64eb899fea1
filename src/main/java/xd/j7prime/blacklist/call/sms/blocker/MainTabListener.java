package xd.j7prime.blacklist.call.sms.blocker;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

class MainTabListener implements ActionBar.TabListener {
    final MainActivity mainActivity;

    MainTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void b(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void a(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        mainActivity.viewPager.setCurrentItem(tab.a());
        // Index 1 pairs with position 1 in TabPagerAdapter, which builds the Sms fragment;
        // reordering pages must update both places.
        if (tab.a() == 1){
            MainActivity.onSmsTabSelected();
        }
    }

    @Override
    public void c(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }
}
