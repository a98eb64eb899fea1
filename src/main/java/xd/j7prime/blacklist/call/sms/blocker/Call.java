/*
 * Fragment listing the calls that BlockerDatabase returns from getBlockedCalls, using the same
 * pattern as BlackList. onResume clears and refills the parallel displayNames and rowIds lists and
 * builds a new adapter each time the fragment resumes. Row taps go to CallLogItemClickListener
 * with this fragment. showItemMenu and showDeleteConfirm build the delete pop-ups and pass the row
 * id to the CallLog listener classes.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class Call extends Fragment implements AdapterView.OnItemClickListener {
    BlockerDatabase dbHelper;
    ArrayAdapter<String> adapter;
    ListView blockList;
    Dialog optionsDialog;

    public Button yesButton;
    public Button noButton;

    /**
     * These are parallel lists, as in BlackList: rowIds holds the row id as text, at the same
     * index as its display string.
     */
    private ArrayList<String> displayNames = new ArrayList<String>();
    ArrayList<String> rowIds = new ArrayList<String>();
    String[] deleteOptions = {"Delete"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.call, container, false);

        // Only the view is found here; onResume, which runs after onCreateView, gives it data.
        blockList = (ListView) v.findViewById(R.id.outputBlockList);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared together so rows from an earlier resume do not linger and the two lists keep
        // matching indexes.
        displayNames.clear();
        rowIds.clear();

        Log.d("Reading: ", "Reading all contacts..");
        dbHelper = new BlockerDatabase(getActivity());
        List<BlockedNumber> callLogs = dbHelper.getBlockedCalls();

        for (BlockedNumber callLog : callLogs) {
            String log = callLog.getName() + "\n" + callLog.getNumber();
            // Writing Contacts to log
            Log.d("Name: ", log);

            // Row id as text, e.g. 12 becomes "12", stored at the same index as its display
            // string.
            String log1 = callLog.getId() + "";
            rowIds.add(log1);
            displayNames.add(log);


            if (displayNames != null) {
                // The label is looked up among the hosting activity's views, not this fragment's.
                // It is hidden inside the loop, so it goes invisible once any blocked call exists.
                // With no rows the loop body never runs and its visibility is left as it was.
                TextView lblViewCallLog = (TextView) getActivity().findViewById(R.id.txtCk);
                lblViewCallLog.setVisibility(View.INVISIBLE);
            }

        }
        // Uses the application context, as BlackList does, and the shared cal_log_rows layout.
        adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.cal_log_rows, displayNames);
        blockList.setAdapter(adapter);
        blockList.setOnItemClickListener(new CallLogItemClickListener(this));
    }

    final void showItemMenu(String rowText, final String rowId) {
        optionsDialog = new Dialog(getActivity());
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialogbox, null, false);
        optionsDialog.setContentView(layout);
        optionsDialog.setCancelable(true);

        TextView textview = (TextView) optionsDialog.findViewById(R.id.title);
        textview.setText("" + rowText);

        ListView optionLists = (ListView) optionsDialog.findViewById(R.id.list);
        // Replaced below by CallLogDeleteListener, because a ListView keeps only its last item
        // click listener.
        optionLists.setOnItemClickListener(this);
        ArrayAdapter<String> list = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, deleteOptions);
        optionLists.setAdapter(list);

        optionLists
                .setOnItemClickListener(new CallLogDeleteListener(this, rowId));
        optionsDialog.show();

    }

    protected void showDeleteConfirm(String rowId) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_dialog, null, false);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        TextView textview = (TextView) dialog.findViewById(R.id.title);
        textview.setText("Delete");

        yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        noButton = (Button) dialog.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(new CallLogDeleteConfirmListener(this, rowId, dialog));
        noButton.setOnClickListener(new CallLogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3){

    }

}
