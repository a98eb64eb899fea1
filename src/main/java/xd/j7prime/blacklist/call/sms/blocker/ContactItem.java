package xd.j7prime.blacklist.call.sms.blocker;

/**
 * One row of the contact list; checked is read and written directly by ContactAdapter and its
 * check listener.
 */
public class ContactItem {

    public String name;
    public String number;
    public boolean checked;

    public ContactItem(String name, String number, boolean checked) {
        this.name = name;
        this.number = number;
        this.checked = checked;
    }
}
