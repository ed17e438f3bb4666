/*
 * Names color resource identifiers as int constants, listed alphabetically. Being static final
 * ints, their values are inlined into each class that reads them, so changing one requires
 * rebuilding those classes too.
 */
package app.main;

/** Color resources. */
public final class ColorIds {
  /**
   * Values rise in list order but with gaps, for example black comes several numbers after aqua,
   * so no identifier can be derived from a neighbour by adding one.
   */
  public static final int androidx_core_ripple_material_light = 0x7f05001a;
  public static final int androidx_core_secondary_text_default_material_light = 0x7f05001b;
  public static final int aqua = 0x7f05001c;
  public static final int black = 0x7f050021;
  public static final int blue = 0x7f050022;
  public static final int border = 0x7f050023;
  public static final int border_dark = 0x7f050024;
  /**
   * The four browser_actions entries cover background, divider, text and title colors.
   */
  public static final int browser_actions_bg_grey = 0x7f05002b;
  public static final int browser_actions_divider_color = 0x7f05002c;
  public static final int browser_actions_text_color = 0x7f05002d;
  public static final int browser_actions_title_color = 0x7f05002e;
  /**
   * The sign-in button text group has default, disabled, focused and pressed variants for both the
   * dark and the light set, each set led by a base entry.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f050031;
  public static final int common_google_signin_btn_text_dark_default = 0x7f050032;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f050033;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f050034;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f050035;
  public static final int common_google_signin_btn_text_light = 0x7f050036;
  public static final int common_google_signin_btn_text_light_default = 0x7f050037;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f050038;
  public static final int common_google_signin_btn_text_light_focused = 0x7f050039;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f05003a;
  public static final int common_google_signin_btn_tint = 0x7f05003b;
  /**
   * cream, crystal, gray and border each have companion variants such as cream_dark, crystal_blur,
   * crystal_white, gray_dark and border_dark.
   */
  public static final int cream = 0x7f05003c;
  public static final int cream_dark = 0x7f05003d;
  public static final int crystal = 0x7f05003e;
  public static final int crystal_blur = 0x7f05003f;
  public static final int crystal_white = 0x7f050040;
  public static final int dark = 0x7f050041;
  public static final int gray = 0x7f050052;
  public static final int gray_dark = 0x7f050053;
  public static final int green = 0x7f050054;
  public static final int light = 0x7f050057;
  /**
   * menu_1 to menu_9 are nine entries whose values do run consecutively, unlike most of the list.
   */
  public static final int menu_1 = 0x7f050064;
  public static final int menu_2 = 0x7f050065;
  public static final int menu_3 = 0x7f050066;
  public static final int menu_4 = 0x7f050067;
  public static final int menu_5 = 0x7f050068;
  public static final int menu_6 = 0x7f050069;
  public static final int menu_7 = 0x7f05006a;
  public static final int menu_8 = 0x7f05006b;
  public static final int menu_9 = 0x7f05006c;
  public static final int notification_action_color_filter = 0x7f05006d;
  public static final int notification_icon_bg_color = 0x7f05006e;
  public static final int orange = 0x7f050070;
  public static final int pink = 0x7f050071;
  public static final int purple = 0x7f05007a;
  public static final int red = 0x7f05007b;
  public static final int ripple_material_light = 0x7f05007d;
  public static final int secondary_text_default_material_light = 0x7f05007f;
  public static final int text = 0x7f050088;
  public static final int transparent = 0x7f05008b;
  public static final int white = 0x7f0500a5;
}
