/*
 * Mutable bean for one data-package product, with an id, name, description, price, download link
 * and icon bitmap. Each value is read and written through its own getter and setter, with no
 * checks on the values.
 */
package com.raldelio.emap2014.model;

import android.graphics.Bitmap;

/**
 * 数据包商品包
 */
public class ProductItemInfo {

	private int _id;
	private String _name;
	private String _description;
	/**
	 * 产品的价格
	 */
	private float _price;
	/**
	 * 下载链接
	 */
	private String _downloadUrl;

	/**
	 * Only a reference is stored, so the setter shares the caller's Bitmap instead of copying it.
	 */
	private Bitmap _icon;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(String _name) {
		this._name = _name;
	}

	public String get_description() {
		return _description;
	}

	public void set_description(String _description) {
		this._description = _description;
	}

	public float get_price() {
		return _price;
	}

	public void set_price(float _price) {
		this._price = _price;
	}

	public String get_downloadUrl() {
		return _downloadUrl;
	}

	public void set_downloadUrl(String _downloadUrl) {
		this._downloadUrl = _downloadUrl;
	}

	public Bitmap get_icon() {
		return _icon;
	}

	public void set_icon(Bitmap _icon) {
		this._icon = _icon;
	}

}
