package com.lz.beauty.compare.shop.support.model;

/** A shop's global settings: main_business "1" is take-out. */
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
