/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric lacks: raw
 * contacts, their data rows and groups in SQLite, with the contacts and data views the app's queries read. Each
 * raw contact is its own aggregate contact (contact id = raw contact id, lookup key = that id). Only the URIs and
 * columns the app uses: raw_contacts (and /#), data, data/phones, groups, contacts (filtered by the account_name
 * and account_type query parameters), contacts/<id>/data (that contact's data rows) and contacts/lookup/<key>.
 * A delete removes the rows. Every change notifies the contacts URI; a batch is one transaction with one
 * notification at its end.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider
{
    private static final int RAW_CONTACTS = 1, RAW_CONTACT = 2, DATA = 3, PHONES = 4, GROUPS = 5, CONTACTS = 6, LOOKUP = 7, CONTACT_DATA = 8;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static
    {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "groups", GROUPS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        // Only the bare lookup key matches here; the platform provider also takes a lookup URI
        // with the contact id appended after the key.
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", LOOKUP);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/data", CONTACT_DATA);
    }

    private SQLiteDatabase mDatabase;
    private Thread mBatchThread;

    /** Registers a new, empty provider for com.android.contacts. */
    public static ContactsProviderStandIn install()
    {
        return Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate()
    {
        mDatabase = new SQLiteOpenHelper(getContext(), null, null, 1)
        {
            @Override
            public void onCreate(SQLiteDatabase db)
            {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_name TEXT, account_type TEXT, sourceid TEXT, starred INTEGER DEFAULT 0,"
                        + " custom_ringtone TEXT, dirty INTEGER DEFAULT 0, version INTEGER DEFAULT 1,"
                        + " deleted INTEGER DEFAULT 0, raw_contact_is_read_only INTEGER DEFAULT 0,"
                        + " sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                        + " mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT)");
                db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, sourceid TEXT,"
                        + " account_name TEXT, account_type TEXT, title TEXT, group_is_read_only INTEGER DEFAULT 0,"
                        + " group_visible INTEGER DEFAULT 0)");
                // The display name: the name row's own, else its given and family names.
                db.execSQL("CREATE VIEW raw_contacts_view AS SELECT r.*, (SELECT COALESCE(d.data1,"
                        + " TRIM(COALESCE(d.data2, '') || ' ' || COALESCE(d.data3, ''))) FROM data d"
                        + " WHERE d.raw_contact_id = r._id AND d.mimetype = '"
                        + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "') AS display_name"
                        + " FROM raw_contacts r");
                db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name,"
                        + " CAST(contact_id AS TEXT) AS lookup, account_name, account_type FROM raw_contacts_view");
                db.execSQL("CREATE VIEW data_view AS SELECT d.*, r.contact_id, r.display_name,"
                        + " CAST(r.contact_id AS TEXT) AS lookup FROM data d JOIN raw_contacts_view r ON r._id = d.raw_contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        List<String> conditions = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String view;
        switch (MATCHER.match(uri))
        {
            case RAW_CONTACTS:
                view = "raw_contacts_view";
                break;
            case DATA:
                view = "data_view";
                break;
            case PHONES:
                view = "data_view";
                conditions.add("mimetype = ?");
                args.add(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                break;
            case CONTACT_DATA:
                view = "data_view";
                conditions.add("contact_id = ?");
                args.add(uri.getPathSegments().get(1));
                break;
            case GROUPS:
                view = "groups";
                break;
            case CONTACTS:
                view = "contacts";
                for (String account : new String[] {ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE})
                {
                    if (uri.getQueryParameter(account) != null)
                    {
                        conditions.add(account + " = ?");
                        args.add(uri.getQueryParameter(account));
                    }
                }
                break;
            default:
                // raw_contacts/# and contacts/lookup URIs end here and throw, though the platform
                // provider answers queries on both.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (selection != null)
        {
            conditions.add("(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return mDatabase.query(view, projection, conditions.isEmpty() ? null : String.join(" AND ", conditions),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        int match = MATCHER.match(uri);
        // The caller_is_syncadapter parameter is ignored and dirty stays 0; the platform provider
        // marks a raw contact dirty when a caller that is not a sync adapter inserts it.
        long id = mDatabase.insertOrThrow(table(match), null, values);
        if (match == RAW_CONTACTS)
        {
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.RawContacts.CONTACT_ID, id);
            mDatabase.update("raw_contacts", contact, "_id = ?", new String[] {String.valueOf(id)});
        }
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Dirty and version are left as they are; the platform provider marks a changed raw
        // contact dirty and raises its version unless the caller is a sync adapter.
        int count = mDatabase.update(table(MATCHER.match(uri)), values, selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int match = MATCHER.match(uri);
        int count;
        if (match == RAW_CONTACT || match == LOOKUP)
        {
            count = mDatabase.delete("raw_contacts", "_id = ?", new String[] {uri.getLastPathSegment()});
        }
        else
        {
            count = mDatabase.delete(table(match), selection, selectionArgs);
        }
        mDatabase.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
        notifyChange();
        return count;
    }

    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException
    {
        mDatabase.beginTransaction();
        mBatchThread = Thread.currentThread();
        try
        {
            ContentProviderResult[] results = super.applyBatch(operations);
            mDatabase.setTransactionSuccessful();
            return results;
        }
        finally
        {
            mDatabase.endTransaction();
            mBatchThread = null;
            notifyChange();
        }
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    private static String table(int match)
    {
        switch (match)
        {
            case RAW_CONTACTS:
                return "raw_contacts";
            case DATA:
                return "data";
            case GROUPS:
                return "groups";
            default:
                throw new IllegalArgumentException("Unsupported URI " + match);
        }
    }

    private void notifyChange()
    {
        if (Thread.currentThread() == mBatchThread) return;
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }
}
