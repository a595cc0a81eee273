/*
 * Hosts one OrderCarFragment as the whole screen.
 */
package com.lz.beauty.compare.shop.support.ui.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lz.beauty.compare.shop.support.ui.fragment.order.OrderCarFragment;

public class OrderCarActivity extends FragmentActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderCarFragment()).commit();
	}
}
