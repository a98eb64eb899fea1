/*
 * Provides a content provider for Robolectric tests that serves fixed device rows for the call
 * log, contacts and SMS inbox. A test calls install to clear the static tables and register this
 * class under the three authorities, then adds rows with add. query picks a table from the URI and
 * returns that table's rows in insertion order. The phone_lookup case instead returns each name
 * whose stored number equals the URI's last segment. The tables are static fields, so every
 * registered instance reads the same rows.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's call log, contacts and SMS inbox for a test: rows are kept per table (the
 * authority, or for contacts the first path segment) and served as a MatrixCursor.
 */
public class DeviceData extends ContentProvider {
    static final Map<String, String[]> COLUMNS = new HashMap<>();
    /**
     * Each row must follow its table's column order in COLUMNS; for example, a call_log row is
     * name, number, type, date, duration.
     */
    static final Map<String, List<Object[]>> ROWS = new HashMap<>();
    /**
     * Holds the sort order of the latest query so tests can check how a screen asked for its rows;
     * install resets it to null.
     */
    static String lastSortOrder;

    static {
        COLUMNS.put("call_log", new String[]{"name", "number", "type", "date", "duration"});
        COLUMNS.put("data", new String[]{"display_name", "data1"});
        COLUMNS.put("sms", new String[]{"_id", "address", "body"});
    }

    /** Empties every table and registers the provider for the three authorities. */
    static void install() {
        ROWS.clear();
        lastSortOrder = null;
        for (String authority : new String[]{"call_log", "com.android.contacts", "sms"}) {
            Robolectric.setupContentProvider(DeviceData.class, authority);
        }
    }

    static void add(String table, Object... row) {
        ROWS.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        lastSortOrder = sortOrder;
        // All contacts URIs share one authority, so their first path segment (data or
        // phone_lookup) names the table; call_log and sms each map straight to one table.
        String table = uri.getAuthority().equals("com.android.contacts") ? uri.getPathSegments().get(0) : uri.getAuthority();
        if (table.equals("phone_lookup")) {
            MatrixCursor names = new MatrixCursor(new String[]{"display_name"});
            for (Object[] row : ROWS.getOrDefault("data", List.of())) {
                // The comparison is exact string equality against the decoded last segment, with
                // no formatting removed from either side.
                if (row[1].equals(uri.getLastPathSegment())) {
                    names.addRow(new Object[]{row[0]});
                }
            }
            return names;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS.get(table));
        // Rows are added by reference in the order tests stored them, so a cursor yields them in
        // that order.
        for (Object[] row : ROWS.getOrDefault(table, List.of())) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not backed by the tables: insert returns null, and delete and update report zero
     * rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
