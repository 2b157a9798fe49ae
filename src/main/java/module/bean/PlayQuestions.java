package module.bean;

public class PlayQuestions {

    public String rightansSingle; // for only text
    public String wrongAnsSingle1; // for only text
    public String wrongAnsSingle2; // for only text
    public String wrongAnsSingle3; // for only text
    /**
     * An unset image answer reads as zero, which cannot be told apart from an assigned zero.
     */
    public int rightans;  // for image
    public int wrongAns1;  // for image
    public int wrongAns2;  // for image
    public int wrongAns3;  // for image

    public boolean isDouble;
    public int assets_id;
    public int iconImage;
    public int rawAudio;
}
