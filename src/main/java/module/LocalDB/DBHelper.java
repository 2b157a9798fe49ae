/*
 * Loads quiz content from the prepackaged database and turns rows into bean objects. Each cursorTo
 * method maps the current cursor row to one bean, turning text columns that name resources into
 * drawable or raw resource ids from the app package. The list methods walk a whole cursor through
 * these mappers and then close it. The audio lookups for a level read one column of the assets
 * table and return 0 when nothing matches.
 */
package module.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import module.Preferences;
import module.bean.CategoryDetail;
import module.bean.LevelDetail;
import module.bean.QuestionDetail;

/**
 * Reads the prepackaged asset database through SQLiteAssetHelper. Obtain it with getInstance and
 * call open() before any method that uses the db field. getMaxQuestionId and getLevelInCategory
 * open their own readable handle instead.
 */
public class DBHelper extends SQLiteAssetHelper {

    /**
     * Table names are the simple names of the Tables enums, so TABLE_QUESTIONS is "TQuestions";
     * the database file must contain tables with exactly these names.
     */
    public static final String TABLE_LEVEL = Tables.TLevel.class.getSimpleName();
    public static final String TABLE_CATEGORY = Tables.TCategory.class.getSimpleName();
    public static final String TABLE_QUESTIONS = Tables.TQuestions.class.getSimpleName();
    public static final String TABLE_QUESTIONS_ASSETS = Tables.TQuestion_Assets.class.getSimpleName();
    private SQLiteDatabase db;
    private static final String DB_NAME = "basaa_visual_dico_demo.db";
    private static final int DB_VERSION = 1;
    private Context mContext;
    /**
     * Shared instance, created on the first getInstance call; the context passed then becomes
     * mContext for every resource lookup.
     */
    private static DBHelper dbHelper;


    public DBHelper(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.mContext = context;
        // Asks SQLiteAssetHelper to overwrite the database with the asset copy, rather than run
        // upgrade scripts, for upgrades from any version up to 1.
        setForcedUpgradeVersion(1);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

    }


