/*
 * Fragment listing the messages stored as blocked, each row showing the sender number and the
 * stored text. onResume reloads the list from BlockerDatabase every time the fragment returns to
 * view, keeping rowIds and displayList at matching indexes so a list position maps to its database
 * id. Row taps go to SmsItemClickListener. showContactOptions and showDeleteDialog build the
 * option and confirmation dialogs, passing the row id to SmsDeleteListener and
 * SmsDeleteConfirmListener.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class Sms extends Fragment implements OnItemClickListener {

    ArrayAdapter<String> adapter;
    BlockerDatabase store;
    ListView listView;
    Dialog dialog;
    public Button yesButton, noButton;
    private ArrayList<String> displayList = new ArrayList<String>();
    /**
     * Database ids as strings, at the same indexes as displayList.
     */
    ArrayList<String> rowIds = new ArrayList<String>();
    /**
     * The single option shown in the per-row dialog.
     */
    String[] deleteOptions = {"Delete"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.sms, container, false);
        // Kept so that onResume can attach a fresh adapter each time.
        listView = (ListView) rootView.findViewById(R.id.outputSmsBlockList);

        return rootView;


    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared first, so repeated resumes do not duplicate rows.
        displayList.clear();
        rowIds.clear();
        Log.d("Reading: ", "Reading all contacts..");
        store = new BlockerDatabase(getActivity());
        List<BlockedNumber> blkNums = store.getBlockedSms();
        for (BlockedNumber blkNum : blkNums) {
            // Row text is "From : " and the number, then the stored name field on the next line.
            String incName = "From : " + blkNum.getNumber() + "\n" + blkNum.getName();
            Log.d("Name: ", incName);
            String incID = "" + blkNum.getId();
            rowIds.add(incID);
            displayList.add(incName);

            // This runs once per stored message, so the hint view txtCkSMS is hidden only when at
            // least one row exists.
            if(displayList != null)
                ((TextView)getActivity().findViewById(R.id.txtCkSMS)).setVisibility(View.INVISIBLE);
        }

        adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.cal_log_rows, displayList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new SmsItemClickListener(this));

    }

    /**
     * Builds a title-less dialog from dialogbox, with the tapped row's text as its title and
     * Delete as the only option. SmsDeleteListener, given the row id, replaces the listener set
     * just before it.
     */
    final void showContactOptions(String contactName, String rowId) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogbox, null, false);

        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        title.setText("" + contactName);

        ListView list = (ListView) dialog.findViewById(R.id.list);
        list.setOnItemClickListener(this);
        list.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, deleteOptions));
        list.setOnItemClickListener(new SmsDeleteListener(this, rowId));
        dialog.show();
    }

    /**
     * Confirmation dialog: both buttons' listeners receive dialog2, and the yes listener also
     * receives the row id to delete.
     */
    protected void showDeleteDialog(final String rowId) {


        final Dialog dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater2.inflate(R.layout.custom_dialog, null, false);
        dialog2.setContentView(customView);
        dialog2.setCancelable(true);

        TextView title2 = (TextView) dialog2.findViewById(R.id.title);
        title2.setText("Delete");

        yesButton = (Button) dialog2.findViewById(R.id.btn_yes);
        noButton = (Button) dialog2.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(new SmsDeleteConfirmListener(this, rowId, dialog2));
        noButton.setOnClickListener(new SmsDismissListener(this, dialog2));
        dialog2.show();

    }

    /**
     * Required by OnItemClickListener; it does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

    }

}
