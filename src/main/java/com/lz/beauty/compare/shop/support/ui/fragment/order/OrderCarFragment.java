/*
 * Shows one saved cart as item lines followed by a total.
 */
package com.lz.beauty.compare.shop.support.ui.fragment.order;

import com.lz.beauty.compare.shop.support.model.order.OrderListModel;
import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;
import com.lz.beauty.compare.shop.support.utils.PrefController;

public class OrderCarFragment extends BackHandledFragment {

	private String items;

	public void refreshData() {
		items = "";
		double cost = 0;
		// isWaimai true or absent reads shoppingCar, false reads orderCar; one order at price 2.5
		// with num 2 adds 5.0 to cost.
		for (OrderListModel.Order order : getActivity().getIntent().getBooleanExtra("isWaimai", true)
				? PrefController.getShoppingCar() : PrefController.getOrderCar()) {
			items += order.name + " x " + order.num + "\n";
			cost += order.price * order.num;
		}
		refreshableView(0, cost, null);
	}

	/**
	 * Ignores id and order, showing the lines from the last refreshData plus the given cost.
	 */
	public void refreshableView(int id, double cost, OrderListModel.Order order) {
		text.setText(items + cost);
	}
}
