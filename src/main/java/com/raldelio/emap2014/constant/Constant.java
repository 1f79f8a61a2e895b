package com.raldelio.emap2014.constant;

/**
 * 放一些static字段，保存重要的常量
 */
public class Constant {

	public static final String URL_APP_UPDATE = "http://203.0.113.10/download/config_app_android.json";
	/**
	 * The download server's directory; the system property emap.download.base points it at
	 * another server.
	 */
	public static final String URL_BASE = System.getProperty("emap.download.base", "http://203.0.113.10/download/");
	/**
	 * Built from URL_BASE, so both point at the same download directory.
	 */
	public static final String URL_DATA_CONFIG = URL_BASE + "config.json";

}
