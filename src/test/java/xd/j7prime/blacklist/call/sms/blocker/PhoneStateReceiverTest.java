/*
 * Runs Robolectric tests of incoming-call blocking under each saved blocking mode. Each test seeds
 * a contact, a blacklist entry and a whitelist entry, and writes a mode number to the blockmode
 * preferences. It then broadcasts PHONE_STATE intents and reads back, in order, which numbers were
 * logged as blocked calls. As the tests use them, mode 1 blocks nothing, 2 follows the blacklist,
 * 3 allows only whitelisted numbers, and 4 allows whitelisted numbers and contacts.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.ilovehh.blocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockerDatabase database = new BlockerDatabase(app);

    @Before
    public void lists() {
        seed(database);
    }

    /** Ann is a contact (saved with the usual formatting), Spam is blacklisted and Boss is whitelisted. */
    static void seed(BlockerDatabase database) {
        // install clears the provider's static rows so that each test starts from only these
        // seeds.
        DeviceData.install();
        DeviceData.add("data", "Ann", "(555) 222-0000");
        database.insertContact(new BlockedNumber("Spam", "5551110000"));
        database.insertWhitelist(new BlockedNumber("Boss", "5553330000"));
    }

    static void saveMode(int mode) {
        // commit writes synchronously, so the next broadcast already sees the new mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("blockmode", Context.MODE_PRIVATE)
                .edit().putInt("blockmode_check", mode).commit();
    }

    private void call(String number, String state) {
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // sendBroadcast only queues delivery; idling runs the receiver before the next call or
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    private void ring(String... numbers) {
        for (String number : numbers) {
            call(number, TelephonyManager.EXTRA_STATE_RINGING);
        }
    }

    private List<String> blockedCalls() {
        List<String> numbers = new ArrayList<>();
        for (BlockedNumber blocked : database.getBlockedCalls()) {
            numbers.add(blocked.getNumber());
        }
        return numbers;
    }

    @Test
    public void blacklistModeBlocksListedNumbersWhileRinging() {
        database.insertContact(new BlockedNumber("No Name", "88001"));
        database.insertContact(new BlockedNumber("Cid", "555-444-0000"));
        // Blacklist mode applies here before any mode is saved. +15551110000 must match Spam
        // despite the country code, and +15554440000 must match the dashed entry. 88001 must match
        // exactly, while Ann's number and 5559990000 must pass.
        ring("+15551110000", "5552220000", "5559990000", "88001", "+15554440000");
        // An off-hook state for a blacklisted number must not log a blocked call; only ringing
        // does.
        call("5551110000", TelephonyManager.EXTRA_STATE_OFFHOOK);
        saveMode(2);
        ring("5551110000");
        assertEquals(List.of("+15551110000", "88001", "+15554440000", "5551110000"), blockedCalls());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.outputBlockList);
        // The main screen shows a logged call under an empty name, as a newline followed by the
        // number.
        assertEquals("\n+15551110000", list.getAdapter().getItem(0));
    }

    @Test
    public void allCallsModeBlocksNothing() {
        saveMode(1);
        ring("5551110000", "5559990000");
        assertTrue(blockedCalls().isEmpty());
    }

    @Test
    public void whitelistModeBlocksEveryOtherNumber() {
        saveMode(3);
        ring("+15553330000", "5552220000", "5551110000");
        call("5559990000", TelephonyManager.EXTRA_STATE_IDLE);
        // The whitelisted number must pass with a +1 prefix, and the idle state must log nothing.
        assertEquals(List.of("5552220000", "5551110000"), blockedCalls());
    }

    @Test
    public void whitelistAndContactsModeBlocksStrangersOnly() {
        saveMode(4);
        ring("5553330000", "+15552220000", "5551110000", "5559990000");
        // Ann's formatted contact number must still match +15552220000, while Spam is blocked
        // because mode 4 ignores the blacklist.
        assertEquals(List.of("5551110000", "5559990000"), blockedCalls());
    }
}
