/*
 * Stores quiz scores in a private database named vocabulary, holding one score table whose rows
 * are identified by category, level and mode. DbHelper creates the table on first use. open() must
 * run before any other method, because they all use the handle it stores in odb. Callers insert a
 * row once, then update or delete it by the same category, level and mode triple, and read rows
 * back as cursors which they close.
 */
package module.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDB {

    public static final String KEY_CAT = "cat";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MODE = "mode";
    private SQLiteDatabase odb;
    private DbHelper dbh;
    private final Context ourContext;
    /**
     * IF NOT EXISTS lets the statement run again without error on an existing table, which
     * recreate_table relies on.
     */
    private static final String USER_MASTER_CREATE = "CREATE TABLE IF NOT EXISTS score(_id INTEGER PRIMARY KEY,cat VARCHAR(50),level VARCHAR(50),score INTEGER(50),mode VARCHAR(50))";

    public static final String KEY_ROWID = "_id";
    private static final String DATABASE_NAME = "vocabulary";
    private static final String DATABASE_TABLE = "score";
    private static final int DATABASE_VERSION = 1;

    private static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(USER_MASTER_CREATE);
        }

        /**
         * Left empty, so a version change keeps the existing table and its rows untouched.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public ScoreDB(Context c) {
        ourContext = c;
        dbh = new DbHelper(ourContext);
    }

    public ScoreDB open() throws SQLException {
        odb = dbh.getWritableDatabase();
        return this;
    }

    /**
     * Closes through the helper, which also closes the handle that open() stored.
     */
    public void close() {
        dbh.close();
    }

    public long insertmaster(String cat, String level, int score, String mode)
            throws SQLException {
        ContentValues cv = new ContentValues();
        cv.put(KEY_CAT, cat);
        cv.put(KEY_LEVEL, level);
        cv.put(KEY_SCORE, score);
        cv.put(KEY_MODE, mode);
        // Returns the new row id, or -1 if the insert fails.
        return odb.insert(DATABASE_TABLE, null, cv);
    }

    /**
     * Rewrites every row matching the cat, level and mode triple; when none matches, nothing
     * changes and no row is added, so a first score has to go through insertmaster.
     */
    public void updateRow(String cat, String level,int score,String mode) {
        ContentValues values = new ContentValues();
        values.put(KEY_CAT, cat);
        values.put(KEY_LEVEL, level);
        values.put(KEY_SCORE, score);
        values.put(KEY_MODE, mode);

        try {
            odb.update(DATABASE_TABLE, values, KEY_CAT
                    + "=? AND " + KEY_LEVEL + "=? AND " + KEY_MODE + "=?", new String[]{cat, level, mode});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean delete() {
        // Deletes every row and returns true only if at least one existed.
        return odb.delete(DATABASE_TABLE, null, null) > 0;
    }

    public void deleteUserData(String cat, String level, String mode) {
        // values are bound as text, a null becomes the text "null"
        String[] args = new String[]{String.valueOf(cat), String.valueOf(level), String.valueOf(mode)};
        String sqlQuery = "SELECT *FROM " + DATABASE_TABLE + " WHERE " + KEY_CAT + "=?"
                + " AND " + KEY_LEVEL + "=?"
                + " AND " + KEY_MODE + "=?";
        // The count decides whether the delete runs; when nothing matches, the method returns
        // without writing.
        Cursor cur = odb.rawQuery(sqlQuery, args);
        int count = cur.getCount();
        cur.close();
        if (count > 0) {
            String sqlquery = "DELETE FROM " + DATABASE_TABLE + " WHERE " + KEY_CAT + "=?"
                    + " AND " + KEY_LEVEL + "=?"
                    + " AND " + KEY_MODE + "=?";
            odb.execSQL(sqlquery, args);
        }

    }


    public Cursor getAllTitles() {
        Cursor cursor = null;

        try {
            cursor = odb.rawQuery("select * from "
                    + DATABASE_TABLE, null);
        } catch (Exception e) {
            // If the select fails, for example because the table is missing, the table is created
            // and an empty cursor over it is returned.
            cursor = recreate_table("select * from " + DATABASE_TABLE);
        }

        return cursor;
    }

    public Cursor recreate_table(String query) {

        odb.execSQL(USER_MASTER_CREATE);
        Cursor cursor = odb.rawQuery("select * from "
                + DATABASE_TABLE, null);
        return cursor;
    }


    public Cursor getallCols(String cat) throws SQLException {
        Cursor cu = odb.query(DATABASE_TABLE, new String[]{KEY_CAT, KEY_LEVEL, KEY_SCORE}, null, null, null, null, null);
        Log.e("getallcols zmv", "opening successfull");
        return cu;
    }

    public Cursor getColsById(String cat, String level, String mode) throws SQLException {
        Cursor c = odb.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_CAT, KEY_LEVEL, KEY_SCORE, KEY_MODE}, KEY_CAT + "=? AND " + KEY_LEVEL + "=? AND " + KEY_MODE + "=?", new String[]{cat, level, mode}, null, null, null, null);

        if (c != null) {
            // Positions the cursor on the first match; with no match it stays after the last row,
            // so callers check getCount before reading.
            c.moveToFirst();
        }
        return c;
    }


}
