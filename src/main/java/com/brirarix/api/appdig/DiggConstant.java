/*
 * Holds shared constants: two start-type flags, an extra key, a package name, the value 5500, and
 * a period of five days in milliseconds (432,000,000, small enough to fit in int arithmetic).
 */
package com.brirarix.api.appdig;

/**
 * digg常量
 */
public interface DiggConstant {
	/** 手动启动的标示 2 **/
	public static final int MAN_START_TYPE=2;
	/** 自动启动的标示 1**/
	public static final int AUTO_START_TYPE=1;
	/** 端声调用的key值 **/
	public static final String IS_AUTO_CLOSE_KEY="isAutoClose";
	/** digg进程的包名 **/
	public static final String DIGG_APP_PKGNAME="com.appcup.bubble";
	public static final int ATUO_CLOSE_TIME = 5500;
	
	/** 24小时*5 **/
	public static final long DIGG_PERIOD_TIME=1000*60*60*24*5;

}
