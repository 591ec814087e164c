/*
 * Numeric job priority levels, from LOW at 0 to HIGH at 1000, that the jobs pass into their
 * Params.
 */
package cn.draviro.huangye.jobs;

public class Priority {

	public static int LOW = 0;
	public static int MID = 500;
	public static int HIGH = 1000;
}
