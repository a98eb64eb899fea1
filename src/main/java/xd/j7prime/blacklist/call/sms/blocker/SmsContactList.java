/*
 * Lists every message in the device SMS store, with the sender's contact name, so the user can
 * tick senders to add to the whitelist or the blacklist. onCreate fills smsList through loadSms
 * and hands it to SmsAdapter; insertResult later reads the adapter's checked items. Which list
 * receives the numbers depends only on whether the starting intent carries any extras. A number
 * whose exact text is already in that list is skipped.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

//***************************THIS CLASS USED TO SELECT CONTACTS FROM LOCAL STORAGE*******************//
public class SmsContactList extends ActionBarActivity {

    SmsAdapter adapter;
    ActionBar actionBar;
    /**
     * Numbers already stored in the target list, gathered in insertResult for the duplicate check;
     * it is never cleared, so it grows with each checked item.
     */
    private ArrayList<String> existingNumbers = new ArrayList<String>();

    List<SmsItem> smsList = new ArrayList<SmsItem>();
    ArrayList<String> numbers = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actionBar = getSupportActionBar();

        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#f75421")));

        setContentView(R.layout.sms_main);

        loadSms();

        // set our adapter
        adapter = new SmsAdapter(this, smsList);

        ListView lstSms = (ListView) findViewById(R.id.sms_list);
        lstSms.setAdapter(adapter);
    }

    public void loadSms() {
        Uri smsQueryUri = Uri.parse("content://sms/");
        Cursor cursor1 = getContentResolver().query(smsQueryUri, null, null, null, null);

        // The activity manages the cursor while it is read, and stops managing it before closing
        // it at the end, so a return to the screen does not requery a closed cursor.
        startManagingCursor(cursor1);

        // Rows are walked by count from the first one, with moveToNext at the end of each pass.
        int totalSMS = cursor1.getCount();

        if (cursor1.moveToFirst()) {
            for (int ii = 0; ii < totalSMS; ii++) {

                SmsItem smsItem = new SmsItem();
                smsItem.setMessage(cursor1.getString(cursor1.getColumnIndexOrThrow("body")).toString());
                // The address is looked up in contacts here for the name, and again in the log
                // line below.
                smsItem.setName(lookupContactName(getApplicationContext(), cursor1.getString(cursor1.getColumnIndexOrThrow("address"))));
                smsItem.setNumber(cursor1.getString(cursor1.getColumnIndexOrThrow("address")).toString());
                smsList.add(smsItem);

                Log.d("SMSss", "Contact number : "
                        + cursor1.getString(cursor1.getColumnIndexOrThrow("address"))
                        + "\n" + "msg : " + cursor1.getString(cursor1.getColumnIndexOrThrow("body"))
                        + "\n" + "ID : " + cursor1.getString(cursor1.getColumnIndexOrThrow("_id")) + "\n" + "Person : " +
                        lookupContactName(getApplicationContext(), (cursor1.getString(cursor1.getColumnIndexOrThrow("address")))));
                cursor1.moveToNext();
            }
        }
        stopManagingCursor(cursor1);
        cursor1.close();
    }

    /**
     * Finds a contact's display name through PhoneLookup for the given number. Returns "No Name"
     * when no contact matches, and null only when the query returns no cursor at all.
     */
    public String lookupContactName(final Context context, final String phoneNumber) {
        Cursor cursor = null;
        String contactName = null;
        cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Phone.DISPLAY_NAME names the same "display_name" column as the
                // PhoneLookup.DISPLAY_NAME projected above.
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (contactName == null)
                contactName = "No Name";
        }
        return contactName;
    }

    /**
     * For each checked item, the target list is read and the number is inserted only if no stored
     * entry has exactly the same text. finish() is called after each checked item but does not end
     * the loop, so every checked item is still processed.
     */
    public void insertResult(View v) {
        Bundle extras = getIntent().getExtras();
        for (SmsItem p : adapter.getCheckedItems()) {
            if (p.checked) {
                // WhiteList starts this screen with a "KEY" extra; the value is never read, only
                // whether any extras exist.
                if (extras != null) {
                    BlockerDatabase store = new BlockerDatabase(SmsContactList.this);
                    List<BlockedNumber> blkNums = store.getWhitelists();
                    for (BlockedNumber blkNum : blkNums) {
                        String incNum = "" + blkNum.getNumber();
                        Log.d("Name: ", incNum);
                        existingNumbers.add(incNum);
                    }
                    // contains compares whole strings, so "+15551234567" and "5551234567" count as
                    // different numbers.
                    if (existingNumbers == null || !existingNumbers.contains(p.number)) {
                        store.insertWhitelist(new BlockedNumber("" + p.name, "" + p.number));
                    }
                    finish();
                } else {
                    BlockerDatabase store = new BlockerDatabase(SmsContactList.this);
                    List<BlockedNumber> blkNums = store.getContacts();
                    for (BlockedNumber blkNum : blkNums) {
                        String incNum = "" + blkNum.getNumber();
                        Log.d("Name: ", incNum);
                        existingNumbers.add(incNum);
                    }
                    if (existingNumbers == null || !existingNumbers.contains(p.number)) {
                        store.insertContact(new BlockedNumber("" + p.name, "" + p.number));
                    }
                    finish();
                }

            }
        }
    }


    /**
     * Closes the screen without storing anything.
     */
    public void clickCancelBtn(View v) {
        finish();
    }

}
