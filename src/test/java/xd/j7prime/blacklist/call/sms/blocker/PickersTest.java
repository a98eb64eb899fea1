/*
 * Runs Robolectric tests of the three pickers that copy numbers from the device call log, contacts
 * or SMS inbox into the blacklist or whitelist. Each test fills DeviceData and starts a picker
 * with or without the From WhiteList extra. It then ticks rows through their check boxes, presses
 * Add or Cancel, and reads the stored lists back. The tests pin how rows are rendered, which list
 * the extra selects, that numbers already stored are not added twice, and that both buttons finish
 * the picker.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private final BlockerDatabase database = new BlockerDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void emptyDevice() {
        // This gives each test an empty call log, contact list and inbox; the database is not
        // touched here.
        DeviceData.install();
    }

    private static <T extends Activity> T start(Class<T> picker, boolean fromWhiteList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker);
        // Without the extra, the tests expect additions to go to the blacklist; with KEY set to
        // From WhiteList, they go to the whitelist.
        if (fromWhiteList) {
            intent.putExtra("KEY", "From WhiteList");
        }
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    /** Renders a row as the list does and reads one of its texts. */
    private static String text(ListView list, int position, int id) {
        // A null convertView inflates a new row, so the text read is only the adapter's binding
        // for that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void check(ListView list, int... positions) {
        ListAdapter adapter = list.getAdapter();
        for (int position : positions) {
            // The row view is never attached to the list, so this relies on the box's listener
            // writing the item's checked flag, which Add later reads.
            adapter.getView(position, null, list).findViewById(R.id.cbBox).performClick();
        }
    }

    private static List<String> numbers(List<BlockedNumber> stored) {
        List<String> numbers = new ArrayList<>();
        for (BlockedNumber number : stored) {
            // Joining name and number lets one assertion check names, numbers and stored order
            // together.
            numbers.add(number.getName() + "/" + number.getNumber());
        }
        return numbers;
    }

    @Test
    public void callLogPickerAddsCheckedNumbersToTheBlacklistOnce() {
        // A null name must be shown as No Name.
        DeviceData.add("call_log", null, "5551110000", "1", "1700000000000", 30L);
        DeviceData.add("call_log", "Ann", "5552220000", "2", "1700000000000", 5L);
        // This repeats Ann's number; five entries must give four rows, so a repeated number
        // appears once.
        DeviceData.add("call_log", "Ann", "5552220000", "3", "1700000000000", 0L);
        DeviceData.add("call_log", "Bob", "5553330000", "3", "1700000000000", 0L);
        DeviceData.add("call_log", "Eve", "5554440000", "6", "1700000000000", 0L);
        database.insertContact(new BlockedNumber("Old", "5552220000"));
        CallLogList picker = start(CallLogList.class, false);
        ListView list = (ListView) picker.findViewById(R.id.call_log_list);

        assertEquals(4, list.getCount());
        assertEquals("No Name", text(list, 0, R.id.tvName));
        assertEquals("Duration(sec): 30", text(list, 0, R.id.tvDuration));
        // Types 1, 2, 3 and 6 are shown as these labels, matching row positions 0 to 3 after the
        // duplicate is dropped.
        String[] types = {"INCOMING", "OUTGOING", "MISSED", "BLOCKED"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], text(list, i, R.id.tvType));
        }

        // This ticks No Name, Ann and Eve. Ann's number is already blacklisted as Old, so only two
        // rows are appended after Old.
        check(list, 0, 1, 3);
        picker.findViewById(R.id.add).performClick();

        assertEquals(List.of("Old/5552220000", "No Name/5551110000", "Eve/5554440000"),
                numbers(database.getContacts()));
        assertTrue(database.getWhitelists().isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void contactPickerAddsCheckedNumbersToTheWhitelist() {
        DeviceData.add("data", "Ann", "5552220000");
        DeviceData.add("data", "Bob", "5553330000");
        DeviceData.add("data", "Cid", "5554440000");
        database.insertWhitelist(new BlockedNumber("Bob", "5553330000"));
        ContactList picker = start(ContactList.class, true);
        ListView list = (ListView) picker.findViewById(R.id.contactlistview);

        // The contact picker must request contacts sorted by display name, ascending.
        assertEquals("display_name ASC", DeviceData.lastSortOrder);
        assertEquals(3, list.getCount());
        assertEquals("5552220000", text(list, 0, R.id.tvNumber));

        check(list, 0, 1);
        picker.findViewById(R.id.add).performClick();

        // Bob was already whitelisted, so ticking him adds nothing, and only Ann is appended.
        assertEquals(List.of("Bob/5553330000", "Ann/5552220000"), numbers(database.getWhitelists()));
        assertTrue(database.getContacts().isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void smsPickerShowsSendersAndAddsCheckedOnes() {
        // The sender's name comes from the contacts data table, and senders not found there show
        // No Name.
        DeviceData.add("data", "Ann", "5552220000");
        DeviceData.add("sms", 1, "5552220000", "hi");
        DeviceData.add("sms", 2, "5553330000", "offer");
        DeviceData.add("sms", 3, "5554440000", "bye");
        SmsContactList picker = start(SmsContactList.class, false);
        ListView list = (ListView) picker.findViewById(R.id.sms_list);

        assertEquals(3, list.getCount());
        assertEquals("Ann", text(list, 0, R.id.smsNameText));
        assertEquals("No Name", text(list, 1, R.id.smsNameText));
        assertEquals("5553330000", text(list, 1, R.id.smsNumberText));
        assertEquals("offer", text(list, 1, R.id.smsMsgText));

        check(list, 0, 1);
        picker.findViewById(R.id.add).performClick();

        assertEquals(List.of("Ann/5552220000", "No Name/5553330000"), numbers(database.getContacts()));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cancelAddsNothing() {
        DeviceData.add("sms", 1, "5552220000", "hi");
        SmsContactList picker = start(SmsContactList.class, true);
        check((ListView) picker.findViewById(R.id.sms_list), 0);
        // Cancel must finish the picker without storing the ticked sender.
        picker.findViewById(R.id.cancel).performClick();

        assertTrue(database.getWhitelists().isEmpty());
        assertTrue(picker.isFinishing());
    }
}
