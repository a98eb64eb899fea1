/*
 * Lets the user tick numbers from the phone's call log and save them to the blacklist or
 * whitelist. onCreate fills entries through loadCallLog before building CallLogAdapter, keeping
 * one CallLogItem per distinct number. insertResult goes through the items from getCheckedCallLogs
 * and writes each checked one to the whitelist when the launching intent has extras, otherwise to
 * the blacklist. Numbers already stored are skipped, and the activity then finishes.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ilovehh.blocker.R;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CallLogList extends ActionBarActivity{


    ActionBar actionBar;
    CallLogAdapter adapter;
    ArrayList<CallLogItem> entries = new ArrayList<CallLogItem>();
    /**
     * Numbers already added to entries, used by loadCallLog to keep one row per number.
     */
    ArrayList<String> numbers = new ArrayList<String>();
    private ArrayList<String> existingNumbers = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));
        setContentView(R.layout.call_loglistview);

        loadCallLog();
        adapter = new CallLogAdapter(this, entries);
        ListView list = (ListView)findViewById(R.id.call_log_list);
        list.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }
        return value;
    }



    private void loadCallLog() {
        // managedQuery hands the cursor's lifecycle to the activity, which is why it is not closed
        // here. A null projection returns all columns and a null sort uses the provider's default
        // order.
        Cursor managedCursor = managedQuery( CallLog.Calls.CONTENT_URI, null,
                null, null, null);
        int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME );
        int number = managedCursor.getColumnIndex( CallLog.Calls.NUMBER );
        int type = managedCursor.getColumnIndex( CallLog.Calls.TYPE );
        int date = managedCursor.getColumnIndex( CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex( CallLog.Calls.DURATION);

        while (managedCursor.moveToNext()) {
            String phNumber = managedCursor.getString( number );
            String contactName = managedCursor.getString(name);
            String callType = managedCursor.getString( type );
            String callDate = managedCursor.getString( date );
            // DATE holds milliseconds since the epoch as text; it is parsed to a long for the
            // java.sql.Date.
            Date callDayTime = new Date(Long.valueOf(callDate));
            long callDuration = managedCursor.getLong( duration );
            String dir = null;

            if (contactName == null){
                contactName = "No Name";
            }


            int dircode = Integer.parseInt( callType );
            switch( dircode ) {
                case CallLog.Calls.OUTGOING_TYPE:
                    dir = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    dir = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    dir = "MISSED";
                    break;

                // Every type code other than outgoing, incoming or missed is labelled BLOCKED.
                default:
                    dir = "BLOCKED";
                    break;
            }
            // skip numbers that are already listed
            if (!((numbers != null) && (numbers.contains(phNumber)))) {
                // Reached only for the first row with this number. That row's name, type, date and
                // duration are kept, and later rows with the same number are dropped, compared as
                // exact strings.
                numbers.add(phNumber);
                entries.add(new CallLogItem(contactName, phNumber, dir, callDuration, callDayTime, false));
            }
        }
        Log.v("myApp",""+entries);
    }

    public void insertResult(View v){
        // Read once. BlackList starts this activity without extras, so here it is null and the
        // else branch writes to the blacklist.
        Bundle bundle = getIntent().getExtras();
        ArrayList<CallLogItem> entries = adapter.getCheckedCallLogs();
        for(int i=0; i<entries.size(); i++){
            CallLogItem entry = entries.get(i);
            if(entry.checked==true){
                // with extras the selection goes to the whitelist, otherwise to the blacklist
                if(bundle!=null){
                    BlockerDatabase dbHelper = new BlockerDatabase(this);
                    List<BlockedNumber> contacts = dbHelper.getWhitelists();

                    for (BlockedNumber cn : contacts) {
                        String log = cn.getNumber()+ "";
                        Log.d("Name: ", log);

                        // existingNumbers is never cleared, so the table is read again and
                        // appended for each checked entry. Numbers written for earlier entries in
                        // this loop are therefore found too.
                        existingNumbers.add(log);
                    }
                    // Matching is exact string equality, so the same number stored in another
                    // format, such as with spaces, counts as new and is inserted.
                    if((existingNumbers == null || !existingNumbers.contains(entry.number))){
                        dbHelper.insertWhitelist(new BlockedNumber(entry.name+"" ,entry.number+""));
                    }
                    // finish only asks the activity to close and returns, so the loop goes on and
                    // the remaining checked entries are still written.
                    finish();
                }
                else{
                    BlockerDatabase dbHelper = new BlockerDatabase(this);
                    List<BlockedNumber> contacts = dbHelper.getContacts();

                    for (BlockedNumber cn : contacts) {
                        String log = cn.getNumber()+ "";
                        Log.d("Name: ", log);
                        existingNumbers.add(log);
                    }

                    if((existingNumbers == null || !existingNumbers.contains(entry.number))){
                        dbHelper.insertContact(new BlockedNumber(entry.name+"" ,entry.number+""));

                    }
                    finish();
                }
            }
        }
    }

    public void clickCancelBtn(View v){
        finish();
    }



}
