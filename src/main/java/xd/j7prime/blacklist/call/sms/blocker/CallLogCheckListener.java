/*
 * Copies a row checkbox's new state into the call log item at the position that the adapter stored
 * as an Integer tag.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.widget.CompoundButton;

class CallLogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CallLogAdapter adapter;
    CallLogCheckListener(CallLogAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        adapter.getCallLog((Integer) buttonView.getTag()).checked = isChecked;
    }
    
    
}
