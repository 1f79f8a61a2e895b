package com.raldelio.emap2014.model;

/**
 * 区划的基本信息
 */
public class DistrictInfo {

	/**
	 * 区划代码
	 */
	public String districtCode;

	/**
	 * 区划名称
	 */
	public String districtName;

	/**
	 * 拼音
	 */
	public String phonetic;

	/**
	 * 
	 * @param districtCode
	 *            区划代码
	 * @param districtName
	 *            区划名称
	 * @param phonetic
	 *            拼音
	 */
	public DistrictInfo(String districtCode, String districtName,
			String phonetic) {
		// Values are stored as given, with no null or format checks.
		this.districtCode = districtCode;
		this.districtName = districtName;
		this.phonetic = phonetic;
	}
}
