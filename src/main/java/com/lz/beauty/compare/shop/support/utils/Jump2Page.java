/*
 * Starts one of three order screens by index, keeping the caller's intent extras.
 */
package com.lz.beauty.compare.shop.support.utils;

import android.app.Activity;
import android.content.Intent;

import com.lz.beauty.compare.shop.support.ui.activity.order.*;

public class Jump2Page {

	private static final Class<?>[] PAGES = { OrderActivity.class, OrderCarActivity.class, SearchActivity.class };

	public static void startActivity(int pageId, Activity activity, Intent intent, boolean forResult, int requestCode) {
		// setClass retargets the given intent; pageId must be 0 to 2, and a request code of -1
		// means no result comes back.
		activity.startActivityForResult(intent.setClass(activity, PAGES[pageId]), forResult ? requestCode : -1);
	}
}
