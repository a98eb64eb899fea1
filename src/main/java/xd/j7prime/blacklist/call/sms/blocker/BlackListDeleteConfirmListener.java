package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the black list row whose id is rowId, then refreshes the screen.
 */
class BlackListDeleteConfirmListener implements View.OnClickListener {
    final BlackList blackList;
    final String rowId;
    final Dialog dialog;
    BlackListDeleteConfirmListener(BlackList blackList, String rowId, Dialog dialog) { this.blackList = blackList; this.rowId = rowId; this.dialog = dialog;}
    @Override
    public void onClick(View view) {
        // rowId must be a decimal int string; otherwise Integer.parseInt throws
        // NumberFormatException and nothing is deleted.
        int Id = Integer.parseInt(rowId);

        System.out.println(" Id =" + Id);

        BlockedNumber blockednumber = new BlockedNumber();

        /**** Set delete query parameter ****/
        blockednumber.setId(Id);

        /**** Deleting row ****/
        blackList.dbHelper.deleteContact(blockednumber);

        blackList.onResume();
        dialog.dismiss();
    }

}
