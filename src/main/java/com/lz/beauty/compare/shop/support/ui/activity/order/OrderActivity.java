/*
 * Shows the classify string followed by the isWaimai extra, which reads true when the intent lacks
 * it.
 */
package com.lz.beauty.compare.shop.support.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.kejirj.baadi.R;

public class OrderActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.classify) + " " + getIntent().getBooleanExtra("isWaimai", true));
		setContentView(text);
	}
}
