/*
 * Holds named integer constants grouped by name prefix. Every value except one is a compile-time
 * constant, which the compiler copies into the code that uses it.
 */
package unnamed;

/**
 * The values increase in declaration order, and the gaps between them show they are not
 * consecutive, so an id cannot be worked out from its neighbour by adding an offset.
 */
public final class ResourceIds {
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230722;
    public static final int abc_action_bar_item_background_material = 2131230723;
    public static final int abc_btn_borderless_material = 2131230724;
    public static final int abc_btn_check_material = 2131230725;
    /**
     * Skips one value after the previous entry: 2131230725 is followed by 2131230727.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230727;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230728;
    public static final int abc_btn_colored_material = 2131230729;
    public static final int abc_btn_default_mtrl_shape = 2131230730;
    public static final int abc_btn_radio_material = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230735;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230736;
    public static final int abc_cab_background_internal_bg = 2131230737;
    public static final int abc_cab_background_top_material = 2131230738;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230739;
    public static final int abc_control_background_material = 2131230740;
    public static final int abc_dialog_material_background = 2131230741;
    public static final int abc_edit_text_material = 2131230742;
    public static final int abc_ic_ab_back_material = 2131230743;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230744;
    public static final int abc_ic_clear_material = 2131230745;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230746;
    public static final int abc_ic_go_search_api_material = 2131230747;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230748;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230749;
    public static final int abc_ic_menu_overflow_material = 2131230750;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230753;
    public static final int abc_ic_search_api_material = 2131230754;
    public static final int abc_ic_voice_search_api_material = 2131230755;
    public static final int abc_item_background_holo_dark = 2131230756;
    public static final int abc_item_background_holo_light = 2131230757;
    public static final int abc_list_divider_mtrl_alpha = 2131230759;
    public static final int abc_list_focused_holo = 2131230760;
    public static final int abc_list_longpressed_holo = 2131230761;
    public static final int abc_list_pressed_holo_dark = 2131230762;
    public static final int abc_list_pressed_holo_light = 2131230763;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230764;
    public static final int abc_list_selector_background_transition_holo_light = 2131230765;
    public static final int abc_list_selector_disabled_holo_dark = 2131230766;
    public static final int abc_list_selector_disabled_holo_light = 2131230767;
    public static final int abc_list_selector_holo_dark = 2131230768;
    public static final int abc_list_selector_holo_light = 2131230769;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230770;
    public static final int abc_popup_background_mtrl_mult = 2131230771;
    public static final int abc_ratingbar_indicator_material = 2131230772;
    public static final int abc_ratingbar_material = 2131230773;
    public static final int abc_ratingbar_small_material = 2131230774;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230775;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230776;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230777;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230778;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230779;
    public static final int abc_seekbar_thumb_material = 2131230780;
    public static final int abc_seekbar_tick_mark_material = 2131230781;
    public static final int abc_seekbar_track_material = 2131230782;
    public static final int abc_spinner_mtrl_am_alpha = 2131230783;
    public static final int abc_spinner_textfield_background_material = 2131230784;
    public static final int abc_switch_thumb_material = 2131230787;
    public static final int abc_switch_track_mtrl_alpha = 2131230788;
    public static final int abc_tab_indicator_material = 2131230789;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230790;
    public static final int abc_text_cursor_material = 2131230791;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230795;
    public static final int abc_textfield_default_mtrl_alpha = 2131230796;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230797;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230798;
    public static final int abc_textfield_search_material = 2131230799;
    public static final int abc_vector_test = 2131230800;
    /**
     * The values jump from 2131230800 on the line before to 2131230916 here, so this group starts
     * in a separate range.
     */
    public static final int com_facebook_auth_dialog_background = 2131230916;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230917;
    public static final int com_facebook_auth_dialog_header_background = 2131230918;
    public static final int com_facebook_button_background = 2131230919;
    public static final int com_facebook_button_icon = 2131230920;
    public static final int com_facebook_button_icon_blue = 2131230921;
    public static final int com_facebook_button_icon_white = 2131230922;
    public static final int com_facebook_button_like_background = 2131230923;
    public static final int com_facebook_button_like_icon_selected = 2131230924;
    public static final int com_facebook_button_login_silver_background = 2131230925;
    public static final int com_facebook_button_send_background = 2131230926;
    public static final int com_facebook_button_send_icon_blue = 2131230927;
    public static final int com_facebook_button_send_icon_white = 2131230928;
    /**
     * Declared without a value, so this field is not a compile-time constant. Code that uses it
     * reads the field at run time, and it cannot serve as a case label in a switch.
     */
    public static final int com_facebook_close;
    public static final int com_facebook_favicon_blue = 2131230930;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230931;
    public static final int com_facebook_profile_picture_blank_square = 2131230932;
    public static final int com_facebook_send_button_icon = 2131230933;
    public static final int com_facebook_tooltip_black_background = 2131230934;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230935;
    public static final int com_facebook_tooltip_black_topnub = 2131230936;
    public static final int com_facebook_tooltip_black_xout = 2131230937;
    public static final int com_facebook_tooltip_blue_background = 2131230938;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230939;
    public static final int com_facebook_tooltip_blue_topnub = 2131230940;
    public static final int com_facebook_tooltip_blue_xout = 2131230941;
    /**
     * This group resumes at 2131231040, well past the previous value of 2131230941.
     */
    public static final int messenger_bubble_large_blue = 2131231040;
    public static final int messenger_bubble_large_white = 2131231041;
    public static final int messenger_bubble_small_blue = 2131231042;
    public static final int messenger_bubble_small_white = 2131231043;
    public static final int messenger_button_blue_bg_round = 2131231044;
    public static final int messenger_button_blue_bg_selector = 2131231045;
    public static final int messenger_button_send_round_shadow = 2131231046;
    public static final int messenger_button_white_bg_round = 2131231047;
    public static final int messenger_button_white_bg_selector = 2131231048;
    public static final int notification_action_background = 2131231049;
    public static final int notification_bg = 2131231050;
    public static final int notification_bg_low = 2131231051;
    public static final int notification_bg_low_normal = 2131231052;
    public static final int notification_bg_low_pressed = 2131231053;
    public static final int notification_bg_normal = 2131231054;
    public static final int notification_bg_normal_pressed = 2131231055;
    public static final int notification_icon_background = 2131231056;
    public static final int notification_template_icon_bg = 2131231057;
    public static final int notification_template_icon_low_bg = 2131231058;
    public static final int notification_tile_bg = 2131231059;
    public static final int notify_panel_notification_icon_bg = 2131231060;

    static {
        // Assigned once when the class initialises. The value fills the slot between 2131230928
        // and 2131230930, which keeps the increasing order of the values.
        com_facebook_close = 2131230929;
    }
}
