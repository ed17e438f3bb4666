/*
 * Names two drawable resource identifiers as int constants.
 */
package app.main;

/** Resource drawables. */
public final class DrawableIds {
  public static final int open_file_with = 0x7f020001;
  public static final int subscription_info = 0x7f020002;
}
