package xd.j7prime.blacklist.call.sms.blocker;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Adds the typed name and number to the black list, then closes blackList.manualDialog.
 */
class BlackListAddListener implements View.OnClickListener {
    final BlackList blackList;
    final EditText nameInput;
    final EditText numberInput;

    BlackListAddListener(BlackList blackList, EditText nameInput, EditText numberInput) {
        this.blackList = blackList;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
    }

    @Override
    public void onClick(View view) {
        String Name = nameInput.getText().toString();
        String number = numberInput.getText().toString();

        // Nothing is added without a phone number
        if (!number.equals("")) {
            System.out.println("inside Name" + Name);
            System.out.println("inside number" + number);
            String log;
            // Reading all stored numbers
            List<BlockedNumber> contacts = blackList.dbHelper.getContacts();

            // Every click appends all stored numbers again, so numberList can hold repeats.
            for (BlockedNumber blocked : contacts) {
                log = "" + blocked.getNumber();
                Log.d("Name: ", log);
                // add the number to the list used for the duplicate check
                blackList.numberList.add(log);
            }

            // Only add numbers that are not listed yet
            if (blackList.numberList == null || !blackList.numberList.contains(number)) {
                BlockedNumber contact = new BlockedNumber(Name, number);
                blackList.dbHelper.insertContact(contact);
            }
        }
        // Runs for an empty number too, so the screen refreshes and the dialog closes either way.
        blackList.onResume();
        blackList.manualDialog.dismiss();

    }
}
