/*
 * Closes the dialog it was built with when the attached view is clicked, leaving stored numbers
 * and the list screen unchanged.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class BlackListDialogDismissListener implements View.OnClickListener {
    final BlackList blackList;
    final  Dialog dialog;
    BlackListDialogDismissListener(BlackList blackList, Dialog dialog) { this.blackList = blackList; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }


}
