package com.lz.beauty.compare.shop.support.utils;

import android.widget.Toast;

import com.lz.beauty.compare.shop.support.BeautyApplication;

/**
 * Keeps no state: each getInstance returns a new object, and toasts use the application context,
 * so no activity is held.
 */
public class ToastCtrl {

	public static ToastCtrl getInstance() {
		return new ToastCtrl();
	}

	public void showToast(int duration, String text) {
		Toast.makeText(BeautyApplication.instance, text, duration).show();
	}
}
