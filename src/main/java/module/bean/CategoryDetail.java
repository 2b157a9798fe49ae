/*
 * Mutable data holder for a category: an int image plus three string fields.
 */
package module.bean;

public class CategoryDetail {
    public int image;
    public String category_id;
    public String name;
    public String level;
}
