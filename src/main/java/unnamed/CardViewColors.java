/*
 * Holds four fixed int constants named for card view light and dark backgrounds and shadow start
 * and end colors.
 */
package unnamed;

public final class CardViewColors {

    public static final int cardview_light_background = 2131099714;
    public static final int cardview_dark_background = 2131099713;
    public static final int cardview_shadow_start_color = 2131099716;
    public static final int cardview_shadow_end_color = 2131099715;
}
