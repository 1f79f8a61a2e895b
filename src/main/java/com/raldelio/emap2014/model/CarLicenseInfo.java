/*
 * Holds a district code with its car licence name, which may be empty, and the district name for
 * that licence.
 */
package com.raldelio.emap2014.model;

public class CarLicenseInfo {

	public String districtCode;
	public String carLicenseName;
	public String carDistrictName;

	/**
	 * @param districtCode
	 *            行政区划编码
	 * @param carLicenseName
	 *            车牌名称 可能之为空
	 * @param carDistrictName
	 */
	public CarLicenseInfo(String districtCode, String carLicenseName,
			String carDistrictName) {
		this.districtCode = districtCode;
		this.carLicenseName = carLicenseName;
		this.carDistrictName = carDistrictName;
	}
}
