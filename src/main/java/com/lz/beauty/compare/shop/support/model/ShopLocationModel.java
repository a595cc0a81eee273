/*
 * Holds the API's shop list and the chosen defShop; PrefController saves the whole model as JSON.
 */
package com.lz.beauty.compare.shop.support.model;

import java.io.Serializable;
import java.util.List;

public class ShopLocationModel {
	public List<ShopInfo> shops;
	public ShopInfo defShop;

	public ShopInfo getDefShop() {
		return defShop;
	}

	public static class ShopInfo implements Serializable {
		public String shop_id;
		public String name;

		/**
		 * ArrayAdapter shows this as the row text.
		 */
		public String toString() {
			return name;
		}
	}
}
