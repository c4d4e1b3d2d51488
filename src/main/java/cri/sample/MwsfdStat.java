/*
 * Declares an empty class with no fields or methods.
 */
package cri.sample;

public class MwsfdStat {
}
