package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final Call call;
    CallLogItemClickListener(Call call) { this.call = call; }
    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
        // rowIds must match the adapter's order by position so the id and number belong together.
        String itemId = call.rowIds.get(position);
        String rowText = (String) view.getItemAtPosition(position);
        System.out.println(" Id =" + itemId + "  Value is " + rowText);
        call.showItemMenu(rowText, itemId);
    }

}
