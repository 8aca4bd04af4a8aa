/*
 * Holds int constants for drawables, one per field name. Every field except
 * common_full_open_on_phone is a compile-time constant set in its declaration, so code that reads
 * it inlines the value. common_full_open_on_phone is assigned in the static block instead, so it
 * is not a constant expression and is read from the class at run time.
 */
package unnamed;

public final class DrawableIds {

    /**
     * A blank static final: Java requires the static block to assign it exactly once before the
     * class finishes initializing.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark = 2131230943;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230944;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230945;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230946;
    public static final int common_google_signin_btn_icon_disabled = 2131230947;
    public static final int common_google_signin_btn_icon_light = 2131230948;
    public static final int common_google_signin_btn_icon_light_focused = 2131230949;
    public static final int common_google_signin_btn_icon_light_normal = 2131230950;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230951;
    public static final int common_google_signin_btn_text_dark = 2131230952;
    public static final int common_google_signin_btn_text_dark_focused = 2131230953;
    public static final int common_google_signin_btn_text_dark_normal = 2131230954;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230955;
    public static final int common_google_signin_btn_text_disabled = 2131230956;
    public static final int common_google_signin_btn_text_light = 2131230957;
    public static final int common_google_signin_btn_text_light_focused = 2131230958;
    public static final int common_google_signin_btn_text_light_normal = 2131230959;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230960;
    public static final int googleg_disabled_color_18 = 2131230994;
    public static final int googleg_standard_color_18 = 2131230995;

    static {
        // The only assignment to common_full_open_on_phone; removing it makes the class fail to
        // compile.
        common_full_open_on_phone = 2131230942;
    }
}
