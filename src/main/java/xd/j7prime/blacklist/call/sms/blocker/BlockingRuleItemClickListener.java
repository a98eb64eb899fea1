/*
 * Routes taps in the blocking rules list: the first row opens the black list screen, the second
 * opens the white list screen, and the third opens the blocking mode dialog.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BlockingRuleItemClickListener implements AdapterView.OnItemClickListener {
    final BlockingRule blockingRule;
    BlockingRuleItemClickListener(BlockingRule blockingRule) { this.blockingRule = blockingRule; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Positions 0, 1 and 2 are tested separately and any other position does nothing. Each
        // intent is built from the hosting activity's base context.
        if (position == 0) {
            blockingRule.startActivity(new Intent(blockingRule.getActivity().getBaseContext(), BlackList.class));
            // showAd is called only when a new screen starts, never for the mode dialog.
            MainActivity.showAd();

        }
        if (position == 1) {
            blockingRule.startActivity(new Intent(blockingRule.getActivity().getBaseContext(), WhiteList.class));
            MainActivity.showAd();
        }
        if (position == 2) {
            blockingRule.showBlockingModeDialog();
        }
    }

}
