/**
 * Helpers for the values held in the program's FlatFields.
 */
public class MamBriviNiaFlatFieldUtils {

	/**
	 * The longitude moved by whole turns into [baseLongitude, baseLongitude + 360), the range of
	 * the base-shifted tracks. NaN stays NaN.
	 */
	public static double adjustLongitudeRange(double lon, double baseLongitude) {
		// Java's % keeps the sign of the dividend, so 360 is added and % taken again to get a
		// non-negative offset: lon 190 with base -180 gives 370 % 360 = 10, then the result is
		// -170.
		return baseLongitude + (((lon - baseLongitude) % 360.0) + 360.0) % 360.0;
	}
}
