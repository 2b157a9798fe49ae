/*
 * Holds a title, a url and an int image, all three set by the constructor.
 */
package module.bean;

public class Portfolio {
    public String title;
    public String url;
    public int imageName;
    public Portfolio(String title, String url, int imageName)
    {
        this.title = title;
        this.url = url;
        this.imageName=imageName;
    }
}
