/*
 * Decides, for each phone-state broadcast, whether an incoming call should be ended, and ends it.
 * Each onReceive first rebuilds three number lists: the stored blacklist and whitelist from
 * BlockerDatabase, and every phone number in the device contacts. It then reads the saved block
 * mode and checks the caller's last 10 characters against the list that mode uses. A ringing call
 * that the mode rejects is written to the database with insertBlockedCall, then ended through the
 * telephony interface reached by reflection. The lists and flags are instance fields that carry
 * data from the loading step to the matching step within one broadcast.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

//--------------------CUSTOM CLASS for	call receive--------------------------------//
//----------------THIS CLASS IS USED TO BLOCK THE INCOMING CALLS-------------------//

public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Opened anew on each broadcast; it supplies the blacklist and the whitelist, and it receives
     * the record of each blocked call.
     */
    BlockerDatabase store;
    /**
     * Per-broadcast lists of numbers with separators stripped: blacklist and whitelist come from
     * the database, contactNumbers from the device contacts.
     */
    private ArrayList<String> blacklist = new ArrayList<String>();
    private ArrayList<String> whitelist = new ArrayList<String>();
    private ArrayList<String> contactNumbers = new ArrayList<String>();
    String contactNumber;
    String currentNumber;
    String incomingNumber;
    /**
     * Match flags, set to 1 when the caller is found in the contacts, the whitelist or the
     * blacklist respectively; all three are reset to 0 at the start of each broadcast.
     */
    int whiteContactFlag = 0;
    int whiteListFlag = 0;
    int blacklistFlag = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // One instance may receive many broadcasts, so each starts from empty lists and flags.
        blacklist.clear(); whitelist.clear(); contactNumbers.clear();
        whiteContactFlag = whiteListFlag = blacklistFlag = 0;
        SharedPreferences prefsBlocker = context.getSharedPreferences("blockmode", Context.MODE_PRIVATE);
        // Without a saved value this is -1, which matches none of 1, 3 or 4 and so falls to the
        // final else branch: an unset mode blocks blacklisted callers only.
        int blockMode = prefsBlocker.getInt("blockmode_check", -1); //retrieve value
        store = new BlockerDatabase(context);
        List<BlockedNumber> blkNums = store.getContacts();
        for (BlockedNumber blkNum : blkNums) {
            // Prepending "" turns the stored number into a String, so a null number becomes the
            // text "null" instead of null. Spaces, dashes and brackets are dropped, as calls carry
            // digits only.
            String incNum = "" + PhoneNumberUtils.stripSeparators(blkNum.getNumber());
            Log.d("Number: ", incNum);
            blacklist.add(incNum);
        }
        ContentResolver cr = context.getContentResolver();
        // Every phone row in the device contacts is read, so a contact with several numbers adds
        // one entry per number.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cur.moveToNext()) {
            contactNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            contactNumbers.add(PhoneNumberUtils.stripSeparators(contactNumber));
        }
        cur.close();
        // Whitelist numbers are stripped the same way as blacklist ones, so both compare on digits
        // alone.
        List<BlockedNumber> blkNums2 = store.getWhitelists();
        for (BlockedNumber blkNum2 : blkNums2) {
            String incNum = "" + PhoneNumberUtils.stripSeparators(blkNum2.getNumber());
            Log.d("Number: ", incNum);
            whitelist.add(incNum);
        }
        // Without extras there is no state or number to check, and the broadcast is ignored.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            System.out.println("--------Not null-----");
            try {
                // Only phone-state broadcasts are handled. Any exception in the steps below,
                // including the reflective calls, is caught and printed at the end, so the
                // receiver itself never throws.
                if ((intent.getAction()).equals("android.intent.action.PHONE_STATE")) {
                    System.out.println("--------in state-----");
                    // "incoming_number" is the value of TelephonyManager.EXTRA_INCOMING_NUMBER,
                    // the same extra that is read again below into incomingNumber.
                    String phNum = bundle.getString("incoming_number"); //get Phone Number
                    // Numbers are compared by their last 10 characters; a shorter one whole. For example
                    // "+15551234567" becomes "5551234567" and matches a stored "5551234567" or
                    // "0015551234567".
                    phNum = phNum.length() > 10 ? phNum.substring(phNum.length() - 10) : phNum;
                    // The state is checked only at the final step of each mode: matching runs for
                    // every state, but only RINGING leads to blocking.
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // Mode 1 only prints the mode, so no call is blocked.
                    if (blockMode == 1) {
                        System.out.println("Prefrnnnnnnnnnnnn  " + blockMode);
                    } else if (blockMode == 3) {
                        for (int counter = 0; counter < whitelist.size(); counter++) {
                            currentNumber = whitelist.get(counter);
                            // Each entry is cut to its last 10 characters, the same way as the
                            // caller's number, so both sides compare at equal length.
                            currentNumber = currentNumber.length() > 10 ? currentNumber.substring(currentNumber.length() - 10) : currentNumber;
                            if (phNum.equals(currentNumber)) {
                                incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                                System.out.println("--------------my number---------" + incomingNumber);
                                whiteListFlag = 1;
                                break;
                            }
                        }
                        // Blocking needs both the RINGING state and no whitelist match; a
                        // whitelisted caller's ringing is left alone.
                        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING) && whiteListFlag == 0) {
                            incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            // The call is recorded before it is ended, with an empty name and the
                            // full, uncut incoming number.
                            store.insertBlockedCall(new BlockedNumber("", "" + incomingNumber));
                            System.out.println("--------------my number---------" + incomingNumber);
                            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            // getITelephony is a non-public method of TelephonyManager, so it is
                            // looked up by name and made accessible. endCall is then invoked on
                            // the object it returns to hang up. A failure at any of these steps
                            // throws into the catch below, after the call has already been
                            // recorded.
                            Method m1 = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("getITelephony");
                            m1.setAccessible(true);
                            Object iTelephony = m1.invoke(telephonyService);
                            Method m3 = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
                            m3.invoke(iTelephony);
                        }
                    } else if (blockMode == 4) {
                        // Contacts are checked first, then the whitelist. Each loop stops at its
                        // first match and sets only its own flag.
                        for (int counter = 0; counter < contactNumbers.size(); counter++) {
                            currentNumber = contactNumbers.get(counter);
                            currentNumber = currentNumber.length() > 10 ? currentNumber.substring(currentNumber.length() - 10) : currentNumber;
                            if (phNum.equals(currentNumber)) {
                                incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                                System.out.println("--my number in White And Contact--" + incomingNumber);
                                whiteContactFlag = 1;
                                break;
                            }
                        }
                        for (int counter = 0; counter < whitelist.size(); counter++) {
                            currentNumber = whitelist.get(counter);
                            currentNumber = currentNumber.length() > 10 ? currentNumber.substring(currentNumber.length() - 10) : currentNumber;
                            if (phNum.equals(currentNumber)) {
                                incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                                System.out.println("--my number white List----" + incomingNumber);
                                whiteListFlag = 1;
                                break;
                            }
                        }

                        // Both flags must still be 0 to block. For example, a caller who is in the
                        // contacts but not in the whitelist still gets through.
                        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING) && whiteContactFlag == 0 && whiteListFlag == 0) {
                            incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            store.insertBlockedCall(new BlockedNumber("", "" + incomingNumber));
                            System.out.println("--------------my number---------" + incomingNumber);

                            // Same record-then-endCall sequence as in mode 3.
                            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            Method m1 = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("getITelephony");
                            m1.setAccessible(true);
                            Object iTelephony = m1.invoke(telephonyService);
                            Method m3 = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
                            m3.invoke(iTelephony);
                        }
                    } else {
                        for (int counter = 0; counter < blacklist.size(); counter++) {
                            String currentNum = blacklist.get(counter);
                            currentNum = currentNum.length() > 10 ? currentNum.substring(currentNum.length() - 10) : currentNum;
                            System.out.println("----my number FOR CHECKING------" + currentNum);
                            if (phNum.equals(currentNum)) {
                                System.out.println("----my number BlackList------" + incomingNumber);
                                blacklistFlag = 1;
                                break;
                            }
                        }
                        // The reverse of modes 3 and 4: here a match is required to block, so
                        // blacklistFlag must be 1.
                        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING) && blacklistFlag == 1) {
                            incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            store.insertBlockedCall(new BlockedNumber("", "" + incomingNumber));
                            // Same reflective endCall sequence as in the other modes.
                            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            Method m1 = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("getITelephony");
                            m1.setAccessible(true);
                            Object iTelephony = m1.invoke(telephonyService);
                            Method m3 = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
                            m3.invoke(iTelephony);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
