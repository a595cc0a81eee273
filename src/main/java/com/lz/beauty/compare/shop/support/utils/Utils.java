/*
 * Holds the GlobalDBManager set by BeautyApplication and converts dp to px.
 */
package com.lz.beauty.compare.shop.support.utils;

import com.lz.beauty.compare.shop.support.BeautyApplication;
import com.lz.beauty.compare.shop.support.db.GlobalDBManager;

public class Utils {

	public static GlobalDBManager globalDBManager;

	public static int dip2px(float dp) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * density() + 0.5f);
	}

	private static float density() {
		return BeautyApplication.instance.getResources().getDisplayMetrics().density;
	}
}
