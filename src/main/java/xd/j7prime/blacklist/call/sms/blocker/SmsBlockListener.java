package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the SMS row whose id is carried in phonenumber, then refreshes the screen and closes the
 * dialog.
 */
class SmsBlockListener implements View.OnClickListener {
    final Sms sms;
    final String phonenumber;
    final Dialog dialog;
    SmsBlockListener(Sms sms, String phonenumber, Dialog dialog) {this.sms = sms; this.phonenumber = phonenumber; this.dialog = dialog;}
    @Override
    public void onClick(View view) {
        // phonenumber must be a decimal int string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int Id = Integer.parseInt(phonenumber);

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
