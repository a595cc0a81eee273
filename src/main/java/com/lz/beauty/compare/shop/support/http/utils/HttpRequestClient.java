/*
 * Fetches a URL's whole body on a new thread and hands it to HttpCallback back on the caller's
 * thread; getGlobal and getShops only build paths under API.
 */
package com.lz.beauty.compare.shop.support.http.utils;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.lz.beauty.compare.shop.support.interfaces.HttpCallback;
import com.lz.beauty.compare.shop.support.utils.PrefController;

import java.net.URL;
import java.util.Scanner;

public class HttpRequestClient {

	public static final String API = "http://www.shop-api.example/merchants/api/front/1.9/";

	public static void getGlobal(Context context, HttpCallback callback, int requestCode) {
		get(API + "global/" + PrefController.getShopLocation().getDefShop().shop_id, callback, requestCode);
	}

	public static void getShops(Location location, HttpCallback callback, int requestCode) {
		get(API + "shops/" + location.getLatitude() + "/" + location.getLongitude(), callback, requestCode);
	}

	/**
	 * The caller's thread needs a Looper, since new Handler() binds to it and the result is posted
	 * there.
	 */
	public static void get(String url, HttpCallback callback, int requestCode) {
		callback.onHttpStart();
		Handler handler = new Handler();
		new Thread(() -> {
			String body = null;
			// A shop.api system property, when set, replaces the API prefix.
			try (Scanner in = new Scanner(new URL(url.replace(API, System.getProperty("shop.api", API))).openStream(), "UTF-8")) {
				// The \A delimiter makes next() return the whole stream; an empty body throws, is
				// caught and counts as a failure.
				body = in.useDelimiter("\\A").next();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String result = body;
			handler.post(() -> callback.processData(result, result != null, requestCode));
		}).start();
	}
}
