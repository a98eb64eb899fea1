/*
 * Closes the dialog it was given when the attached view is clicked, leaving the stored white list
 * unchanged.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class WhiteListDismissListener implements View.OnClickListener {
    final WhiteList whiteList;
    final Dialog dialog;
    WhiteListDismissListener(WhiteList whiteList, Dialog dialog) { this.whiteList = whiteList; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
