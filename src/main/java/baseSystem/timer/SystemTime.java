package baseSystem.timer;

import baseSystem.iphone.NSObject;

import java.util.Calendar;
import java.util.TimeZone;

public class SystemTime extends NSObject {

	/**
	 * Always uses the Asia/Tokyo zone, whatever the device zone is.
	 */
	public static tm GetLocalTime() {
		TimeZone tz = TimeZone.getTimeZone("Asia/Tokyo");
		Calendar cal = Calendar.getInstance(tz);

		tm x = new tm();
		x.tm_sec  = cal.get(Calendar.SECOND);
		x.tm_min  = cal.get(Calendar.MINUTE);
		x.tm_hour = cal.get(Calendar.HOUR_OF_DAY);
		x.tm_mday = cal.get(Calendar.DATE);
		// tm_mon gets the week of the year, so it can run past 12 and is not a month.
		x.tm_mon  = cal.get(Calendar.WEEK_OF_YEAR);
		x.tm_year = cal.get(Calendar.YEAR);
		
		return x;
	}
}
