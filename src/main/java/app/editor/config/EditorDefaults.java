/*
 * Keeps editor settings as public static fields that any code can read or change, with no locking.
 * Each field starts at the Java default (0, 0.0f or false) except the two audio path strings,
 * which start empty.
 */
package app.editor.config;

public class EditorDefaults {

	public static String audioPathOriginal = "";
	public static String audioPath = "";
	public static boolean defaultEnabled;

	public static int videoRatio;
	public static int videoFPS;
	public static int videoBitrate;
	public static boolean firstPageSpectrum;
	/**
	 * audioSpeed and audioPitch start at 0.0f, not 1.0f, until something assigns them.
	 */
	public static float audioSpeed;

	public static float audioPitch;
	public static int photoEffect;
	public static int photoEffectColor;
	public static float contrast;

	public static float brightness;

	public static boolean flipHorizontal;
	public static boolean flipVertical;

	public static int spectrumDiscIcon;
	public static int spectrumPosition;
	public static float spectrumBarWidthPreview;
	public static int currentTimerStyle;


	public static int progressBarWidth;
	public static int progressBarWidthBackground;
	public static boolean defaultSquareCap;
	public static int resolution;

	public static boolean defaultShadowEnabled;
	public static boolean defaultAnimated;

}
