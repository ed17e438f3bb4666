/*
 * Holds named integer resource ids, one per field, so code can refer to each resource by name
 * rather than by its number. Every field is public static final. All but one get their value in
 * the declaration, which makes them compile-time constants that the compiler copies into every
 * class that reads them.
 */
package app.main;

/**
 * Final, so it cannot be subclassed; its fields are read through the class name.
 */
public final class ResourceIds {
    /**
     * Values rise down the list but leave gaps, so no id can be worked out from its neighbour's.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f10010c;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f10010d;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10010f;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f100112;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f100114;
    public static final int Theme_IAPTheme = 0x7f10012e;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f100181;
    public static final int Widget_Compat_NotificationActionText = 0x7f100182;
    public static final int app_theme = 0x7f100183;
    public static final int button_normal = 0x7f100184;
    /**
     * Declared blank and set in the static block, so it is not a constant expression. It cannot be
     * a switch case label, and other classes read it at run time instead of copying in the number.
     */
    public static final int dialog_anim_fade_in_out;
    public static final int dialog_anim_slide_down_up = 0x7f100186;
    public static final int dialog_anim_slide_left_right = 0x7f100187;
    public static final int dialog_anim_slide_right_left = 0x7f100188;
    public static final int dialog_anim_slide_up_down = 0x7f100189;
    public static final int dialog_anim_zoom_in_out = 0x7f10018a;
    public static final int edit_text_full = 0x7f10018b;
    public static final int edit_text_normal = 0x7f10018c;
    public static final int layout_match = 0x7f10018d;
    public static final int layout_match_wrap = 0x7f10018e;
    public static final int layout_menu_left = 0x7f10018f;
    public static final int layout_menu_right = 0x7f100190;
    public static final int layout_wrap = 0x7f100191;
    public static final int layout_wrap_match = 0x7f100192;
    public static final int spinner_item_style = 0x7f100193;
    public static final int text_view_large = 0x7f100194;
    public static final int text_view_large_x = 0x7f100195;
    public static final int text_view_large_xx = 0x7f100196;
    public static final int text_view_normal = 0x7f100197;
    public static final int text_view_normal_white = 0x7f100198;
    public static final int text_view_on_photo = 0x7f100199;
    public static final int text_view_small = 0x7f10019a;
    public static final int text_view_small_gray = 0x7f10019b;
    public static final int text_view_small_white = 0x7f10019c;
    public static final int text_view_small_x = 0x7f10019d;
    public static final int text_view_small_xx = 0x7f10019e;
    public static final int text_view_title_header = 0x7f10019f;
    public static final int text_view_title_header_gravity_start = 0x7f1001a0;
    public static final int view_line = 0x7f1001a7;
    public static final int view_line_dark = 0x7f1001a8;

    static {
        // Runs once when the class is initialised; a blank static final must be assigned exactly
        // once here, or the class fails to compile.
        dialog_anim_fade_in_out = 0x7f100185;
    }
}
