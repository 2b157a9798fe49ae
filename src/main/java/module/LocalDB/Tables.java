/*
 * Describes the database schema as enums. Each table is one enum whose simple name is the table
 * name, each constant's name is a column name, and its string is that column's SQL type. DBHelper
 * builds its queries from name(), and print() joins name and type into a column definition.
 */
package module.LocalDB;

public class Tables {

    /**
     * For example, TCategory.category_id.print() returns "category_id INTEGER PRIMARY KEY".
     */
    public enum TCategory {

        category_id("INTEGER PRIMARY KEY"),
        name("text"),
        image("TEXT");
        /**
         * SQL type text for the column, returned by type() and appended by print().
         */
        private String dbType;

        private TCategory(String dbtype) {
            this.dbType = dbtype;
        }

        public String type() {
            return dbType;
        }

        public String print() {
            return name() + " " + type();
        }

    }



    /**
     * cursorToLevel reads only level_id, level_name and image from this table.
     */
    public enum TLevel {

        level_id("INTEGER PRIMARY KEY"),
        category_id("INTEGER"),
        level_name("text"),
        image("INTEGER"),
        introductory_question("TEXT"),
        audio_for_right_ans("TEXT"),
        audio_for_wrong_ans("TEXT");

        private String dbType;

        private TLevel(String dbtype) {
            this.dbType = dbtype;
        }

        public String type() {
            return dbType;
        }

        public String print() {
            return name() + " " + type();
        }

    }



    public enum TQuestionsMultiImage {
        questions_id("INTEGER PRIMARY KEY"),
        basaa_name("text"),
        english_name("text"),
        french_name("text"),
        level("text"),
        category("text"),
        audio("INTEGER"),
        image("INTEGER"),
        option1("INTEGER"),
        option2("INTEGER"),
        option3("INTEGER");

        private String dbType;

        private TQuestionsMultiImage(String dbtype) {
            this.dbType = dbtype;
        }

        public String type() {
            return dbType;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    /**
     * cursorToQuestion reads every column listed here by name; adding a constant does not add a
     * column to the shipped database.
     */
    public enum TQuestions {
        questions_id("INTEGER PRIMARY KEY"),
        basaa_name("TEXT"),
        english_name("TEXT"),
        french_name("TEXT"),
        category_id("TEXT"),
        level_id("TEXT"),
        audio("TEXT"),
        image("TEXT"),
        name_option1("TEXT"),
        name_option2("TEXT"),
        name_option3("TEXT"),
        img_option1("TEXT"),
        img_option2("TEXT"),
        img_option3("TEXT"),
        description("TEXT"),
        assets_id("INTEGER");

        private String dbType;

        private TQuestions(String dbtype) {
            this.dbType = dbtype;
        }

        public String type() {
            return dbType;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    /**
     * DBHelper matches assets_id against a level id to pick the three audio names for that level.
     */
    public enum TQuestion_Assets {
        assets_id("INTEGER"),
        introductory_question("text"),
        audio_for_right_ans("text"),
        audio_for_wrong_ans("INTEGER");
        private String dbType;

        private TQuestion_Assets(String dbtype) {
            this.dbType = dbtype;
        }

        public String type() {
            return dbType;
        }

        public String print() {
            return name() + " " + type();
        }
    }


}
