package cn.draviro.huangye.utils;

/**
 * 单位常量类utils
 */
public class SizeUtils {

	/** 千位 */
	public static final long KB_2_BYTE = 1024;
	/** 兆位 */
	public static final long MB_2_BYTE = 1024 * 1024;
	/** G位 */
	public static final long GB_2_BYTE = 1024 * 1024 * 1024;

}
