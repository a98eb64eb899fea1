/*
 * Closes the given dialog when the attached view is clicked; no SMS rows are deleted.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class SmsDismissListener implements View.OnClickListener {
    final Sms sms;
    final Dialog dialog;
    SmsDismissListener(Sms sms, Dialog dialog) { this.sms = sms; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
