/*
 * Handles a white list row's options dialog: entry 0 opens the delete confirmation for rowId and
 * then cancels contactOptionsDialog. Other entries do nothing.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class WhiteListDeleteListener implements AdapterView.OnItemClickListener {
    final WhiteList whiteList;
    final String rowId;
    WhiteListDeleteListener(WhiteList whiteList, String rowId) { this.whiteList = whiteList; this.rowId = rowId; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position ==0)
        {
            whiteList.showDeleteDialog(rowId);
            whiteList.contactOptionsDialog.cancel();
        }
    }
}
