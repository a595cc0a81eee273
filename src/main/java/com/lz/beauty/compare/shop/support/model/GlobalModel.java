/*
 * Gson fills the private fields from JSON keys of the same name; missing keys stay null.
 */
package com.lz.beauty.compare.shop.support.model;

public class GlobalModel {
	private String main_business;
	private String shop_phone;

	public String getMain_business() {
		return main_business;
	}

	public String getShop_phone() {
		return shop_phone;
	}
}
