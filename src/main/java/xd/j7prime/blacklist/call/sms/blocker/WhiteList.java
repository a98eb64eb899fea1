package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

//-----------THIS ACTIVITY FETCHES ALL THE WHITELIST NUMBERS FROM DATABASE-------------//

public class WhiteList extends ActionBarActivity implements OnItemClickListener {

    /**
     * Activity showing the whitelist from the database. It has an action-bar entry to add numbers
     * from the call log, from contacts, by hand or from SMS, and a tap-to-delete option per entry.
     */
    ListView listView;
    ArrayAdapter<String> adapter;
    ActionBar actionBar;

    Dialog addDialog;
    Dialog contactOptionsDialog;
    public Button yesButton, noButton, okButton, cancelButton;
    private ArrayList<String> displayList = new ArrayList<String>();

    ArrayList<String> numberList = new ArrayList<String>();
    ArrayList<String> rowIds = new ArrayList<String>(); // ids of the listed entries
    int mode = 1;
    /**
     * Order matters: onItemClick maps positions 0, 1, 2 and 3 to these entries.
     */
    String[] addOptions = {"From Call Log", "From Contacts", "Manually", "From SMS"};
    String[] deleteOptions = {"Delete"};

    /**
     * Created with this activity as context before onCreate runs; onResume replaces it with a
     * fresh instance.
     */
    BlockerDatabase store = new BlockerDatabase(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));

        setContentView(R.layout.whitelist);

        listView = (ListView) findViewById(R.id.outputWhiteList);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists are cleared before reloading, so each resume shows the database contents once,
        // with rowIds and displayList sharing indexes.
        displayList.clear();
        rowIds.clear();
        store = new BlockerDatabase(this);
        Log.d("Reading: ", "Reading all contacts..");

        List<BlockedNumber> blkNums = store.getWhitelists();
        for (BlockedNumber blkNum : blkNums) {
            String incName = blkNum.getName() + "\n" + blkNum.getNumber();
            Log.d("Name: ", incName);
            String incID = "" + blkNum.getId();
            rowIds.add(incID);
            displayList.add(incName);

        }

        // A new adapter on every resume, built on the application context and the shared row
        // layout.
        adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.cal_log_rows, displayList);

        listView.setAdapter(adapter);

        // ListView Item Click Listener
        listView.setOnItemClickListener(new WhiteListItemClickListener(this));
    }

    // to display dialog on click of an item in the whitelist
    final void showContactOptions(String contactName, String rowId) {
        contactOptionsDialog = new Dialog(this);
        contactOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogbox, null, false);
        contactOptionsDialog.setContentView(dialogView);
        contactOptionsDialog.setCancelable(true);
        TextView title = (TextView) contactOptionsDialog.findViewById(R.id.title);
        title.setText("" + contactName);
        ListView list = (ListView) contactOptionsDialog.findViewById(R.id.list);
        // Replaced by the delete listener set below. The activity itself handles clicks only from
        // the add dialog.
        list.setOnItemClickListener(this);
        // displaying delete options in the list
        list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, deleteOptions));
        // The listener gets the id of the tapped entry, so deletion targets that entry only.
        list.setOnItemClickListener(new WhiteListDeleteListener(this, rowId));

        contactOptionsDialog.show();
    }

    // to ckeck if the seelcted number must be deleted or not from whitelist
    protected void showDeleteDialog(final String rowId) {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater2.inflate(R.layout.custom_dialog, null, false);
        dialog2.setContentView(customView);
        dialog2.setCancelable(true);
        TextView title2 = (TextView) dialog2.findViewById(R.id.title);
        title2.setText("Delete");
        yesButton = (Button) dialog2.findViewById(R.id.btn_yes);
        noButton = (Button) dialog2.findViewById(R.id.btn_no);
        // based on yes button or no button we are either deleting the number or
        // dismiss the dialog
        yesButton.setOnClickListener(new WhiteListDeleteConfirmListener(this, rowId, dialog2));
        noButton.setOnClickListener(new WhiteListCancelListener(this, dialog2));
        dialog2.show();

    }

    // to inflate the list_settings menu in action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blacklistmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // to display dialog when the add button on the action bar is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the add and home items so the event is consumed; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                showAddDialog();
                break;
            case android.R.id.home:
                // The home arrow enabled in onCreate acts like the back button.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    // to display the add dialog from actionbar in the whitelist activity
    private void showAddDialog() {
        addDialog = new Dialog(this);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogbox, null, false);
        addDialog.setContentView(dialogView);
        addDialog.setCancelable(true);
        TextView title = (TextView) addDialog.findViewById(R.id.title);
        title.setText("Add To WhiteList");
        ListView list = (ListView) addDialog.findViewById(R.id.list);
        // Here the activity is the listener, so onItemClick handles the choices in this dialog.
        list.setOnItemClickListener(this);
        list.setAdapter(new ArrayAdapter(this, R.layout.cal_log_rows, addOptions));
        addDialog.show();
    }

    // for taking action based on the options selected like From Call Log, From
    // Contacts, Manually, From SMS
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Positions follow addOptions. Each choice cancels addDialog, which exists only once
        // showAddDialog has run. The delete dialog uses other listeners, so it never reaches this
        // method.
        if (pos == 0) {
            Intent intentCallLogList = new Intent(getBaseContext(), CallLogList.class);
            // The extra tells the opened screen that the request came from the whitelist.
            intentCallLogList.putExtra("KEY", "From WhiteList");
            startActivity(intentCallLogList);
            addDialog.cancel();
        }
        if (pos == 1) {
            Intent intentContactList = new Intent(getBaseContext(), ContactList.class);
            intentContactList.putExtra("KEY", "From WhiteList");
            startActivity(intentContactList);
            addDialog.cancel();
        }
        if (pos == 2) {
            // The manual dialog is a separate dialog, so cancelling the add dialog afterwards
            // leaves it open.
            showManualDialog();
            addDialog.cancel();
        }
        if (pos == 3) {
            Intent intentSmsContactList = new Intent(getBaseContext(), SmsContactList.class);
            intentSmsContactList.putExtra("KEY", "From WhiteList");
            startActivity(intentSmsContactList);
            addDialog.cancel();
        }
    }

    // to display dialog to add the number manually
    protected void showManualDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.manually, null, false);
        dialog.setContentView(customView);
        dialog.setCancelable(true);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Add To WhiteList");

        final EditText editName = (EditText) dialog.findViewById(R.id.edit_name);
        final EditText editNumber = (EditText) dialog.findViewById(R.id.edit_number);

        okButton = (Button) dialog.findViewById(R.id.btn_ok);
        cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

        // based on the ok or cancel button we are either adding number into the
        // list or cancelling the selection..
        okButton.setOnClickListener(new WhiteListAddListener(this, editName, editNumber, dialog));
        cancelButton.setOnClickListener(new WhiteListDismissListener(this, dialog));
        dialog.show();

    }


}
