package Utility;

import android.graphics.Bitmap;

public class Utility_2 {

	/**
	 * Fits the image into maxWidth x maxHeight keeping its aspect ratio. Smaller images and null
	 * are returned as they are.
	 */
	public static Bitmap scaleDown(Bitmap realImage, int maxWidth, int maxHeight, boolean filter) {
		if (realImage == null)
			return null;
		float ratio = Math.min((float) maxWidth / realImage.getWidth(),
				(float) maxHeight / realImage.getHeight());
		if (ratio >= 1)
			return realImage;
		int width = Math.max(1, Math.round(ratio * realImage.getWidth()));
		int height = Math.max(1, Math.round(ratio * realImage.getHeight()));
		return Bitmap.createScaledBitmap(realImage, width, height, filter);
	}

	/**
	 * "New York" gives "NY"; a code or an unknown name comes back unchanged.
	 */
	public static String getStateShortName(String stateName) {
		String code = StateList.codes.get(stateName);
		return code == null ? stateName : code;
	}
}
