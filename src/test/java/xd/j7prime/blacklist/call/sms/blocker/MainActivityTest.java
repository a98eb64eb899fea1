/*
 * Runs Robolectric tests of the main screen. They cover tab and pager syncing, the empty-list
 * hints, and deleting blocked calls and SMS through the options and confirm dialogs. They also
 * cover the interstitial ad being shown and replaced, and the exit confirmation. Each test builds
 * a fresh MainActivity through setup and idles the main looper so that posted work runs before
 * asserting. deleteRow and tap are static so that RulesTest can reuse them on the list screens.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.ilovehh.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rows inserted here before start are the ones the tests expect the activity to list.
     */
    private final BlockerDatabase database = new BlockerDatabase(RuntimeEnvironment.getApplication());

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row, "Delete" in the options dialog, then Yes or No in the confirm dialog. */
    static void deleteRow(ListView list, int position, boolean yes) {
        tap(list, position);
        // The latest dialog at this point is the row options dialog that the tap opened.
        Dialog options = ShadowDialog.getLatestDialog();
        // The options dialog title must equal the tapped row's text.
        assertEquals(list.getAdapter().getItem(position),
                ((TextView) options.findViewById(R.id.title)).getText().toString());
        // Position 0 of the options list is Delete; tapping it must close the options and open the
        // confirm dialog.
        tap((ListView) options.findViewById(R.id.list), 0);
        assertFalse(options.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
    }

    static void tap(ListView list, int position) {
        // getView with a null convertView builds a row to pass along with the click;
        // idleMainLooper then runs whatever the click posted, such as a dialog or activity start.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static InterstitialAd currentAd() throws Exception {
        // The ad is a static field, read with get(null), so it is shared by every MainActivity
        // instance.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(null);
    }

    @Test
    public void mainScreenKeepsTabsAndPagerInStep() {
        MainActivity activity = start();
        ActionBar actionBar = activity.getSupportActionBar();
        // Index 1 is the SMS tab and index 2 the rules tab, as the other tests use them.
        assertEquals(3, actionBar.getTabCount());

        // This checks both directions: selecting a tab must move the pager, and moving the pager
        // must move the tab selection.
        actionBar.selectTab(actionBar.getTabAt(2));
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.pager.getCurrentItem());

        activity.pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void hintsShowWhileNothingIsBlocked() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtCk).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtCkSMS).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.outputBlockList)).getCount());
    }

    @Test
    public void blockedCallsAreListedAndDeletedOnYes() {
        // With an empty name, each row reads as a newline followed by the number, for example
        // "\n+15551234567".
        database.insertBlockedCall(new BlockedNumber("", "+15551234567"));
        database.insertBlockedCall(new BlockedNumber("", "5559876543"));
        MainActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.outputBlockList);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtCk).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("\n+15551234567", list.getAdapter().getItem(0));

        // Yes must remove row 0 from both the list and the database, leaving only the second
        // number.
        deleteRow(list, 0, true);

        assertEquals(1, list.getCount());
        assertEquals("\n5559876543", list.getAdapter().getItem(0));
        assertEquals(1, database.getBlockedCalls().size());
    }

    @Test
    public void blockedSmsAreListedAndKeptOnNo() {
        database.insertBlockedSms(new BlockedNumber("hello", "5551234567"));
        MainActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.outputSmsBlockList);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtCkSMS).getVisibility());
        assertEquals("From : 5551234567\nhello", list.getAdapter().getItem(0));

        // No must leave the list and the store unchanged; the later Yes then empties both.
        deleteRow(list, 0, false);
        assertEquals(1, list.getCount());
        assertEquals(1, database.getBlockedSms().size());

        deleteRow(list, 0, true);
        assertEquals(0, list.getCount());
        assertTrue(database.getBlockedSms().isEmpty());
    }

    @Test
    public void smsTabAndRuleScreensShowTheAdAndLoadTheNext() throws Exception {
        MainActivity activity = start();
        ActionBar actionBar = activity.getSupportActionBar();
        // The first ad must already be loaded once the activity is set up.
        InterstitialAd first = currentAd();
        assertTrue(first.isLoaded());

        // Selecting the SMS tab uses up the loaded ad; a different ad object must then take its
        // place and load.
        actionBar.selectTab(actionBar.getTabAt(1));
        ShadowLooper.idleMainLooper();
        InterstitialAd second = currentAd();
        assertFalse(first.isLoaded());
        assertNotSame(first, second);
        assertTrue(second.isLoaded());

        // Switching to the rules tab must not use the ad; tapping the WhiteList rule row must use
        // it, and a fresh loaded ad must follow.
        actionBar.selectTab(actionBar.getTabAt(2));
        ShadowLooper.idleMainLooper();
        assertTrue(second.isLoaded());
        tap((ListView) activity.findViewById(R.id.list), 1);
        assertFalse(second.isLoaded());
        assertTrue(currentAd().isLoaded());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start();
        // Back must open ExitConfirmDialog instead of finishing: No keeps the activity, and Yes
        // finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitConfirmDialog);
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
