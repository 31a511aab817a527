package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the phone's contacts provider (authority "contacts"), which Robolectric lacks. It
 * keeps people (an _id, a name and a photo in the column "data") in SQLite and answers only what
 * the app and android.provider.Contacts.People call: adding a person, the members of the system
 * group "Contacts" (every person kept here), and a person's photo, read and written.
 * Register it with Robolectric.setupContentProvider(ContactsProvider.class, "contacts").
 */
public class ContactsProvider extends ContentProvider {
    private static final int PEOPLE = 1;
    private static final int MEMBERS = 2;
    private static final int PHOTO = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI("contacts", "people", PEOPLE);
        MATCHER.addURI("contacts", "groups/system_id/Contacts/members", MEMBERS);
        MATCHER.addURI("contacts", "people/#/photo", PHOTO);
    }
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE people (_id INTEGER PRIMARY KEY, name TEXT, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (MATCHER.match(uri)) {
        case MEMBERS:
            // Every stored person counts as a member here, unlike the real provider, which lists
            // only the people in that group.
            return db.query("people", projection == null ? new String[] {"_id", "name"} : projection,
                    null, null, null, null, sortOrder);
        case PHOTO:
            return db.query("people", projection, "_id=?", personId(uri), null, null, null);
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != PEOPLE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insert("people", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != PHOTO) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.update("people", values, "_id=?", personId(uri));
    }

    private static String[] personId(Uri uri) {
        return new String[] {uri.getPathSegments().get(1)};
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletion always throws here, where the real provider deletes rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
