package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the call log row whose id is carried in phonenumber, then refreshes and closes.
 */
class CallLogBlockListener implements View.OnClickListener {
    final Call call;
    final String phonenumber;
    final Dialog dialog;
    CallLogBlockListener(Call call, String phonenumber, Dialog dialog)
        { this.call = call
        ; this.phonenumber = phonenumber
        ; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // phonenumber must parse as an int; otherwise NumberFormatException is thrown before the
        // delete.
        int Id = Integer.parseInt(phonenumber);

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
