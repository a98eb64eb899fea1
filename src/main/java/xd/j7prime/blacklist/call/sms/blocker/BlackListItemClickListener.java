package xd.j7prime.blacklist.call.sms.blocker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the options dialog for the tapped row, pairing the shown phone number with the row id kept
 * in rowIds.
 */
class BlackListItemClickListener implements AdapterView.OnItemClickListener{
    final BlackList blackList;
    BlackListItemClickListener(BlackList blackList) { this.blackList = blackList; }
    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
        // rowIds must hold the same rows in the same order as the list adapter, or the wrong id is
        // paired.
        String itemId = blackList.rowIds.get(position);
        String rowText = (String) view.getItemAtPosition(position);
        System.out.println(" Id =" + itemId + "  Value is " + rowText);
        blackList.showItemMenu(rowText, itemId);
    }
}
