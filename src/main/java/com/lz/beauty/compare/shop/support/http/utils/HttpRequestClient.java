package com.lz.beauty.compare.shop.support.http.utils;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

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

	public static void get(final String url, final HttpCallback callback, final int requestCode) {
		callback.onHttpStart();
		new AsyncTask<Void, Void, String>() {
			protected String doInBackground(Void... params) {
				try (Scanner in = new Scanner(new URL(url.replace(API, System.getProperty("shop.api", API))).openStream(), "UTF-8")) {
					return in.useDelimiter("\\A").next();
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(String result) {
				callback.processData(result, result != null, requestCode);
			}
		}.execute();
	}
}
