package baseSystem.timer;

/**
 * Plain holder of calendar fields filled by SystemTime.GetLocalTime.
 */
public class tm {

	public int tm_sec;      /* seconds after the minute - [0,59]*/

	public int tm_min;      /* minutes after the hour - [0,59]*/

	public int tm_hour;    /* hours since midnight - [0,23]*/

	public int tm_mday;     /* day of the month - [1,31]*/

	public int tm_mon;      /* months since January - [0,11]*/

	/**
	 * Full year such as 2024, not years since 1900.
	 */
	public int tm_year;

}
