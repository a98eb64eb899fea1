/*
 * Runs Robolectric tests of the rules tab and the BlackList and WhiteList screens. They check the
 * three rule rows and where each leads. They check that the blocking mode dialog saves a mode
 * number at once and shows it checked when reopened. They check that manual adds skip duplicate
 * and empty numbers, that deletes use the shared confirm flow, and that each add option starts the
 * matching picker. Dialogs are found with ShadowDialog.getLatestDialog, so the order in which
 * dialogs open matters.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xd.j7prime.blacklist.call.sms.blocker.MainActivityTest.deleteRow;
import static xd.j7prime.blacklist.call.sms.blocker.MainActivityTest.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final BlockerDatabase database = new BlockerDatabase(RuntimeEnvironment.getApplication());

    private static ListView rulesTab(MainActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.selectTab(actionBar.getTabAt(2));
        // Idling runs the pending tab switch before the rules list is looked up.
        ShadowLooper.idleMainLooper();
        return (ListView) activity.findViewById(R.id.list);
    }

    /** Opens the screen's add dialog from its menu and picks an option. */
    private static Dialog chooseAddOption(Activity screen, String title, int position) {
        // The action_settings menu item opens the add dialog on both list screens.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) add.findViewById(R.id.title)).getText().toString());
        tap((ListView) add.findViewById(R.id.list), position);
        assertFalse(add.isShowing());
        // After the tap, the latest dialog is whatever the option opened; for picker options,
        // nothing new opens, and the closed add dialog comes back.
        return ShadowDialog.getLatestDialog();
    }

    private static void addManually(Activity screen, String title, String name, String number) {
        // Option 2 is manual entry; the other positions start pickers.
        Dialog manual = chooseAddOption(screen, title, 2);
        ((EditText) manual.findViewById(R.id.edit_name)).setText(name);
        ((EditText) manual.findViewById(R.id.edit_number)).setText(number);
        manual.findViewById(R.id.btn_ok).performClick();
        assertFalse(manual.isShowing());
    }

    @Test
    public void rulesTabRowsOpenTheListsAndTheModeDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView rules = rulesTab(activity);
        assertEquals(3, rules.getCount());
        String[] texts = {"BlackList", "WhiteList", "BlockingMode"};
        for (int i = 0; i < 3; i++) {
            // Each rule row is a map with txt and image keys, and image holds the drawable id as a
            // string.
            Map<?, ?> row = (Map<?, ?>) rules.getAdapter().getItem(i);
            assertEquals(texts[i], row.get("txt"));
            assertEquals(String.valueOf(R.drawable.next), row.get("image"));
        }

        tap(rules, 0);
        // getNextStartedActivity removes the queued intent, so each check sees only the start
        // caused by the tap just before it.
        assertEquals(BlackList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(rules, 1);
        assertEquals(WhiteList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(rules, 2);
        Dialog mode = ShadowDialog.getLatestDialog();
        assertTrue(mode.isShowing());
        assertEquals("Blocking Mode", ((TextView) mode.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void blockingModeIsSavedAndReadBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView rules = rulesTab(activity);
        tap(rules, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // BlackList must be checked before any mode has been saved.
        assertTrue(((RadioButton) dialog.findViewById(R.id.cbBoxBlackList)).isChecked());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        int[] buttons = {R.id.cbBoxAllCall, R.id.cbBoxWhiteList, R.id.cbBoxWhiteAndContact, R.id.cbBoxBlackList};
        // Buttons map to stored modes as all calls 1, whitelist 3, whitelist and contacts 4, and
        // blacklist 2; blacklist comes last so the test ends on the mode seen at startup.
        int[] modes = {1, 3, 4, 2};
        for (int i = 0; i < buttons.length; i++) {
            tap(rules, 2);
            // A radio click must save the mode immediately, with no OK step; cancel only closes
            // the dialog.
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(modes[i], activity.getSharedPreferences("blockmode", Context.MODE_PRIVATE)
                    .getInt("blockmode_check", -1));
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

            tap(rules, 2);
            assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(buttons[i])).isChecked());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        }
    }

    @Test
    public void blackListAddsManuallyOnceAndDeletesOnYes() {
        database.insertContact(new BlockedNumber("Sam", "5551234567"));
        BlackList screen = Robolectric.buildActivity(BlackList.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.outputList);
        // Rows read as the name, a newline, and the number.
        assertEquals("Sam\n5551234567", list.getAdapter().getItem(0));

        addManually(screen, "Add To BlackList", "Ann", "5559876543");
        assertEquals(2, list.getCount());
        assertEquals("Ann\n5559876543", list.getAdapter().getItem(1));
        // A repeated number under another name and an empty number must both be rejected, leaving
        // two stored rows.
        addManually(screen, "Add To BlackList", "Again", "5559876543");
        addManually(screen, "Add To BlackList", "Nobody", "");
        assertEquals(2, database.getContacts().size());

        // Cancel in the manual dialog must close it without adding anything.
        Dialog manual = chooseAddOption(screen, "Add To BlackList", 2);
        manual.findViewById(R.id.btn_cancel).performClick();
        assertFalse(manual.isShowing());

        // No keeps both rows; the following Yes removes Sam and leaves Ann.
        deleteRow(list, 0, false);
        assertEquals(2, list.getCount());
        deleteRow(list, 0, true);
        assertEquals(1, list.getCount());
        assertEquals("Ann", database.getContacts().get(0).getName());

        // The home item in the action bar must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void whiteListAddsManuallyOnceAndDeletesOnYes() {
        WhiteList screen = Robolectric.buildActivity(WhiteList.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.outputWhiteList);
        addManually(screen, "Add To WhiteList", "Ann", "5559876543");
        addManually(screen, "Add To WhiteList", "Again", "5559876543");
        assertEquals(1, list.getCount());
        assertEquals("Ann\n5559876543", list.getAdapter().getItem(0));

        deleteRow(list, 0, true);
        assertTrue(database.getWhitelists().isEmpty());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addOptionsStartThePickersForTheirList() {
        BlackList blackList = Robolectric.buildActivity(BlackList.class).setup().get();
        WhiteList whiteList = Robolectric.buildActivity(WhiteList.class).setup().get();
        // This is indexed by option position; slot 2 is manual entry with no picker, so the loop
        // skips it.
        Class<?>[] pickers = {CallLogList.class, ContactList.class, null, SmsContactList.class};
        for (int position : new int[]{0, 1, 3}) {
            chooseAddOption(blackList, "Add To BlackList", position);
            Intent started = shadowOf(blackList).getNextStartedActivity();
            assertEquals(pickers[position].getName(), started.getComponent().getClassName());
            // Started from the blacklist, the intent must carry no extras at all.
            assertNull(started.getExtras());

            chooseAddOption(whiteList, "Add To WhiteList", position);
            started = shadowOf(whiteList).getNextStartedActivity();
            assertEquals(pickers[position].getName(), started.getComponent().getClassName());
            assertEquals("From WhiteList", started.getStringExtra("KEY"));
        }
    }
}
