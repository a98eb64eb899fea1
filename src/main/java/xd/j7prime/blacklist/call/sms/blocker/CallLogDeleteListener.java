/*
 * Handles the call log row options dialog: entry 0 opens the delete confirmation for rowId and
 * then cancels call.optionsDialog. Other entries are ignored.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class CallLogDeleteListener implements AdapterView.OnItemClickListener {
    final Call call;
    final String rowId;
    CallLogDeleteListener(Call call, String rowId) { this.call = call; this.rowId = rowId; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0)
        {
            call.showDeleteConfirm(rowId);
            call.optionsDialog.cancel();
        }
    }
}
