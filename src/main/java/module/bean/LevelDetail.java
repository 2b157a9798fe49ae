/*
 * Mutable data holder for a level: two int fields and two string fields.
 */
package module.bean;

public class LevelDetail {
    public int image;
    public String level_id;
    public String level_name;
    public int introductory_question;
}
