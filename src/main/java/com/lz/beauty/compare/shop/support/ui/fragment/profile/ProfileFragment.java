/*
 * Fills the base fragment's TextView with the profile string on each refresh.
 */
package com.lz.beauty.compare.shop.support.ui.fragment.profile;

import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;

public class ProfileFragment extends BackHandledFragment {

	public void refreshData() {
		text.setText(R.string.profile);
	}
}
