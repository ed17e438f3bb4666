/*
 * Names animation resource identifiers as int constants so code can refer to them by name. Being
 * static final ints, their values are inlined into every class that reads them, so a changed value
 * needs those classes rebuilt.
 */
package app.main;

/** Animation resources. */
public final class AnimIds {
  /**
   * Values rise in the same alphabetical order as the names but skip numbers between entries.
   */
  public static final int alpha = 0x7f01000c;
  public static final int blink = 0x7f01000d;
  public static final int cycle_7 = 0x7f01001a;
  public static final int push_up_in = 0x7f010023;
  public static final int push_up_out = 0x7f010024;
  public static final int rotate_spinner = 0x7f010025;
  public static final int shake = 0x7f010026;
  public static final int slide_down_in = 0x7f010027;
  public static final int slide_down_out = 0x7f010028;
  public static final int slide_left_in = 0x7f010029;
  public static final int slide_left_out = 0x7f01002a;
  public static final int slide_right_in = 0x7f01002b;
  public static final int slide_right_out = 0x7f01002c;
  public static final int slide_up_in = 0x7f01002d;
  public static final int slide_up_out = 0x7f01002e;
  public static final int spin = 0x7f010030;
  public static final int zoom_enter = 0x7f010033;
  public static final int zoom_exit = 0x7f010034;
}
