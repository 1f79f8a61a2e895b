package com.raldelio.emap2014.model;

/**
 * 行政区划 一个信息
 */
public class DistrictDetailInfo {

	/**
	 * 表ID
	 */
	public int _id;

	/**
	 * 区划代码
	 */
	public String DistrictCode;

	/**
	 * 区划名称
	 */
	public String DistrictName;

	/**
	 * 拼音
	 */
	public String Phonetic;

	/**
	 * 简称
	 */
	public String ShortName;

	/**
	 * 所属
	 */
	public String Partof;

	/**
	 * 区划类别
	 */
	public String XiaQu;

	/**
	 * 级别
	 */
	public String WithIn;

	/**
	 * 邮政区划代码
	 */
	public String PostCode;

	/**
	 * 地区编码
	 */
	public String AreaCode;

	/**
	 * 面积
	 */
	public String Area;

	/**
	 * 户籍人口
	 */
	public String Resident;

	/**
	 * 常住人口
	 */
	public String People;

	/**
	 * 备注
	 */
	public String Remarks;

	/**
	 * 年代
	 */
	public String Year;

}
