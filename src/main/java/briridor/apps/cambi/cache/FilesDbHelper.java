/*
 * Opens the SQLite database files.db at schema version 1 and, on first creation, builds a files
 * table keyed by path, with thumb, orig and params as text columns.
 */
package briridor.apps.cambi.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FilesDbHelper extends SQLiteOpenHelper {
    private static final String[] originColumns = {"orig"};

    public FilesDbHelper(Context ctx) {
        super(ctx, "files.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder("CREATE TABLE files (");
        sb.append("path TEXT  PRIMARY KEY ,");
        sb.append("thumb TEXT ,");
        sb.append("orig TEXT ,");
        sb.append("params TEXT );");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Synchronized on the helper, so threads sharing one instance open or fetch the database one
     * at a time.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

}
