/*
 * Base for tab fragments: builds one TextView, lets subclasses fill it in refreshData, and reports
 * itself to a BackHandledInterface host on each resume.
 */
package com.lz.beauty.compare.shop.support.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.TextView;

import com.lz.beauty.compare.shop.support.interfaces.BackHandledInterface;
import com.lz.beauty.compare.shop.support.model.order.OrderListModel;

public abstract class BackHandledFragment extends Fragment {

	protected TextView text;

	/**
	 * text exists only from here on, so refreshData must not run before onCreateView.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		text = new TextView(getActivity());
		refreshData();
		return text;
	}

	public void onResume() {
		super.onResume();
		if (getActivity() instanceof BackHandledInterface)
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
	}

	public boolean onBackPressed() {
		return false;
	}

	public abstract void refreshData();

	/**
	 * Both dialog hooks ignore their arguments and only refresh the text.
	 */
	public void showSpecsDialog(OrderListModel.Order order) {
		refreshData();
	}

	public void showDialog(Object obj, Object o) {
		refreshData();
	}
}
