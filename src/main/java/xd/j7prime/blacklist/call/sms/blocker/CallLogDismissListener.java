/*
 * Closes the dialog it was given when the attached view is clicked; no call log rows are deleted.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class CallLogDismissListener implements View.OnClickListener {
    final Call call;
    final Dialog dialog;
    CallLogDismissListener(Call call, Dialog dialog) { this.call = call; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
