/*
 * Data record for one district list entry, with its codes, name, pinyin spellings and province
 * short name.
 */
package com.raldelio.emap2014.model;

/**
 * 区划列表项
 */
public class DistrictListItemInfo {

	public String DistrictCode;

	/**
	 * 行政代码
	 */
	public String XingZhengCode;
	public String DistrictName;
	/**
	 * 中文全拼
	 */
	public String QuanPin;
	/**
	 * 首字母拼音
	 */
	public String JianPin;
	/**
	 * 英文全拼
	 */
	public String PinYin;
	/**
	 * 省简称
	 */
	public String ProvinceShortName;
}
