/*
 * Copies a row checkbox's new state into the SMS item at the position that the adapter stored as
 * an Integer tag.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.widget.CompoundButton;

class SmsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SmsAdapter adapter;
    SmsCheckListener(SmsAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        adapter.getSmsItem((Integer) buttonView.getTag()).checked = isChecked;
    }
}
