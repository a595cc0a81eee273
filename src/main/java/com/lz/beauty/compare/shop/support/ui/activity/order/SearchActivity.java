/*
 * Shows the code extra in an editable field; without the extra the field starts empty, as TextView
 * treats null text as empty.
 */
package com.lz.beauty.compare.shop.support.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class SearchActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText search = new EditText(this);
		search.setText(getIntent().getStringExtra("code"));
		setContentView(search);
	}
}
