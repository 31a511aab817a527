package com.brirarix.topwallpaper;

/**
 * 常量
 */
public interface Constant {
	
    /** 中文国际通用编码 **/
	public static final String ENCODING_UTF8 = "utf-8";
	/** handler 下载结束标示 **/
	public static final int DOWNLOAD_OVER_FLAG = 10001;
	/** handler 解压结束标示 **/
	public static final int UNZIP_OVER_FLAG = 10002;
	/** 保存的主目录 **/
	public static final String savePath = "/sdcard/topwallpaper/";
	/** play线上架构文件解压密码 **/
	public static final String PWD = "YOUR_ZIP_PASSWORD";
	/** 行结束符 **/
	public static final String LINE_SEPARATOR=System.getProperty("line.separator");
	
	/** 小分辨率的壁纸图片存放路径 **/
	public static final String WALLPAPER_SMALL_PATH = "wallpaper/150x113";
	/** 大分辨率的壁纸图片存放路径 800x600 */
	public static final String WALLPAPER_LARGE_PATH = "wallpaper/800x600";	
	/** 分割字符串封装符 **/
	public static final String SIGN = "#o#";
}
