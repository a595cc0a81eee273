package com.lz.beauty.compare.shop.support.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.kejirj.baadi.R;

public class OrderActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		boolean waimai = getIntent().getBooleanExtra("isWaimai", true);
		text.setText(getString(R.string.classify) + " - " + getString(waimai ? R.string.shopping_car : R.string.dining_car));
		setContentView(text);
	}
}
