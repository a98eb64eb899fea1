/*
 * Copies a row checkbox's new state into the contact item at the position that the adapter stored
 * as an Integer tag.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactAdapter adapter;
    ContactCheckListener(ContactAdapter adapter) { this.adapter = adapter; }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        adapter.getContact((Integer) buttonView.getTag()).checked = isChecked;
    }
    
    
}
