package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the black list row whose id is carried in phonenumber, then refreshes the screen.
 */
class BlackListBlockListener implements View.OnClickListener {
    final BlackList blackList;
    final String phonenumber;
    final Dialog dialog;
    BlackListBlockListener(BlackList blackList, String phonenumber, Dialog dialog) { this.blackList = blackList; this.phonenumber = phonenumber; this.dialog = dialog;}
    @Override
    public void onClick(View view) {
        // phonenumber must be a decimal int string; otherwise Integer.parseInt throws
        // NumberFormatException and nothing is deleted.
        int Id = Integer.parseInt(phonenumber);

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
