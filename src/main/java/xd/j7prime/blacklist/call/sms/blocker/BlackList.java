/*
 * Shows the blacklist rows stored in BlockerDatabase and lets the user add or remove numbers.
 * onResume rebuilds the parallel displayNames and rowIds lists from getContacts each time the
 * activity comes to the front, so numbers added in the activities started from onItemClick, or
 * through the manual dialog, appear when the user returns. The delete and manual-entry dialogs
 * pass the row id or input fields to separate listener classes, each given this activity. The add
 * dialog routes its taps back to onItemClick, which cancels addDialog and so needs showAddDialog
 * to have run first.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the blacklist from BlockerDatabase. The menu item opens the add dialog, whose four
 * options are handled in onItemClick. Tapping a row offers deletion.
 */
public class BlackList extends ActionBarActivity implements AdapterView.OnItemClickListener {

    ArrayAdapter<String> adapter;
    ListView outputList;
    ActionBar actionBar;
    Dialog addDialog;
    Dialog optionsDialog;
    Dialog manualDialog;
    /**
     * Reassigned on every call of showDeleteConfirm (yes, no) or showManualDialog (ok, cancel), so
     * each holds the button of the latest such dialog, or null before one is built.
     */
    public Button yesButton;
    public Button noButton;
    public Button okButton;
    public Button cancelButton;

    /**
     * displayNames and rowIds are parallel: index i in both refers to the same database row.
     * rowIds holds that row's id as text, not the phone number.
     */
    private ArrayList<String> displayNames = new ArrayList<String>();
    ArrayList<String> numberList = new ArrayList<String>();
    ArrayList<String> rowIds = new ArrayList<String>();
    /**
     * Built with this activity as context when the activity object is created; onResume replaces
     * it with a new instance on every resume.
     */
    BlockerDatabase dbHelper = new BlockerDatabase(this);
    int mode = 1;

