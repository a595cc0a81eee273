/*
 * A Serializable holder for one int, app_page_id, which is 0 unless set.
 */
package com.lz.beauty.compare.shop.support.model;

import java.io.Serializable;

public class ScanModel implements Serializable {
	private int app_page_id;

	public int getApp_page_id() {
		return app_page_id;
	}
}
