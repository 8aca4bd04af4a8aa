package unnamed;

public class TipItem extends BaseRecord {
    public String infoText;
    public String titleText;
    public int number= 0;
    public String extra;
    public String description;

    public TipItem() {

    }

    /**
     * This constructor always leaves extra null. number is 0 unless set.
     */
    public TipItem(String infoText, String titleText, int number, String description) {
        this.infoText = infoText;
        this.titleText = titleText;
        this.number = number;
        this.extra = null;
        this.description = description;
    }
}
