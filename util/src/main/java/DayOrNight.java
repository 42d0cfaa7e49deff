/*
 * Works out the sun's elevation with the well-known low-precision solar position formulas (mean
 * longitude and anomaly, ecliptic longitude, declination, then hour angle), and scales it into a
 * daylight fraction. howDaylightArrays reuses one UTC Calendar for every sample and sets its time
 * before each call, and howDaylight reads only the millisecond instant, so the calendar's zone
 * never changes the result.
 */
import java.util.Calendar;
import java.util.TimeZone;

/**
 * How much daylight there is at a place and moment, from the sun's elevation: 1 with the sun
 * above the horizon, 0 below civil twilight (6 degrees under the horizon), graded in between.
 */
public class DayOrNight {

	private static final double CIVIL_TWILIGHT = -6.0;

	/** The sun's elevation in degrees at a latitude and longitude (degrees) and a moment. */
	public static double solarElevation(double lat, double lon, long millis) {
		// days since 2000-01-01 12:00 UT
		double n = millis / 86400000.0 + 2440587.5 - 2451545.0;
		double meanLongitude = 280.460 + 0.9856474 * n;
		double meanAnomaly = Math.toRadians(357.528 + 0.9856003 * n);
		double eclipticLongitude = Math.toRadians(meanLongitude + 1.915 * Math.sin(meanAnomaly)
				+ 0.020 * Math.sin(2 * meanAnomaly));
		double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
		double rightAscension = Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude),
				Math.cos(eclipticLongitude));
		double declination = Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
		// Sidereal angle in degrees, growing about 361 degrees a day; adding the east longitude
		// makes it local, so hourAngle is zero when the sun crosses the local meridian.
		double siderealDegrees = 280.46061837 + 360.98564736629 * n + lon;
		double hourAngle = Math.toRadians(siderealDegrees) - rightAscension;
		double latRad = Math.toRadians(lat);
		return Math.toDegrees(Math.asin(Math.sin(latRad) * Math.sin(declination)
				+ Math.cos(latRad) * Math.cos(declination) * Math.cos(hourAngle)));
	}

	/** 1 by day, 0 by night, graded through civil twilight; NaN in gives NaN. */
	public static double howDaylight(double lat, double lon, Calendar when) {
		double elevation = solarElevation(lat, lon, when.getTimeInMillis());
		if (Double.isNaN(elevation)) return Double.NaN;
		// Linear over civil twilight: an elevation of -3 gives (-3 + 6) / 6 = 0.5, any elevation
		// of 0 or above clamps to 1, and anything under -6 clamps to 0.
		return Math.max(0.0, Math.min(1.0, (elevation - CIVIL_TWILIGHT) / -CIVIL_TWILIGHT));
	}

	/** The daylight of each sample, from latitudes, longitudes and times in seconds since 1970. */
	public static double[] howDaylightArrays(double[] lats, double[] lons, double[] timesInSeconds) {
		double[] daylight = new double[timesInSeconds.length];
		Calendar when = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		for (int i = 0; i < daylight.length; i++) {
			// Seconds become milliseconds and the long cast truncates toward zero; lats and lons
			// must be at least as long as timesInSeconds, or indexing fails.
			when.setTimeInMillis((long) (timesInSeconds[i] * 1000.0));
			daylight[i] = howDaylight(lats[i], lons[i], when);
		}
		return daylight;
	}
}
