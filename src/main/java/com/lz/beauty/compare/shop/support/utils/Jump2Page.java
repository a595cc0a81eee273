package com.lz.beauty.compare.shop.support.utils;

import android.app.Activity;
import android.content.Intent;

import com.lz.beauty.compare.shop.support.ui.activity.MainActivity;
import com.lz.beauty.compare.shop.support.ui.activity.order.*;

public class Jump2Page {

	/** The app's pages, by the shop API's app_page_id. */
	private static final Class<?>[] PAGES = { MainActivity.class, OrderActivity.class, OrderCarActivity.class,
			SearchActivity.class };

	public static void startActivity(int pageId, Activity activity, Intent intent, boolean forResult, int requestCode) {
		activity.startActivityForResult(intent.setClass(activity, PAGES[pageId]), forResult ? requestCode : -1);
	}
}
