/*
 * Declares an empty public class in cri.sample with no members.
 */
package cri.sample;

public class MWPLY {}
