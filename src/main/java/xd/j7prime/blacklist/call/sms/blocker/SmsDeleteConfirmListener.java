package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the SMS row whose id is rowId, then refreshes the screen and closes the
 * dialog.
 */
class SmsDeleteConfirmListener implements View.OnClickListener {
    final Sms sms;
    final String rowId;
    final Dialog dialog;
    SmsDeleteConfirmListener(Sms sms, String rowId, Dialog dialog) {this.sms = sms; this.rowId = rowId; this.dialog = dialog;}
    @Override
    public void onClick(View view) {
        // rowId must be a decimal int string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int Id = Integer.parseInt(rowId);

        System.out.println(" Id =" + Id);

        BlockedNumber blockednumber = new BlockedNumber();

        /**** Set delete query parameter ****/
        blockednumber.setId(Id);

        /**** Deleting row ****/
        sms.store.deleteBlockedSms(blockednumber);

        sms.onResume();
        dialog.dismiss();
    };
}
