// Stand-in for Android's media provider (authority "media"), a part of the phone's system that
// Robolectric lacks; tests and the start register it with Robolectric, so it is not in the manifest.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;

/**
 * Serves content://media/external/images/media and its rows /#, backed by an in-memory SQLite
 * table "images". Selections, arguments and sort orders run as the caller gives them.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/images/media", IMAGES);
        MATCHER.addURI("media", "external/images/media/#", IMAGE);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (rowId(uri) != null) {
            throw new IllegalArgumentException("Insert into a row: " + uri);
        }
        long id = db.insertOrThrow(TABLE, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    /** As on a phone, a deleted row takes its file with it. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor rows = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        while (rows.moveToNext()) {
            new File(rows.getString(0)).delete();
        }
        rows.close();
        return db.delete(TABLE, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return rowId(uri) == null ? "vnd.android.cursor.dir/image" : "vnd.android.cursor.item/image";
    }

    /** A /# uri adds "_id=?" before the caller's selection, and its id before the caller's args. */
    private static String where(Uri uri, String selection) {
        return rowId(uri) == null ? selection : DatabaseUtils.concatenateWhere("_id=?", selection);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = rowId(uri);
        if (id == null) {
            return selectionArgs;
        }
        return selectionArgs == null ? new String[]{id} : DatabaseUtils.appendSelectionArgs(new String[]{id}, selectionArgs);
    }

    /** The row id of a /# uri, null for the whole table; other uris are refused. */
    private static String rowId(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
                return null;
            case IMAGE:
                return uri.getLastPathSegment();
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }
}
