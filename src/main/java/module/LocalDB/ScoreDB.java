package module.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Scores live in their own writable database, separate from the asset database. Nothing in the
 * schema makes (cat, level, mode) unique, so updateRow and deleteUserData act on every matching
 * row.
 */
public class ScoreDB {

    public static final String KEY_COL1 = "cat";
    public static final String KEY_COL2 = "level";
    public static final String KEY_COL3 = "score";
    public static final String KEY_COL4 = "mode";
    private SQLiteDatabase odb;
    private DbHelper dbh;
    private final Context ourContext;
    /**
     * IF NOT EXISTS lets recreate_table run this on an existing database without error.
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
         * Empty, so raising DATABASE_VERSION keeps the existing score table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public ScoreDB(Context c) {
        ourContext = c;
        dbh = new DbHelper(ourContext);
    }

    /**
     * Must be called before any query or write; returns this so calls can be chained.
     */
    public ScoreDB open() throws SQLException {
        odb = dbh.getWritableDatabase();
        return this;
    }

    public void close() {
        dbh.close();
    }

    public long insertmaster(String cat, String level, int score, String mode)
            throws SQLException {
        ContentValues cv = new ContentValues();
        cv.put(KEY_COL1, cat);
        cv.put(KEY_COL2, level);
        cv.put(KEY_COL3, score);
        cv.put(KEY_COL4, mode);
        return odb.insert(DATABASE_TABLE, null, cv);
    }

    /**
     * Matches on cat, level and mode and writes the same values back, so only score changes. If no
     * row matches, nothing is inserted; insertmaster creates the first row. Exceptions are printed
     * and not rethrown.
     */
    public void updateRow(String cat, String level,int score,String mode) {
        ContentValues values = new ContentValues();
        values.put(KEY_COL1, cat);
        values.put(KEY_COL2, level);
        values.put(KEY_COL3, score);
        values.put(KEY_COL4, mode);

        try {
            odb.update(DATABASE_TABLE, values, KEY_COL1
                    + "=? AND " + KEY_COL2 + "=? AND " + KEY_COL4 + "=?", new String[]{cat, level, mode});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean delete() {
        return odb.delete(DATABASE_TABLE, null, null) > 0;
    }

    public void deleteUserData(String cat, String level, String mode) {
        // values are bound as text, a null becomes the text "null"
        String[] args = new String[]{String.valueOf(cat), String.valueOf(level), String.valueOf(mode)};
        String sqlQuery = "SELECT *FROM " + DATABASE_TABLE + " WHERE " + KEY_COL1 + "=?"
                + " AND " + KEY_COL2 + "=?"
                + " AND " + KEY_COL4 + "=?";
        // Count the matches first so the DELETE runs only when at least one row exists.
        Cursor cur = odb.rawQuery(sqlQuery, args);
        int total_cart = cur.getCount();
        cur.close();
        if (total_cart > 0) {
            String sqlquery = "DELETE FROM " + DATABASE_TABLE + " WHERE " + KEY_COL1 + "=?"
                    + " AND " + KEY_COL2 + "=?"
                    + " AND " + KEY_COL4 + "=?";
            odb.execSQL(sqlquery, args);
        }

    }


    /**
     * If the select throws, the table is created and the query runs again.
     */
    public Cursor getAllTitles() {
        Cursor cursor = null;

        try {
            cursor = odb.rawQuery("select * from "
                    + DATABASE_TABLE, null);
        } catch (Exception e) {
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
        // Returns cat, level and score of every row; no filter is applied.
        Cursor cu = odb.query(DATABASE_TABLE, new String[]{KEY_COL1, KEY_COL2, KEY_COL3}, null, null, null, null, null);
        Log.e("getallcols zmv", "opening successfull");
        return cu;
    }

    public Cursor getColsById(String cat, String level, String mode) throws SQLException {
        Cursor c = odb.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_COL1, KEY_COL2, KEY_COL3, KEY_COL4}, KEY_COL1 + "=? AND " + KEY_COL2 + "=? AND " + KEY_COL4 + "=?", new String[]{cat, level, mode}, null, null, null, null);

        // Positions the cursor on the first match. With no match the count is 0, and callers must
        // check it before reading.
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }


}
