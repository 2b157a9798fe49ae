/*
 * Holds a category id, a classic score, a timer score and a flag string, all set together by the
 * constructor and read through getters, though the fields are also public.
 */
package module.bean;

public class ScoreDetails {
    public int cat_id;
    public int score_classic;
    public int score_timer;
    public String flag;

    public ScoreDetails(int cat_id, int score_classic, int score_timer, String flag) {
        this.cat_id = cat_id;
        this.score_classic = score_classic;
        this.score_timer = score_timer;
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getScore_classic() {
        return score_classic;
    }

    public int getScore_timer() {
        return score_timer;
    }
}
