/*
 * Closes the add dialog without reading its inputs or changing the stored white list.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class WhiteListCancelListener implements View.OnClickListener {
    final WhiteList whiteList;
    final Dialog dialog;
    WhiteListCancelListener(WhiteList whiteList, Dialog dialog) { this.whiteList = whiteList; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
