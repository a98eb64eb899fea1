/*
 * Screens each incoming SMS broadcast. When the saved block mode rejects the sender, it stores the
 * message in the database and aborts the broadcast. onReceive loads the blacklist and whitelist
 * from BlockerDatabase and the device contact numbers, then rebuilds the sender and the full
 * message text from the PDUs. The sender is cut to its last 10 characters and compared against the
 * list that the mode uses, with the same mode values as PhoneStateReceiver. The lists, flags and
 * parse results are instance fields filled and read within one onReceive.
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
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

//----------------------THIS IS THE CUSTOM CLASS FOR SMS---------------//
//-------This class block the incoming SMSS----//
public class SMSStateReceiver extends BroadcastReceiver {

    /**
     * Opened on each broadcast; it supplies the lists and stores the blocked messages.
     */
    BlockerDatabase store;
    String senderNumber;
    String messageBody;
    /**
     * Holds the last PDU parsed. The block checks compare its originating address with senderNum.
     */
    SmsMessage currentSms;
    private ArrayList<String> blacklist = new ArrayList<String>();
    private ArrayList<String> whitelist = new ArrayList<String>();
    private ArrayList<String> contactNumbers = new ArrayList<String>();
    String contactNumber;
    String compareNumber;
    int whiteContactFlag = 0;
    int whiteListFlag = 0;
    int blacklistFlag = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // One instance may receive many broadcasts, so each starts from empty lists and flags.
        blacklist.clear(); whitelist.clear(); contactNumbers.clear();
        whiteContactFlag = whiteListFlag = blacklistFlag = 0;
        // Set from the first PDU only, so a message split over several PDUs keeps one sender.
        String senderNum = null;
        SharedPreferences prefsBlocker = context.getSharedPreferences("blockmode", Context.MODE_PRIVATE);
        int blockMode = prefsBlocker.getInt("blockmode_check", -1); //retrieve value
        store = new BlockerDatabase(context);
        List<BlockedNumber> blkNums = store.getContacts();
        for (BlockedNumber blkNum : blkNums) {
            // Stored numbers are kept as saved, separators included, and are compared as text
            // after the 10-character cut.
            String incNum = "" + blkNum.getNumber();
            Log.d("Number: ", incNum);
            blacklist.add(incNum);
        }
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cur.moveToNext()) {
            contactNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // spaces, dashes and brackets are dropped, so a contact compares by its digits
            contactNumbers.add(PhoneNumberUtils.stripSeparators(contactNumber));
        }
        cur.close();
        List<BlockedNumber> blkNums2 = store.getWhitelists();
        for (BlockedNumber blkNum2 : blkNums2) {
            String incNum = "" + blkNum2.getNumber();
            Log.d("Number: ", incNum);
            whitelist.add(incNum);
        }

        // Only SMS_RECEIVED broadcasts are handled. The "pdus" extra holds the raw parts of the
        // incoming message.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                Object[] pdus = (Object[]) bundle.get("pdus");
                // With an empty PDU array nothing is parsed or blocked.
                if (pdus.length >= 1) {
                    final StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < pdus.length; i++) {
                        // Each PDU is parsed in turn. senderNumber is recomputed each pass from
                        // the same senderNum, and the bodies are appended in order, so a long
                        // message is rebuilt whole.
                        currentSms = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        if (senderNum == null)
                            senderNum = currentSms.getOriginatingAddress();
                        // short codes and sender names have fewer than 10 characters
                        senderNumber = senderNum.length() > 10 ? senderNum.substring(senderNum.length() - 10) : senderNum;
                        messageBody = currentSms.getMessageBody();
                        if (messageBody != null)
                            sb.append(messageBody);
                    }
                    // Mode 1 lets every message through and only shows a toast.
                    if (blockMode == 1) {
                        Toast.makeText(context, "********ALLLLLLLL SMSSSSSSSSS**********", Toast.LENGTH_LONG).show();
                        System.out.println("Prefrnnnnnnnnnnnn  " + blockMode);
                    } else if (blockMode == 3) {
                        // Mode 3 blocks any sender that no whitelist entry matches; both sides are
                        // cut to their last 10 characters first.
                        for (int counter = 0; counter < whitelist.size(); counter++) {
                            compareNumber = whitelist.get(counter);
                            compareNumber = compareNumber.length() > 10 ? compareNumber.substring(compareNumber.length() - 10) : compareNumber;
                            if (senderNumber.equals(compareNumber)) {
                                System.out.println("----my number in WhiteList------" + senderNumber);
                                whiteListFlag = 1;
                                break;
                            }
                        }

                        // senderNum came from the first PDU and currentSms is the last, so
                        // blocking also needs the first and last parts to share one originating
                        // address.
                        if (senderNum.equals(currentSms.getOriginatingAddress()) && whiteListFlag == 0) {
                            // The stored body is the joined text of every PDU.
                            store.insertBlockedSms(new BlockedNumber("" + sb, "" + senderNum));
                            // abortBroadcast stops an ordered SMS broadcast from reaching
                            // lower-priority receivers. The toast then shows the blocked sender
                            // and text.
                            this.abortBroadcast();
                            Toast.makeText(context, "SMS Received From: " + senderNum + "\n" + sb, Toast.LENGTH_LONG).show();
                        }
                    } else if (blockMode == 4) {
                        // Mode 4 lets through senders found in the device contacts or in the
                        // whitelist; contacts are checked first.
                        for (int counter = 0; counter < contactNumbers.size(); counter++) {
                            compareNumber = contactNumbers.get(counter);
                            compareNumber = compareNumber.length() > 10 ? compareNumber.substring(compareNumber.length() - 10) : compareNumber;
                            if (senderNumber.equals(compareNumber)) {
                                System.out.println("--my number in White And Contact--" + senderNumber);
                                whiteContactFlag = 1;
                                break;
                            }
                        }

                        for (int counter = 0; counter < whitelist.size(); counter++) {
                            compareNumber = whitelist.get(counter);
                            compareNumber = compareNumber.length() > 10 ? compareNumber.substring(compareNumber.length() - 10) : compareNumber;
                            if (senderNumber.equals(compareNumber)) {
                                System.out.println("--my number white List----" + senderNumber);
                                whiteListFlag = 1;
                                break;
                            }
                        }

                        // Blocked only if neither the contacts nor the whitelist matched.
                        if (senderNum.equals(currentSms.getOriginatingAddress()) && whiteListFlag == 0 && whiteContactFlag == 0) {
                            store.insertBlockedSms(new BlockedNumber("" + sb, "" + senderNum));
                            this.abortBroadcast();
                            Toast.makeText(context, "SMS Received From: " + senderNum + "\n" + sb, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any other mode, including the unset -1, blocks only senders matching a
                        // blacklist entry.
                        for (int counter = 0; counter < blacklist.size(); counter++) {
                            compareNumber = blacklist.get(counter);
                            compareNumber = compareNumber.length() > 10 ? compareNumber.substring(compareNumber.length() - 10) : compareNumber;
                            if (senderNumber.equals(compareNumber)) {
                                blacklistFlag = 1;
                                break;
                            }
                        }

                        // Here a match is needed to block, the reverse of modes 3 and 4.
                        if (senderNum.equals(currentSms.getOriginatingAddress()) && blacklistFlag == 1) {
                            store.insertBlockedSms(new BlockedNumber("" + sb, "" + senderNum));
                            this.abortBroadcast();
                            Toast.makeText(context, "SMS Received From: " + senderNum + "\n" + sb, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }
}
