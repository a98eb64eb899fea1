package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the white list row whose id is carried in phonenumber, then refreshes and closes the
 * dialog.
 */
class WhiteListBlockListener implements View.OnClickListener {
    final WhiteList whiteList;
    final String phonenumber;
    final Dialog dialog;
    WhiteListBlockListener(WhiteList whiteList, String phonenumber, Dialog dialog) {
        this.whiteList = whiteList;
        this.phonenumber = phonenumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        // phonenumber must parse as an int; anything else throws NumberFormatException before any
        // delete runs.
        int Id = Integer.parseInt(phonenumber);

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
