package xd.j7prime.blacklist.call.sms.blocker;

import java.sql.Date;

/**
 * One row of the call log list; checked is read and written directly by CallLogAdapter and its
 * check listener.
 */
public class CallLogItem {

    public String name;
    public String number;
    public String type;
    public long duration;
    public Date date;
    public boolean checked;

    public CallLogItem(String name, String number, String type, long duration, Date date, boolean checked) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.duration = duration;
        this.date = date;
        this.checked = checked;
    }
}
