package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class WhiteListDeleteListener implements AdapterView.OnItemClickListener {
    final WhiteList whiteList;
    final String phonenumber;
    WhiteListDeleteListener(WhiteList whiteList, String phonenumber) { this.whiteList = whiteList; this.phonenumber = phonenumber; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first option triggers the delete dialog; any other position does nothing here.
        if(position ==0)
        {
            whiteList.showDeleteDialog(phonenumber);
            whiteList.contactOptionsDialog.cancel();
        }
    }
}
