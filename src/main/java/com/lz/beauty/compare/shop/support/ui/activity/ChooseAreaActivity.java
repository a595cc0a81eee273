/*
 * Lets the user pick one of the shops near the last known location and saves it as the default,
 * then opens MainActivity or, when started for a result, returns the shop.
 */
package com.lz.beauty.compare.shop.support.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.lz.beauty.compare.shop.support.BeautyApplication;
import com.lz.beauty.compare.shop.support.http.utils.HttpRequestClient;
import com.lz.beauty.compare.shop.support.model.ShopLocationModel;
import com.lz.beauty.compare.shop.support.utils.PrefController;

public class ChooseAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;

	private ShopLocationModel shopLocation;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCallingActivity is non-null only under startActivityForResult, so a plain start with
		// a shop already saved skips the list.
		if (getCallingActivity() == null && PrefController.getShopLocation().getDefShop() != null) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		Location location = BeautyApplication.getUserLocation();
		// Without a fix nothing is requested and the list stays empty.
		if (location != null)
			HttpRequestClient.getShops(location, this, 1);
	}

	public <T> void processData(T result, boolean isSuccess, int requestCode) {
		if (isSuccess) {
			shopLocation = new Gson().fromJson(result.toString(), ShopLocationModel.class);
			listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shopLocation.shops));
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The whole model, list included, is saved with the new default.
		shopLocation.defShop = shopLocation.shops.get(position);
		PrefController.setShopLocation(shopLocation);
		// The shop_id extra carries the ShopInfo object itself, not its id string.
		if (getCallingActivity() == null)
			startActivity(new Intent(this, MainActivity.class));
		else
			setResult(RESULT_OK, new Intent().putExtra("shop_id", shopLocation.defShop));
		finish();
	}
}
