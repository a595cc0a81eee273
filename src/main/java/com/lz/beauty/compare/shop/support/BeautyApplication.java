/*
 * Publishes the application as a static instance and opens the shop cache database in onCreate;
 * PrefController, ToastCtrl, Utils and getUserLocation need both before use.
 */
package com.lz.beauty.compare.shop.support;

import android.app.Application;
import android.location.*;

import com.lz.beauty.compare.shop.support.db.GlobalDBManager;
import com.lz.beauty.compare.shop.support.utils.Utils;

public class BeautyApplication extends Application {

	public static BeautyApplication instance;

	public void onCreate() {
		super.onCreate();
		instance = this;
		Utils.globalDBManager = new GlobalDBManager(this);
	}

	/**
	 * Gives null when the passive provider holds no fix yet.
	 */
	public static Location getUserLocation() {
		return ((LocationManager) instance.getSystemService(LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
	}
}
