/*
 * Fills the base fragment's TextView with the take_out_order string on each refresh.
 */
package com.lz.beauty.compare.shop.support.ui.fragment.order;

import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;

public class TakeOutOrderListFragment extends BackHandledFragment {

	public void refreshData() {
		text.setText(R.string.take_out_order);
	}
}
