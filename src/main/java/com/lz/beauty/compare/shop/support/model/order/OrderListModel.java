/*
 * Order is one cart line read from saved JSON; its cost is price times num.
 */
package com.lz.beauty.compare.shop.support.model.order;

import java.io.Serializable;

public class OrderListModel {
	public static class Order implements Serializable {
		public String name;
		public double price;
		public int num;
	}
}
