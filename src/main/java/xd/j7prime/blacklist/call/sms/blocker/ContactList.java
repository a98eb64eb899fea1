/*
 * Lets the user tick phone numbers from the device contacts and save them to the blacklist or
 * whitelist, as CallLogList does for the call log. loadContacts reads one ContactItem per
 * phone-number row, sorted by display name, before ContactAdapter is built over the list.
 * insertContact writes each checked item to the whitelist when the launching intent has extras and
 * to the blacklist otherwise. It skips numbers already stored, then finishes.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class ContactList extends ActionBarActivity{
    ContactAdapter adapter;
    ListView contactList;
    ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
    ActionBar actionBar;
    private ArrayList<String> existingNumbers = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));
        setContentView(R.layout.contactlistview);

        loadContacts();

        adapter = new ContactAdapter(this, contacts);
        contactList = (ListView) findViewById(R.id.contactlistview);
        contactList.setAdapter(adapter);
    }

    private void loadContacts(){
        ContentResolver cr = getContentResolver();
        String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC";
        // Each row of the Phone table is one number, so a contact with two numbers appears twice;
        // unlike CallLogList, no duplicate check is made here.
        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null,null,order);

        while (phones.moveToNext()) {
            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            contacts.add(new ContactItem(name,phoneNumber,false));

        }
        // This cursor comes straight from the ContentResolver, not from managedQuery, so it is
        // closed here once all rows are read.
        phones.close();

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

    public void insertContact(View v){
        // Null when no extras were sent, as when BlackList starts this activity, which selects the
        // blacklist branch below.
        Bundle bundle = getIntent().getExtras();
        ArrayList<ContactItem> entries = adapter.getCheckedContacts();
        for(int i=0; i<entries.size(); i++){
            ContactItem entry = entries.get(i);
            if(entry.checked==true){
                // with extras the selection goes to the whitelist, otherwise to the blacklist
                if(bundle!=null){
                    BlockerDatabase dbHelper = new BlockerDatabase(this);
                    List<BlockedNumber> contacts = dbHelper.getWhitelists();

                    for (BlockedNumber cn : contacts) {
                        String log = cn.getNumber()+ "";
                        Log.d("Name: ", log);

                        // Appended for every checked entry and never cleared, so numbers inserted
                        // for earlier entries in this loop are seen on later passes.
                        existingNumbers.add(log);
                    }
                    // Exact string match: "555 1234" and "5551234" count as different numbers.
                    if((existingNumbers == null || !existingNumbers.contains(entry.number))){
                        dbHelper.insertWhitelist(new BlockedNumber(entry.name+"" ,entry.number+""));
                    }
                    // finish returns normally, so the loop still processes the remaining checked
                    // entries.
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
