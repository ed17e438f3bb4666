/*
 * Collects the string names used as lookup keys, next to three static int counters that any code
 * can read and write.
 */
package app.editor.config;

public class IntentKeys {

	public static String filePathKey = "filePath";
	public static String filePathOriginKey = "filePathOrigin";
	public static String filePathEraserKey = "filePathEraser";

	public static String startTimeKey = "startTime";
	public static String endTimeKey = "endTime";
	public static String shapeKey = "shape";
	public static String effectKey = "effect";
	/**
	 * These three ints are shared mutable state, not keys, and start at 0.
	 */
	public static int currentPhotoIndex;
	public static int cropPhotoType;
	public static int photoCount;


	public static String backgroundColorKey = "backgroundColor";
	public static String backgroundPaddingKey = "backgroundPadding";
}
