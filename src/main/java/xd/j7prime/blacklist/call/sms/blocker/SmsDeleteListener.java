/*
 * Handles the SMS row options dialog: entry 0 opens the delete confirmation for rowId and then
 * cancels sms.dialog. Any other entry does nothing.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class SmsDeleteListener implements AdapterView.OnItemClickListener{
    final Sms sms;
    final String rowId;
    SmsDeleteListener(Sms sms, String rowId) { this.sms = sms; this.rowId = rowId; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0)
        {
            sms.showDeleteDialog(rowId);
            sms.dialog.cancel();
        }
    }
}
