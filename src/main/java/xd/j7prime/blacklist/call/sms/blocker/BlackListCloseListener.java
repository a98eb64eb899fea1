package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;

/**
 * Closes manualDialog without reading the inputs or changing stored numbers.
 */
class BlackListCloseListener implements View.OnClickListener {
    final BlackList blackList;
    BlackListCloseListener(BlackList blackList) { this.blackList = blackList; }
    @Override
    public void onClick(View view) {
        blackList.manualDialog.dismiss();
    }
}