    /**
     * The order here must match the positions tested in onItemClick: 0 opens the call log, 1 opens
     * contacts, 2 opens manual entry, 3 opens the SMS senders.
     */
    String[] addOptions = {"From Call Log","From Contacts","Manually","From SMS"};
    String[] deleteOptions = {"Delete"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen; the other activities shown here set the same
        // flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one. The up arrow enabled here arrives as android.R.id.home in
        // onOptionsItemSelected.
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));

        setContentView(R.layout.blacklist);
        outputList = (ListView) findViewById(R.id. outputList);



    }



    @Override
    public void onResume(){
        super.onResume();

        // Both lists are cleared together before reloading, so their indexes stay aligned and rows
        // are not added twice when the user comes back from a picker.
        displayNames.clear();
        rowIds.clear();

        Log.d("Reading: ", "Reading all contacts..");
        dbHelper = new BlockerDatabase(this);

        // These are the rows that CallLogList and ContactList write with insertContact when
        // started without extras, as onItemClick starts them.
        List<BlockedNumber> contacts= dbHelper.getContacts();

        for (BlockedNumber cn : contacts) {
            // Each row's text is the name and number on two lines, e.g. name "Home" and number
            // "12345" give "Home\n12345".
            String log = cn.getName() + "\n" + cn.getNumber();
            // Writing Contacts to log
            Log.d("Name: ", log);

            // The row id becomes a string, e.g. 7 becomes "7", so it can sit in rowIds.
            String log1 = cn.getId() + "";
            rowIds.add(log1);
            displayNames.add(log);
        }
        // A new adapter is built on each resume over the refreshed displayNames, with the row
        // layout that the add dialog also uses.
        adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.cal_log_rows, displayNames);
        outputList.setAdapter(adapter);

        outputList.setOnItemClickListener(new BlackListItemClickListener(this));

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blacklistmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_settings:
                showAddDialog();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a one-item "Delete" dialog titled with the tapped row's text. rowId goes to
     * BlackListDeleteListener.
     */
    final void showItemMenu(String rowText, final String rowId) {
        optionsDialog = new Dialog(this);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added. The other dialog builders keep the same order.
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialogbox, null, false);
        optionsDialog.setContentView(layout);
        optionsDialog.setCancelable(true);

        TextView textview = (TextView)optionsDialog.findViewById(R.id.title);
        textview.setText(""+rowText);

        ListView optionLists = (ListView)optionsDialog.findViewById(R.id.list);
        // This listener is overwritten a few lines below, since a ListView keeps only one item
        // click listener; taps on "Delete" reach BlackListDeleteListener, not onItemClick.
        optionLists.setOnItemClickListener(this);
        ArrayAdapter<String> list = new ArrayAdapter(this,android.R.layout.simple_list_item_1,deleteOptions);
        optionLists.setAdapter(list);

        optionLists
                .setOnItemClickListener(new BlackListDeleteListener(this,rowId));
        optionsDialog.show();

    }

    /**
     * Asks for confirmation. Yes hands rowId and this dialog to BlackListDeleteConfirmListener, and
     * No hands the dialog to the dismiss listener.
     */
    protected void showDeleteConfirm(String rowId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_dialog, null, false);
        dialog.setContentView(layout);
        dialog.setCancelable(true);

        TextView textview = (TextView)dialog.findViewById(R.id.title);
        textview.setText("Delete");

        yesButton=(Button) dialog.findViewById(R.id.btn_yes);
        noButton=(Button) dialog.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(new BlackListDeleteConfirmListener(this, rowId, dialog));
        noButton.setOnClickListener(new BlackListDialogDismissListener(this, dialog));
        dialog.show();
    }

    private void showAddDialog(){
        addDialog = new Dialog(this);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialogbox, null, false);
        addDialog.setContentView(layout);
        addDialog.setCancelable(true);
        TextView textview = (TextView)addDialog.findViewById(R.id.title);
        textview.setText("Add To BlackList");
        ListView optionLists = (ListView)addDialog.findViewById(R.id.list);
        // Taps land in onItemClick, where the tapped position is the index into addOptions.
        optionLists.setOnItemClickListener(this);
        ArrayAdapter<String> list = new ArrayAdapter(this,R.layout.cal_log_rows,addOptions);
        optionLists.setAdapter(list);

        addDialog.show();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Each branch tests one position; a position outside 0 to 3 does nothing. startActivity
        // returns at once, so the dialog is cancelled while the new screen is opening.
        if(position == 0){

            // No extras are put on this intent, so getExtras returns null in the started activity
            // and CallLogList and ContactList take their blacklist branch.
            Intent intent = new Intent(getBaseContext(), CallLogList.class);
            startActivity(intent);
            addDialog.cancel();
        }
        if(position == 1){

            Intent intent = new Intent(getBaseContext(), ContactList.class);
            startActivity(intent);
            addDialog.cancel();
        }
        // For "Manually" (index 2) the manual dialog is shown first and the add dialog is then
        // cancelled, leaving only the entry dialog on screen.
        if(position == 2){
            showManualDialog();
            addDialog.cancel();

        }
        if(position == 3){

            Intent intent = new Intent(getBaseContext(), SmsContactList.class);
            startActivity(intent);
            addDialog.cancel();
        }
    }

    protected void showManualDialog() {
        manualDialog = new Dialog(this);
        manualDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.manually, null, false);
        manualDialog.setContentView(layout);
        manualDialog.setCancelable(true);
        TextView textview = (TextView)manualDialog.findViewById(R.id.title);
        textview.setText("Add To BlackList");

        EditText etText=(EditText)manualDialog.findViewById(R.id.edit_name);
        EditText etNumber=(EditText)manualDialog.findViewById(R.id.edit_number);

        okButton=(Button) manualDialog.findViewById(R.id.btn_ok);
        cancelButton = (Button) manualDialog.findViewById(R.id.btn_cancel);



        // The listener gets the two EditText views themselves, not their text, so their contents
        // can be read when OK is pressed rather than when the dialog opens.
        okButton.setOnClickListener(new BlackListAddListener(this, etText, etNumber));
        cancelButton.setOnClickListener(new BlackListCloseListener(this));


        manualDialog.show();
    }

}
