/*
 * Runs the blocker's SMS handling end to end under Robolectric. Each test builds raw SMS-DELIVER
 * PDUs, sends them in one ordered SMS_RECEIVED broadcast and runs the main looper so every
 * receiver finishes. A low-priority receiver registered in setup records which senders got past
 * the blocker, while the database's blocked-SMS list shows what was stopped. Setup seeds the
 * database before each test, and tests switch mode through saveMode before sending.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static xd.j7prime.blacklist.call.sms.blocker.PhoneStateReceiverTest.saveMode;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SMSStateReceiverTest {

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockerDatabase database = new BlockerDatabase(app);
    /** Senders that reached a receiver ranked below the blocker. */
    private final List<String> delivered = new ArrayList<>();

    @Before
    public void lists() {
        PhoneStateReceiverTest.seed(database);
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        // Priority -100 ranks this receiver after higher-priority ones, so an ordered broadcast
        // aborted earlier never reaches it and delivered lists only senders let through.
        filter.setPriority(-100);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the "sender" extra that receive attaches, so the PDUs need no parsing
                // here.
                delivered.add(intent.getStringExtra("sender"));
            }
        }, filter);
    }

    /** An SMS-DELIVER PDU with no SMSC, an international ("+") or plain sender and a UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        boolean international = sender.startsWith("+");
        String digits = international ? sender.substring(1) : sender;
        pdu.write(0x00);
        pdu.write(0x04);
        // Address length counts digits, not octets: "88001" gives 5.
        pdu.write(digits.length());
        // 0x91 marks an international number; the leading "+" is dropped from the digits.
        pdu.write(international ? 0x91 : 0x81);
        // Digits are packed two per octet, low nibble first, with 0xF padding an odd count:
        // "88001" becomes 0x88, 0x00, 0xF1.
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (digits.charAt(i) - '0'));
        }
        pdu.write(0x00);
        // Protocol identifier 0, then data coding 0x08 for UCS-2, which matches the UTF-16BE body
        // below.
        pdu.write(0x08);
        pdu.writeBytes(new byte[]{0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // User data length is in octets for UCS-2, so "prize" writes 10.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }

    /** One broadcast with a PDU for each part of the message. */
    private void receive(String sender, String... parts) {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pdus[i] = deliverPdu(sender, parts[i]);
        }
        app.sendOrderedBroadcast(new Intent(SMS_RECEIVED)
                .putExtra("pdus", pdus)
                .putExtra("format", "3gpp")
                .putExtra("sender", sender), null);
        // Runs the queued receivers and toasts so the assertions see their results.
        ShadowLooper.idleMainLooper();
    }

    private List<String> blockedSms() {
        List<String> messages = new ArrayList<>();
        for (BlockedNumber blocked : database.getBlockedSms()) {
            // Blocked messages keep the body in the name field, giving entries such as
            // "88001:promo".
            messages.add(blocked.getNumber() + ":" + blocked.getName());
        }
        return messages;
    }

    @Test
    public void blacklistModeBlocksAndAbortsListedSenders() {
        database.insertContact(new BlockedNumber("No Name", "88001"));
        receive("+15551110000", "win a ", "prize");
        // The toast shows the sender and the joined body.
        assertEquals("SMS Received From: +15551110000\nwin a prize", ShadowToast.getTextOfLatestToast());
        receive("+15559990000", "hello");
        receive("88001", "promo");
        assertEquals(List.of("+15551110000:win a prize", "88001:promo"), blockedSms());
        assertEquals(List.of("+15559990000"), delivered);
    }

    @Test
    public void allModeLetsEveryMessageThrough() {
        saveMode(1);
        receive("+15551110000", "win a prize");
        assertTrue(blockedSms().isEmpty());
        assertEquals(List.of("+15551110000"), delivered);
    }

    @Test
    public void whitelistModeBlocksEveryOtherSender() {
        saveMode(3);
        receive("+15553330000", "meeting");
        // A whitelisted sender raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        receive("+15552220000", "lunch?");
        assertEquals(List.of("+15552220000:lunch?"), blockedSms());
        assertEquals(List.of("+15553330000"), delivered);
    }

    @Test
    public void whitelistAndContactsModeBlocksStrangersOnly() {
        saveMode(4);
        receive("+15553330000", "meeting");
        receive("+15552220000", "lunch?");
        receive("+15559990000", "offer");
        // +15552220000 passes in this mode, although the same sender is blocked under mode 3.
        assertEquals(List.of("+15559990000:offer"), blockedSms());
        assertEquals(List.of("+15553330000", "+15552220000"), delivered);
    }
}
