package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the options dialog for the tapped white list row, pairing its number with the id from
 * rowIds.
 */
class WhiteListItemClickListener implements AdapterView.OnItemClickListener {
    final WhiteList whiteList;
    WhiteListItemClickListener(WhiteList whiteList) { this.whiteList = whiteList; }
    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long id) {

        // rowIds must follow the adapter's order exactly, or the id belongs to another row.
        String itemId = whiteList.rowIds.get(position);
        String rowText = (String) view.getItemAtPosition(position);
        System.out.println(" Id =" + itemId + "  Value is " + rowText);
        whiteList.showContactOptions(rowText, itemId);
    }
}
