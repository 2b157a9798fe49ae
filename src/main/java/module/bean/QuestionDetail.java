/*
 * Data holder for one question: ids, int audio and image fields, three name options and three
 * image options, a description and three language names.
 */
package module.bean;

import java.io.Serializable;

/**
 * Serializable works here because every field is a primitive or a String.
 */
public class QuestionDetail implements Serializable {
    public int audio;
    public int image;
    public int assets_id;
    public String questions_id;
    public String category_id;
    public String level_id;
    public String name_option1;
    public String name_option2;
    public String name_option3;
    public String description;
    public int img_option1;
    public int img_option2;
    public int img_option3;
    public String basaa_name;
    public String french_name;
    public String english_name;
}
