/*
 * Fills the base fragment's TextView with the food_order string on each refresh.
 */
package com.lz.beauty.compare.shop.support.ui.fragment.order;

import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;

public class OrderListFragment extends BackHandledFragment {

	public void refreshData() {
		text.setText(R.string.food_order);
	}
}
