/*
 * Stores the chosen shop and two carts as JSON strings in the app's private preferences, parsing
 * them with Gson on every read; BeautyApplication.instance must be set first.
 */
package com.lz.beauty.compare.shop.support.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lz.beauty.compare.shop.support.BeautyApplication;
import com.lz.beauty.compare.shop.support.model.ShopLocationModel;
import com.lz.beauty.compare.shop.support.model.order.OrderListModel;

import java.util.*;

public class PrefController {

	private static SharedPreferences prefs() {
		return BeautyApplication.instance.getSharedPreferences("prefs", 0);
	}

	public static ShopLocationModel getShopLocation() {
		// With nothing saved, "{}" yields a model whose shops and defShop are null, which
		// ChooseAreaActivity reads as no shop chosen.
		return new Gson().fromJson(prefs().getString("shopLocation", "{}"), ShopLocationModel.class);
	}

	public static void setShopLocation(ShopLocationModel model) {
		prefs().edit().putString("shopLocation", new Gson().toJson(model)).apply();
	}

	public static List<OrderListModel.Order> getShoppingCar() {
		return getCar("shoppingCar");
	}

	public static List<OrderListModel.Order> getOrderCar() {
		return getCar("orderCar");
	}

	private static List<OrderListModel.Order> getCar(String key) {
		// A missing key parses "[]" into an empty list; Arrays.asList gives a fixed-size list.
		return Arrays.asList(new Gson().fromJson(prefs().getString(key, "[]"), OrderListModel.Order[].class));
	}
}
