/*
 * Saves the blocking mode picked in a radio group as an int under the key blockmode_check in the
 * private blockmode preferences file, where other code can read the current mode.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.ilovehh.blocker.R;

class BlockModeCheckListener implements  RadioGroup.OnCheckedChangeListener {
    final BlockingRule blockingRule;
    BlockModeCheckListener(BlockingRule blockingRule) { this.blockingRule = blockingRule; }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the four radio ids maps to a fixed code from 1 to 4. A checked id that matches
        // none of them writes nothing, so the previously stored mode stays.
        if(checkedId == R.id.cbBoxAllCall) {
            // commit writes synchronously on this thread and returns whether it succeeded; that
            // result is ignored here.
            SharedPreferences.Editor editor = blockingRule.getActivity().getSharedPreferences("blockmode", Context.MODE_PRIVATE).edit();
            editor.putInt("blockmode_check", 1); // all calls mode = 1
            editor.commit();
        }else if(checkedId == R.id.cbBoxBlackList){
            SharedPreferences.Editor editor = blockingRule.getActivity().getSharedPreferences("blockmode", Context.MODE_PRIVATE).edit();
            editor.putInt("blockmode_check", 2); // blacklist mode = 2
            editor.commit();
        }else if(checkedId == R.id.cbBoxWhiteList){
            SharedPreferences.Editor editor = blockingRule.getActivity().getSharedPreferences("blockmode", Context.MODE_PRIVATE).edit();
            editor.putInt("blockmode_check", 3); // whitelist mode = 3
            editor.commit();
        }else if(checkedId == R.id.cbBoxWhiteAndContact){
            SharedPreferences.Editor editor = blockingRule.getActivity().getSharedPreferences("blockmode", Context.MODE_PRIVATE).edit();
            editor.putInt("blockmode_check", 4); // white & contact mode = 4
            editor.commit();
        }
    }
}
