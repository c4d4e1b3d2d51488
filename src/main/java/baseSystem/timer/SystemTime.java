/*
 * Reads the current wall-clock time in the Asia/Tokyo zone through Calendar and copies its fields
 * into a C-style tm record.
 */
package baseSystem.timer;

import baseSystem.iphone.NSObject;

import java.util.Calendar;
import java.util.TimeZone;

public class SystemTime extends NSObject {

	public static tm GetLocalTime() {
		TimeZone tz = TimeZone.getTimeZone("Asia/Tokyo");
		Calendar cal = Calendar.getInstance(tz);

		tm x = new tm();
		x.tm_sec  = cal.get(Calendar.SECOND);
		x.tm_min  = cal.get(Calendar.MINUTE);
		x.tm_hour = cal.get(Calendar.HOUR_OF_DAY);
		x.tm_mday = cal.get(Calendar.DATE);
		// tm_mon gets the zero-based month (0-11), as in C's struct tm.
		x.tm_mon  = cal.get(Calendar.MONTH);
		// tm_year holds the full calendar year from Calendar, not the years-since-1900 offset of
		// C's struct tm.
		x.tm_year = cal.get(Calendar.YEAR);
		
		return x;
	}
}
