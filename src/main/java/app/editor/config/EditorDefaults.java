package app.editor.config;

/**
 * Mutable, process-wide defaults. Any field that is never assigned holds Java's zero value: 0,
 * 0.0f or false.
 */
public class EditorDefaults {

	public static String defaultText = "";
	public static String defaultLabel = "";
	public static boolean defaultEnabled;

	public static int defaultWidth;
	public static int defaultHeight;
	public static int defaultAlpha;
	public static boolean defaultVisible;
	public static float defaultScale;

	public static float defaultRotation;
	public static int defaultStartIndex;
	public static int defaultEndIndex;
	public static float defaultSpeed;

	public static float defaultOpacity;

	public static boolean defaultLooping;
	public static boolean defaultMuted;

	public static int defaultLayer;
	public static int defaultPadding;
	public static float defaultRadius;
	public static int defaultStrokeWidth;


	public static int defaultShadowRadius;
	public static int defaultShadowOffset;
	public static boolean defaultSquareCap;
	public static int defaultColor;

	public static boolean defaultShadowEnabled;
	public static boolean defaultAnimated;

}
