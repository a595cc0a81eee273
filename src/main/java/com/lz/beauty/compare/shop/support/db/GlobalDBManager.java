/*
 * Caches one raw JSON response per shop id in a private SQLite table and parses it back into a
 * GlobalModel on read.
 */
package com.lz.beauty.compare.shop.support.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.lz.beauty.compare.shop.support.model.GlobalModel;

public class GlobalDBManager {

	private final SQLiteDatabase db;

	public GlobalDBManager(Context context) {
		db = context.openOrCreateDatabase("global.db", 0, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS global (shop_id TEXT PRIMARY KEY, json TEXT)");
	}

	/**
	 * REPLACE on the primary key keeps one row per shop, so a later add for the same id overwrites
	 * the earlier json.
	 */
	public void add(String json, String shopId) {
		db.execSQL("REPLACE INTO global VALUES (?, ?)", new Object[] { shopId, json });
	}

	/**
	 * Gives null when no row exists for the id; try-with-resources closes the cursor on every
	 * path.
	 */
	public GlobalModel getGlobalResponse(String shopId) {
		try (Cursor c = db.rawQuery("SELECT json FROM global WHERE shop_id = ?", new String[] { shopId })) {
			return c.moveToFirst() ? new Gson().fromJson(c.getString(0), GlobalModel.class) : null;
		}
	}
}
