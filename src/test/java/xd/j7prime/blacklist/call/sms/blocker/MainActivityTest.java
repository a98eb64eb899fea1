package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenKeepsTabsAndPagerInStep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(3, actionBar.getTabCount());

        actionBar.selectTab(actionBar.getTabAt(2));
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.pager.getCurrentItem());

        activity.pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }
}
