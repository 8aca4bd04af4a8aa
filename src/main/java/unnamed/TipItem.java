/*
 * A plain record for one tip: a title, title text, number, description and an extra field that the
 * four-argument constructor sets to null. number defaults to 0.
 */
package unnamed;

public class TipItem extends BaseRecord {
    public String title;
    public String titleText;
    public int number= 0;
    public String extra;
    public String description;

    public TipItem() {

    }

    public TipItem(String title, String titleText, int number, String description) {
        this.title = title;
        this.titleText = titleText;
        this.number = number;
        this.extra = null;
        this.description = description;
    }
}
