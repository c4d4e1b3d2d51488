package baseSystem.timer;

/**
 * Plain holder of calendar fields filled by SystemTime.GetLocalTime.
 */
public class tm {

	public int tm_sec;      /* seconds after the minute - [0,59]*/

	public int tm_min;      /* minutes after the hour - [0,59]*/

	public int tm_hour;    /* hours since midnight - [0,23]*/

	public int tm_mday;     /* day of the month - [1,31]*/

	/**
	 * Set from WEEK_OF_YEAR, not a month, so no fixed month range applies.
	 */
	public int tm_mon;

	/**
	 * Full year such as 2024, not years since 1900.
	 */
	public int tm_year;

}
