/*
 * Adds the name and number typed into the white list dialog to the white list store unless that
 * number is already stored, then refreshes the screen and closes the dialog.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.List;

class WhiteListAddListener implements View.OnClickListener {
    final WhiteList whiteList;
    final EditText nameInput;
    final EditText numberInput;
    final Dialog dialog;
    WhiteListAddListener(WhiteList whiteList, EditText nameInput, EditText numberInput, Dialog dialog) {
        this.whiteList = whiteList;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        String Name = nameInput.getText().toString();
        String number = numberInput.getText().toString();

        System.out.println("inside Name" + Name);
        System.out.println("inside number" + number);
        String log;
        // Reading all stored numbers
        List<BlockedNumber> contacts = whiteList.store.getWhitelists();

        // All stored numbers are appended before the check so that contains sees every saved
        // entry. Matching is exact, so "123" and "+123" count as different numbers.
        for (BlockedNumber blocked : contacts) {
            log = "" + blocked.getNumber();
            Log.d("Name: ", log);
            // add the number to the list used for the duplicate check
            whiteList.numberList.add(log);
        }

        // Only add numbers that are not listed yet
        if (whiteList.numberList == null || !whiteList.numberList.contains(number)) {
            BlockedNumber blockednumber = new BlockedNumber(Name, number);

            whiteList.store.insertWhitelist(blockednumber);
        }
        // onResume is called directly to reload the displayed list before the dialog is dismissed.
        whiteList.onResume();
        dialog.dismiss();
    }

}