    /**
     * Creates the instance only once; the context from that first call is the one kept, and later
     * calls return the same object whatever context they pass.
     */
    public static DBHelper getInstance(Context ctx) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(ctx, DB_NAME, null, DB_VERSION);
        }
        return dbHelper;
    }

    public void open() {
        // Reads through the static instance, which is this same object when it was obtained from
        // getInstance.
        this.db = dbHelper.getWritableDatabase();
    }

    @Override
    public void close() {
        // Only the handle stored by open() is closed; the check skips the call when open() was
        // never made.
        if (db != null) {
            this.db.close();
        }
    }


    /**
     * Reads columns by name, so column order in the table does not matter, but each named column
     * must exist. getIdentifier returns 0 when no resource has the stored name, so a missing file
     * gives id 0 rather than an error.
     */
    public QuestionDetail cursorToQuestion(Cursor cursor) {
        QuestionDetail question = new QuestionDetail();
        question.questions_id = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.questions_id.name()));
        question.basaa_name = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.basaa_name.name()));
        question.english_name = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.english_name.name()));
        question.french_name = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.french_name.name()));
        question.category_id = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.category_id.name()));
        question.level_id = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.level_id.name()));
        question.name_option1 = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.name_option1.name()));
        question.name_option2 = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.name_option2.name()));
        question.name_option3 = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.name_option3.name()));
        question.assets_id = cursor.getInt(cursor.getColumnIndex(Tables.TQuestions.assets_id.name()));
        question.description = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.description.name()));
        String res = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.audio.name()));

        // The audio column holds a raw resource name; a stored name such as "dog" resolves to the
        // id of res/raw/dog in this package.
        question.audio = mContext.getResources().getIdentifier(res, "raw", mContext.getPackageName());

        res = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.image.name()));
        question.image = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());

        res = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.img_option1.name()));
        question.img_option1 = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());
        res = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.img_option2.name()));
        question.img_option2 = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());
        res = cursor.getString(cursor.getColumnIndex(Tables.TQuestions.img_option3.name()));
        question.img_option3 = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());
        return question;
    }

    public List<QuestionDetail> getQuestionList(String category, String level) {
        Log.e("Data For test", "Cat " + category + " level " + level);

        List<QuestionDetail> questionList = new ArrayList<>();
        Preferences preferences = new Preferences();
        // Level and category are spliced in as unquoted SQL text, so callers pass numeric ids: "2"
        // and "5" give level_id = 2 AND category_id = 5.
        String sql = "select * from " + TABLE_QUESTIONS + " WHERE " + Tables.TQuestions.level_id.name() + " = " + level + " AND " + Tables.TQuestions.category_id.name() + " = " + category;
        // Rows come back in random order unless the removeRandomeQuestion preference is set, in
        // which case no ORDER BY is added.
        if (!preferences.getbool(mContext, "removeRandomeQuestion")) {
            sql = sql + " ORDER BY RANDOM() ";
        }

        Cursor cursor = db.rawQuery(sql, null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuestionDetail data = cursorToQuestion(cursor);
            Log.d("Question ", data.toString());
            questionList.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        Log.e("Data Size ", "" + questionList.size());
        return questionList;
    }

    public List<QuestionDetail> getQuestionList() {
        List<QuestionDetail> questionList = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from " + TABLE_QUESTIONS, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuestionDetail data = cursorToQuestion(cursor);
            Log.d("Question ", data.toString());
            questionList.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        Log.e("Data Size ", "" + questionList.size());
        return questionList;
    }

    public int getMaxQuestionId() {
        // MAX over an empty table still yields one row holding NULL, which getInt reads as 0;
        // otherwise the result is the highest id, so ids 1 to 40 give 40.
        Cursor cur = this.getReadableDatabase().rawQuery("SELECT MAX (" + Tables.TQuestions.questions_id.name() + ") FROM " + TABLE_QUESTIONS, null);
        int countMax = 0;
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            countMax = cur.getInt(0);
        }
        if (cur != null) {
            cur.close();
        }
        return countMax;
    }

    public List<LevelDetail> getLevelList(String category) {
        List<LevelDetail> levelList = new ArrayList<LevelDetail>();

        // The category is spliced in unquoted, as in getQuestionList, so a numeric id is expected.
        Cursor cursor = db.rawQuery("select * from " + TABLE_LEVEL + " WHERE  " + Tables.TLevel.category_id.name() + "=" + category, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LevelDetail data = cursorToLevel(cursor);
            levelList.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return levelList;
    }

    /**
     * Returns every level, across all categories.
     */
    public List<LevelDetail> getLevelList() {
        List<LevelDetail> levelList = new ArrayList<LevelDetail>();

        Cursor cursor = db.rawQuery("select * from " + TABLE_LEVEL, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LevelDetail data = cursorToLevel(cursor);
            levelList.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return levelList;
    }

    public LevelDetail cursorToLevel(Cursor cursor) {
        LevelDetail level = new LevelDetail();
        level.level_id = cursor.getString(cursor.getColumnIndex(Tables.TLevel.level_id.name()));
        level.level_name = cursor.getString(cursor.getColumnIndex(Tables.TLevel.level_name.name()));
        // The image column stores a drawable name, resolved to an id the same way as in
        // cursorToQuestion.
        String res = cursor.getString(cursor.getColumnIndex(Tables.TLevel.image.name()));
        level.image = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());
        return level;
    }

    /**
     * Finds the introductory audio for the assets row whose assets_id equals level_id and returns
     * its raw resource id, or 0 when no row matches or the name has no resource.
     */
    public int getWhatIsThisLanguageForLevel(String level_id) {
        int soundId = 0;
        String soundName = null;
        // assets_id is used here without name(), but it still yields the column name because an
        // enum's toString returns its name.
        String query = "SELECT " + Tables.TQuestion_Assets.introductory_question.name() + " FROM " + TABLE_QUESTIONS_ASSETS + " WHERE " + Tables.TQuestion_Assets.assets_id + " = " + level_id;
        Cursor cur = db.rawQuery(query, null);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            soundName = cur.getString(0);
            soundId = mContext.getResources().getIdentifier(soundName, "raw", mContext.getPackageName());
        }
        if (cur != null)
            cur.close();


        return soundId;
    }

    /**
     * Same lookup as getWhatIsThisLanguageForLevel, but for the wrong-answer audio column.
     */
    public int getWrongForLevel(String level_id) {
        int soundId = 0;
        String soundName = null;
        String query = "SELECT " + Tables.TQuestion_Assets.audio_for_wrong_ans.name() + " FROM " + TABLE_QUESTIONS_ASSETS + " WHERE " + Tables.TQuestion_Assets.assets_id + " = " + level_id;
        Cursor cur = db.rawQuery(query, null);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            soundName = cur.getString(0);
            soundId = mContext.getResources().getIdentifier(soundName, "raw", mContext.getPackageName());
        }
        if (cur != null)
            cur.close();

        return soundId;
    }

    /**
     * Same lookup again, for the right-answer audio column.
     */
    public int getRightAudioForLevel(String level_id) {
        int soundId = 0;
        String soundName = null;
        String query = "SELECT " + Tables.TQuestion_Assets.audio_for_right_ans.name() + " FROM " + TABLE_QUESTIONS_ASSETS + " WHERE " + Tables.TQuestion_Assets.assets_id + " = " + level_id;
        Cursor cur = db.rawQuery(query, null);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            soundName = cur.getString(0);
            soundId = mContext.getResources().getIdentifier(soundName, "raw", mContext.getPackageName());
        }
        if (cur != null)
            cur.close();
        return soundId;
    }

    /**
     * Maps a category bean to column values for an insert; the image field goes in exactly as the
     * bean holds it.
     */
    public ContentValues contentValueForCategory(CategoryDetail category) {
        ContentValues values = new ContentValues();
        values.put(Tables.TCategory.category_id.name(), category.category_id);
        values.put(Tables.TCategory.name.name(), category.name);
        values.put(Tables.TCategory.image.name(), category.image);
        return values;
    }

    /**
     * Writes through the handle passed in rather than the db field, so it does not depend on
     * open(); each insert's result is ignored.
     */
    public void insertCategory(List<CategoryDetail> data, SQLiteDatabase db) {
        for (int i = 0; i < data.size(); i++) {
            ContentValues values = contentValueForCategory(data.get(i));
            db.insert(TABLE_CATEGORY, null, values);
        }
    }

    public CategoryDetail cursorToCategory(Cursor cursor) {
        CategoryDetail category = new CategoryDetail();
        category.category_id = cursor.getString(cursor.getColumnIndex(Tables.TCategory.category_id.name()));
        category.name = cursor.getString(cursor.getColumnIndex(Tables.TCategory.name.name()));
        String res = cursor.getString(cursor.getColumnIndex(Tables.TCategory.image.name()));
        category.image = mContext.getResources().getIdentifier(res, "drawable", mContext.getPackageName());
        return category;
    }

    /**
     * Returns every category row as a bean, in the order the query yields them.
     */
    public List<CategoryDetail> getCategoryList() {
        List<CategoryDetail> categoryList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_CATEGORY, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            categoryList.add(cursorToCategory(cursor));
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return categoryList;
    }

    /**
     * Returns the same value as getMaxQuestionId: the highest questions_id, or 0 for an empty
     * table.
     */
    public int getLevelInCategory() {
        Cursor cur = this.getReadableDatabase().rawQuery("SELECT MAX (" + Tables.TQuestions.questions_id.name() + ") FROM " + TABLE_QUESTIONS, null);
        int countMax = 0;
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            countMax = cur.getInt(0);
        }
        if (cur != null) {
            cur.close();
        }
        return countMax;
    }


}
