/*
 * onHttpStart runs before the request; processData later gets the body, or null on failure.
 */
package com.lz.beauty.compare.shop.support.interfaces;

public interface HttpCallback {
	void onHttpStart();

	<T> void processData(T result, boolean isSuccess, int requestCode);
}
