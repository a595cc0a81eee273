/*
 * Shared base for screens: wires the action bar views, shows simple dialogs, animates a view
 * toward a target and logs HTTP starts, leaving processData to subclasses.
 */
package com.lz.beauty.compare.shop.support.ui.activity;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.interfaces.HttpCallback;
import com.lz.beauty.compare.shop.support.model.order.OrderListModel;

public abstract class BaseActivity extends FragmentActivity implements HttpCallback {

	protected ImageView actionLeft;

	protected ImageView actionRight;

	protected TextView title;

	/**
	 * Call after setContentView with a layout holding these ids; subclasses must implement
	 * View.OnClickListener, or the cast of this throws ClassCastException.
	 */
	public void initActionBar(int leftIcon, boolean showLeft, int rightIcon, boolean showRight, int titleIcon,
			boolean showTitleIcon, int titleRes) {
		actionLeft = findViewById(R.id.actionLeft);
		actionRight = findViewById(R.id.actionRight);
		title = findViewById(R.id.title);
		actionLeft.setImageResource(leftIcon);
		actionLeft.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
		actionLeft.setOnClickListener((View.OnClickListener) this);
		actionRight.setImageResource(rightIcon);
		actionRight.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
		title.setText(titleRes);
	}

	public void showSpecsDialog(OrderListModel.Order order) {
		new AlertDialog.Builder(this).setTitle(order.name).setMessage("" + order.price).show();
	}

	public void showDialog(Object obj, Object o) {
		new AlertDialog.Builder(this).setTitle("" + obj).setMessage("" + o).show();
	}

	/**
	 * location holds the view's start window coordinates; a start of {100, 300} and a target at
	 * {40, 20} give a shift of (-60, -280). The end action detaches the view, so it must sit in a
	 * ViewGroup.
	 */
	public void startAnimForView(View view, int[] location, View targetView) {
		int[] end = new int[2];
		targetView.getLocationInWindow(end);
		view.animate().translationX(end[0] - location[0]).translationY(end[1] - location[1])
				.withEndAction(() -> ((ViewGroup) view.getParent()).removeView(view));
	}

	public void onHttpStart() {
		Log.d("http", "start");
	}
}
