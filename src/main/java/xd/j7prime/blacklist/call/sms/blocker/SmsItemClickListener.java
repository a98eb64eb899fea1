package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class SmsItemClickListener implements AdapterView.OnItemClickListener{
    final Sms sms;
    SmsItemClickListener(Sms sms) { this.sms = sms; }
    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
        // numberList must line up with the adapter's items by position, or the dialog gets another
        // row's id.
        String itemId = (String) sms.numberList.get(position);
        String phonenumber = (String) view.getItemAtPosition(position);
        System.out.println(" Id =" + itemId + "  Value is " + phonenumber);
        sms.showContactOptions(phonenumber, itemId);
    }
}
