package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the white list row whose id is rowId, then refreshes and closes the
 * dialog.
 */
class WhiteListDeleteConfirmListener implements View.OnClickListener {
    final WhiteList whiteList;
    final String rowId;
    final Dialog dialog;
    WhiteListDeleteConfirmListener(WhiteList whiteList, String rowId, Dialog dialog) {
        this.whiteList = whiteList;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        // rowId must parse as an int; anything else throws NumberFormatException before any
        // delete runs.
        int Id = Integer.parseInt(rowId);

        System.out.println(" Id =" + Id);

        BlockedNumber blockednumber = new BlockedNumber();

        /**** Set delete query parameter ****/
        blockednumber.setId(Id);

        /**** Deleting row ****/
        whiteList.store.deleteWhitelist(blockednumber);

        whiteList.onResume();
        dialog.dismiss();
    }
}
