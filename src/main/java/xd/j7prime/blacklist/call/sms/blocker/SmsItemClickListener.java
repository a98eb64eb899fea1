package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class SmsItemClickListener implements AdapterView.OnItemClickListener{
    final Sms sms;
    SmsItemClickListener(Sms sms) { this.sms = sms; }
    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
        // rowIds must line up with the adapter's items by position, or the dialog gets another
        // row's id.
        String itemId = sms.rowIds.get(position);
        String rowText = (String) view.getItemAtPosition(position);
        System.out.println(" Id =" + itemId + "  Value is " + rowText);
        sms.showContactOptions(rowText, itemId);
    }
}
