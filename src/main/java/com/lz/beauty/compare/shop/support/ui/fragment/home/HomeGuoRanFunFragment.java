/*
 * Wraps the base TextView in a ScrollView and shows the default shop's name; rollUp scrolls back
 * to the top.
 */
package com.lz.beauty.compare.shop.support.ui.fragment.home;

import android.os.Bundle;
import android.view.*;
import android.widget.ScrollView;

import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;
import com.lz.beauty.compare.shop.support.utils.PrefController;

public class HomeGuoRanFunFragment extends BackHandledFragment {

	private ScrollView scrollView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		scrollView = new ScrollView(getActivity());
		// super.onCreateView builds text and runs refreshData, so the name is set before wrapping.
		scrollView.addView(super.onCreateView(inflater, container, savedInstanceState));
		return scrollView;
	}

	/**
	 * Needs a saved default shop, since getDefShop() is dereferenced.
	 */
	public void refreshData() {
		text.setText(PrefController.getShopLocation().getDefShop().name);
	}

	public void rollUp() {
		scrollView.scrollTo(0, 0);
	}
}
