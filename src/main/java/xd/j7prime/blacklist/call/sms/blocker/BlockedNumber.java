package xd.j7prime.blacklist.call.sms.blocker;

/**
 * Holder for one stored number; id stays 0 until setId, and the delete listeners set only the id.
 */
public class BlockedNumber {

    int id;
    String name;
    String number;

    // Empty constructor
    public BlockedNumber(){

    }
    // constructor
    public BlockedNumber(String name, String number){
        this.name = name;
        this.number = number;
    }

    // getting ID
    public int getId(){
        return this.id;
    }

    // setting id
    public void setId(int id){
        this.id = id;
    }

    // getting name
    public String getName(){
        return this.name;
    }

    // setting name
    public void setName(String name){
        this.name = name;
    }

    // getting phone number
    public String getNumber(){
        return this.number;
    }

    // setting phone number
    public void setNumber(String number){
        this.number = number;
    }
}
