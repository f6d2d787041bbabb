/*
 * Serves contact queries for the tests and the start command from an in-memory SQLite table.
 * register fills the table and installs this provider under the contacts authority. query passes
 * each request's projection, selection, arguments and sort straight to that table, and the write
 * methods change nothing.
 */
package app.tortatro.callervault;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** Contacts provider for the tests and the start command: phone rows (display_name, data1) in SQLite. */
public class CoreContacts extends ContentProvider {
    /**
     * Each register call replaces this database, so rows from an earlier call are gone, and
     * register must run before any query.
     */
    static SQLiteDatabase db;

    /** Rows as "Name=number"; an empty number gives a row without a number. */
    public static void register(String... rows) {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phone (display_name TEXT, data1 TEXT)");
        for (String row : rows) {
            // The row is split at the first '=' only, so "Bob=" gives an empty number part that is
            // stored as null. Every row must contain '=' or nameNumber[1] does not exist.
            String[] nameNumber = row.split("=", 2);
            ContentValues v = new ContentValues();
            v.put("display_name", nameNumber[0].trim());
            v.put("data1", nameNumber[1].isBlank() ? null : nameNumber[1].trim());
            db.insert("phone", null, v);
        }
        // The provider is installed after the table is filled, so its first query already sees
        // every row.
        Robolectric.setupContentProvider(CoreContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("phone", projection, selection, args, null, null, sortOrder);
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
