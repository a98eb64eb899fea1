package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the call log row whose id is rowId, then refreshes and closes.
 */
class CallLogDeleteConfirmListener implements View.OnClickListener {
    final Call call;
    final String rowId;
    final Dialog dialog;
    CallLogDeleteConfirmListener(Call call, String rowId, Dialog dialog)
        { this.call = call
        ; this.rowId = rowId
        ; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // rowId must parse as an int; otherwise NumberFormatException is thrown before the
        // delete.
        int Id = Integer.parseInt(rowId);

        System.out.println(" Id =" + Id);

        BlockedNumber blockednumber = new BlockedNumber();

        /**** Set delete query parameter ****/
        blockednumber.setId(Id);

        /**** Deleting row ****/
        call.dbHelper.deleteBlockedCall(blockednumber);

        call.onResume();
        dialog.dismiss();
    };
}
