/*
 * Reacts to a choice in a black list row's options dialog by starting the delete confirmation for
 * that row.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class BlackListDeleteListener implements AdapterView.OnItemClickListener {
    final BlackList blackList;
    final String rowId;
    BlackListDeleteListener(BlackList blackList, String rowId) { this.blackList = blackList; this.rowId = rowId; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 acts; every other entry is ignored.
        if(position ==0)
        {
            blackList.showDeleteConfirm(rowId);
            blackList.optionsDialog.cancel();
        }
    }
}
