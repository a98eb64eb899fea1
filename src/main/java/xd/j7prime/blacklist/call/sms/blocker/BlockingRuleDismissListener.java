/*
 * Closes the dialog passed at construction when the attached view is clicked, without touching
 * preferences or stored lists.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.view.View;

class BlockingRuleDismissListener implements View.OnClickListener {
    final BlockingRule blockingRule;
    final Dialog dialog;
    BlockingRuleDismissListener(BlockingRule blockingRule, Dialog dialog) {this.blockingRule = blockingRule; this.dialog = dialog; }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }


}
