package xd.j7prime.blacklist.call.sms.blocker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps four phone lists (contacts, whitelists, blockcall, blocksms) as separate tables with
 * identical columns in one SQLite file. Each write method closes the connection, and the next call
 * reopens it through getWritableDatabase.
 */
@SuppressWarnings("WeakerAccess")
public class BlockerDatabase extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "contactsManager";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";

    // Whitelists table name
    private static final String TABLE_WHITELISTS = "whitelists";

    // Blocked Call table name
    private static final String TABLE_BLOCKCALL = "blockcall";

    // Blocked Sms table name
    private static final String TABLE_BLOCKSMS = "blocksms";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    /**
     * Column order here fixes the positions the read methods use: 0 is id, 1 is name, 2 is
     * phone_number. INTEGER PRIMARY KEY makes id the rowid, so SQLite assigns it when an insert
     * leaves it out. phone_number has no UNIQUE constraint, so one number can be stored twice
     * under different ids.
     */
    String createContactsSql = "CREATE TABLE " + TABLE_CONTACTS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_PH_NO + " TEXT)";

    /**
     * Same layout as contacts, which lets all four tables share the column keys and the positional
     * reads.
     */
    String createWhitelistsSql = "CREATE TABLE " + TABLE_WHITELISTS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_PH_NO + " TEXT)";

    String createBlockcallSql = "CREATE TABLE " + TABLE_BLOCKCALL + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_PH_NO + " TEXT)";

    String createBlocksmsSql = "CREATE TABLE " + TABLE_BLOCKSMS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_PH_NO + " TEXT)";


    /**
     * The file and tables are created on the first getWritableDatabase call, not here.
     */
    public BlockerDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created, so editing these statements alone leaves
        // existing installs unchanged unless DATABASE_VERSION is raised.
        db.execSQL(createContactsSql);
        db.execSQL(createWhitelistsSql);
        db.execSQL(createBlockcallSql);
        db.execSQL(createBlocksmsSql);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Every table is dropped whatever oldVersion and newVersion are, so any upgrade starts
        // from empty lists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WHITELISTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKCALL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKSMS);

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    void insertContact(BlockedNumber number) {
        // Only name and number are written; any id on the argument is ignored and SQLite picks a
        // new one. A null name or number is stored as NULL. insert returns -1 on failure instead
        // of throwing, and that result is not read.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // put name, number
        values.put(KEY_NAME, number.getName());
        values.put(KEY_PH_NO, number.getNumber());

        // insert values
        db.insert(TABLE_CONTACTS, null, values);

        // close database connection
        db.close();
    }

    // Getting all contacts
    public List<BlockedNumber> getContacts() {
        // Returns an empty list, never null, when the table has no rows.
        List<BlockedNumber> contactList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        // The reads below go by position, relying on SELECT * returning columns in creation order.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to BlockedNumbers list
        if (cursor.moveToFirst()) {
            do {
                BlockedNumber contact = new BlockedNumber();
                // id holds integer rowids, so its text parses as long as ids stay within int
                // range.
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setNumber(cursor.getString(2));
                // Adding Blocked Number to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Deleting single contact
    public void deleteContact(BlockedNumber blockedNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on id alone; name and number are ignored, and an id with no matching row deletes
        // nothing, without error.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(blockedNumber.getId())});
        db.close();
    }

    // Adding new whitelist number
    void insertWhitelist(BlockedNumber number) {
        // Same rules as insertContact, applied to the whitelists table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // put name, number
        values.put(KEY_NAME, number.getName());
        values.put(KEY_PH_NO, number.getNumber());

        // insert values
        db.insert(TABLE_WHITELISTS, null, values);

        // close database connection
        db.close();
    }

    // Getting All whitelist Contacts
    public List<BlockedNumber> getWhitelists() {
        // Same rules as getContacts: empty list on no rows, positional column reads.
        List<BlockedNumber> whitelistList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WHITELISTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockedNumber whitelist = new BlockedNumber();
                whitelist.setId(Integer.parseInt(cursor.getString(0)));
                whitelist.setName(cursor.getString(1));
                whitelist.setNumber(cursor.getString(2));
                // Adding Blocked Number to list
                whitelistList.add(whitelist);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return whitelistList;
    }

    // Deleting single whitelist number
    public void deleteWhitelist(BlockedNumber blockedNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_WHITELISTS, KEY_ID + " = ?",
                new String[]{String.valueOf(blockedNumber.getId())});
        db.close();
    }

    // Adding new blocked call number
    void insertBlockedCall(BlockedNumber number) {
        // Same rules as insertContact, applied to the blockcall table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // put name, number
        values.put(KEY_NAME, number.getName());
        values.put(KEY_PH_NO, number.getNumber());

        // insert values
        db.insert(TABLE_BLOCKCALL, null, values);

        // close database connection
        db.close();

    }

    // Getting All Blocked Call Contacts
    public List<BlockedNumber> getBlockedCalls() {
        List<BlockedNumber> blockedCallList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BLOCKCALL;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockedNumber blockedCall = new BlockedNumber();
                blockedCall.setId(Integer.parseInt(cursor.getString(0)));
                blockedCall.setName(cursor.getString(1));
                blockedCall.setNumber(cursor.getString(2));
                // Adding Blocked Number to list
                blockedCallList.add(blockedCall);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return blockedCallList;
    }

    // Deleting single blocked call number
    public void deleteBlockedCall(BlockedNumber blockedNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BLOCKCALL, KEY_ID + " = ?",
                new String[]{String.valueOf(blockedNumber.getId())});
        db.close();
    }

    // Adding new blocked sms number
    void insertBlockedSms(BlockedNumber number) {
        // Same rules as insertContact, applied to the blocksms table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // put name, number
        values.put(KEY_NAME, number.getName());
        values.put(KEY_PH_NO, number.getNumber());

        // insert values
        db.insert(TABLE_BLOCKSMS, null, values);

        // close database connection
        db.close();
    }

    // Getting All Blocked Sms Contacts
    public List<BlockedNumber> getBlockedSms() {
        List<BlockedNumber> blockedSmsList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BLOCKSMS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockedNumber blockedSms = new BlockedNumber();
                blockedSms.setId(Integer.parseInt(cursor.getString(0)));
                blockedSms.setName(cursor.getString(1));
                blockedSms.setNumber(cursor.getString(2));
                // Adding Blocked Number to list
                blockedSmsList.add(blockedSms);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return blockedSmsList;
    }

    // Deleting single blocked sms number
    public void deleteBlockedSms(BlockedNumber blockedNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BLOCKSMS, KEY_ID + " = ?",
                new String[]{String.valueOf(blockedNumber.getId())});
        db.close();
    }
}
