/*
 * Holds one SMS row's sender name, number and message text, plus a checked flag that row
 * checkboxes set and the adapter reads when it collects selected items.
 */
package xd.j7prime.blacklist.call.sms.blocker;

public class SmsItem {

    public String name;
    public String number;

    public boolean checked;
    public String message;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message= message;
    }

}
