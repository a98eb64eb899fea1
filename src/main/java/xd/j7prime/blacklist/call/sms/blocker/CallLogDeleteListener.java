package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class CallLogDeleteListener implements AdapterView.OnItemClickListener {
    final Call call;
    final String phonenumber;
    CallLogDeleteListener(Call call, String phonenumber) { this.call = call; this.phonenumber = phonenumber; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first option is acted on; other positions leave the dialog open.
        if(position == 0)
        {
            call.showDeleteConfirm(phonenumber);
            call.optionsDialog.cancel();
        }
    }
}
