/*
 * Runs the app's main screen: a FragmentTabHost with five tabs whose action bar, cart badge and
 * customer-service button change with the selected tab. Two tabs launch separate activities
 * instead of showing content, and onResume switches back to the first tab after one of them.
 * Several methods repeat one check, whether the default shop's cached global response has main
 * business "1" (true if the lookup throws), to pick labels, the order fragment, the cart list and
 * intent extras. Back presses, dialogs and refreshes go to whichever BackHandledFragment last
 * called setSelectedFragment.
 */
package com.lz.beauty.compare.shop.support.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.BeautyApplication;
import com.lz.beauty.compare.shop.support.http.utils.HttpRequestClient;
import com.lz.beauty.compare.shop.support.interfaces.BackHandledInterface;
import com.lz.beauty.compare.shop.support.model.ScanModel;
import com.lz.beauty.compare.shop.support.model.ShopLocationModel;
import com.lz.beauty.compare.shop.support.model.order.OrderListModel;
import com.lz.beauty.compare.shop.support.ui.activity.order.OrderActivity;
import com.lz.beauty.compare.shop.support.ui.activity.order.OrderCarActivity;
import com.lz.beauty.compare.shop.support.ui.activity.order.SearchActivity;
import com.lz.beauty.compare.shop.support.ui.fragment.BackHandledFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.EmptyFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.home.HomeGuoRanFunFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.order.OrderCarFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.order.OrderListFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.order.TakeOutOrderListFragment;
import com.lz.beauty.compare.shop.support.ui.fragment.profile.ProfileFragment;
import com.lz.beauty.compare.shop.support.utils.Jump2Page;
import com.lz.beauty.compare.shop.support.utils.PrefController;
import com.lz.beauty.compare.shop.support.utils.ToastCtrl;
import com.lz.beauty.compare.shop.support.utils.Utils;
import com.meg7.widget.CircleImageView;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements
		BackHandledInterface,View.OnClickListener{
	
	/**
	 * Tab ids serve both as tab spec tags and as the values kept in selTab and compared in
	 * onTabChanged and onResume.
	 */
	private static final String HOME = "home";

	private static final String FENLEI = "fenlei";

	private static final String ORDER_CAR = "order_car";

	private static final String DINGDAN = "dingdan";
	
	private static final String PROFILE = "profile";
	
	private FragmentTabHost tabHost;
	
	/**
	 * Null until a fragment registers itself through setSelectedFragment; later registrations
	 * replace it.
	 */
	private BackHandledFragment mBackHandedFragment;
	
	private LinearLayout actionCenter;
	
	private ImageView actionSpinner;
	/**商家信息**/
	private ShopLocationModel.ShopInfo chooseInfo;
	
	/**
	 * Badge view on the cart tab, assigned in initTabView, so anything calling upDateCar needs
	 * initTab to have run first.
	 */
	private TextView tvPoint;
	/**客服**/
	private RelativeLayout rlToKf;
	/**空Layout**/
	private RelativeLayout rlEmpty;
	
	/**
	 * Last selected tab id; onResume reads it to leave the two tabs that only launch activities.
	 */
	private String selTab = HOME;
	
	private Handler handler = new  Handler();
	
	private boolean isFirst = true;
	
	/**
	 * Static, so it is shared across instances and outlives this activity; each onCreate sets it
	 * true.
	 */
	public static boolean newOnCreate = false;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		newOnCreate = true;
		initActionBar(R.drawable.xt_ico22b, true, R.drawable.search, true, 0, false, R.string.home);
		actionRight.setOnClickListener(this);
		actionCenter = findViewById(R.id.actionCenter);
		actionSpinner = findViewById(R.id.actionSpinner);
		actionCenter.setOnClickListener(this);
		chooseInfo = PrefController.getShopLocation().getDefShop();
		actionSpinner.setVisibility(View.VISIBLE);
		
		rlToKf = findViewById(R.id.rlToKf);
		rlToKf.setOnClickListener(this);
		
		title.setText(chooseInfo.name);
		tabHost = findViewById(android.R.id.tabhost);
		// setup must come before initTab adds tabs, and tab fragments are placed in R.id.frame.
		tabHost.setup(this, getSupportFragmentManager(), R.id.frame);
		initTab();
		// Runs after initTab because tvPoint only exists once the cart tab indicator has been
		// inflated.
		upDateCar();
		// Attached after the tabs are added, so selecting HOME during initTab does not run it;
		// onCreate sets up the HOME action bar itself.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Recomputed on every tab change so the title and extras follow the shop's current
				// cached response.
				boolean isWaimai = true;
				try {
					isWaimai = Utils.globalDBManager
							.getGlobalResponse(
									PrefController.getShopLocation()
											.getDefShop().shop_id)
							.getMain_business().equals("1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (tabId) {
				// Restores the title, spinner, clickable center and service button that DINGDAN
				// and PROFILE hide or disable.
				case HOME:
					selTab = HOME;
					actionRight.setOnClickListener(MainActivity.this);
					initActionBar(R.drawable.xt_ico22b, true, R.drawable.search, true, 0, false, R.string.home);
					title.setText(chooseInfo.name);
					actionSpinner.setVisibility(View.VISIBLE);
					actionCenter.setEnabled(true);
					rlToKf.setVisibility(View.VISIBLE);
					
					break;
				// This tab and FENLEI hold an EmptyFragment and start an activity instead;
				// onResume later returns to tab 0.
				case ORDER_CAR:
					selTab = ORDER_CAR;
					startActivity(new Intent(MainActivity.this,
							OrderCarActivity.class).putExtra("isWaimai",
							isWaimai));
					rlToKf.setVisibility(View.GONE);
					
					break;
				case FENLEI:
					selTab = FENLEI;
					startActivity(new Intent(MainActivity.this,
							OrderActivity.class).putExtra("isWaimai",
							isWaimai));
					rlToKf.setVisibility(View.GONE);
					
					break;
				case DINGDAN:
					selTab = DINGDAN;
					initActionBar(0, false, 0, false, 0, false, isWaimai?R.string.take_out_order:R.string.food_order);
					actionSpinner.setVisibility(View.GONE);
					actionCenter.setEnabled(false);
					rlToKf.setVisibility(View.GONE);
					
					break;
				case PROFILE:
					selTab = PROFILE;
					initActionBar(0, false, 0, false, 0, false, R.string.profile);
					actionSpinner.setVisibility(View.GONE);
					actionCenter.setEnabled(false);
					rlToKf.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		 });
		rlEmpty = findViewById(R.id.rlEmpty);
		
		getGlobal();
	}
	
	private void initTab(){
		// Order of addTab calls fixes the indices 0 to 4 used by setCurrentTab, so onResume
		// depends on HOME being first.
		tabHost.addTab(tabHost.newTabSpec(HOME).setIndicator(initTabView(R.drawable.tab_home_icon_selector, R.string.home)), HomeGuoRanFunFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec(FENLEI).setIndicator(initTabView(R.drawable.tab_found_icon_selector, R.string.classify)), EmptyFragment.class, null);
		
		boolean waimai = true;
		try {
			waimai = Utils.globalDBManager
					.getGlobalResponse(
							PrefController.getShopLocation().getDefShop().shop_id)
					.getMain_business().equals("1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The label chosen here is what initTabView tests to find the badge, so both branches must
		// stay in that check.
		tabHost.addTab(tabHost.newTabSpec(ORDER_CAR).setIndicator(initTabView(R.drawable.tab_ordercar_icon_selector, waimai?R.string.shopping_car:R.string.dining_car)), EmptyFragment.class, null);
		// The order fragment class is fixed here once, at tab creation, from the flag at that
		// moment.
		tabHost.addTab(tabHost.newTabSpec(DINGDAN).setIndicator(initTabView(R.drawable.tab_dingdan_icon_selector, R.string.order_)), 
				waimai?TakeOutOrderListFragment.class:OrderListFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec(PROFILE).setIndicator(initTabView(R.drawable.tab_profile_icon_selector, R.string.profile)), ProfileFragment.class, null);
	
		tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void isShowrlToKf(int status){
		rlToKf.setVisibility(status);
	}
	
	public void setCurrentTab(int index){
		tabHost.setCurrentTab(index);
	}
	
	private View initTabView(int iconResId, int textResid){
		View indicatorview = LayoutInflater.from(this).inflate(R.layout.tab, null);
		((ImageView)indicatorview.findViewById(R.id.tabIcon)).setImageResource(iconResId);
		((TextView)indicatorview.findViewById(R.id.tabText)).setText(textResid);
		// the cart tab carries the badge, whichever label it has
		if(textResid == R.string.shopping_car || textResid == R.string.dining_car){
			tvPoint = indicatorview.findViewById(R.id.tvPoint);
		}
		return indicatorview;
	}

	@Override
	public void upDateCar() {
		boolean waimai = true;
		try {
			waimai = Utils.globalDBManager
					.getGlobalResponse(
							PrefController.getShopLocation()
									.getDefShop().shop_id)
					.getMain_business().equals("1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Counts the list matching the flag, e.g. flag true and two items in the shopping car
		// shows the badge; zero items hides it.
		int carNum = waimai?PrefController.getShoppingCar().size():PrefController.getOrderCar().size();
		if(carNum>0){
			tvPoint.setVisibility(View.VISIBLE);
		}else{
			tvPoint.setVisibility(View.GONE);
		}
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		mBackHandedFragment=selectedFragment;
	}
	
	/**
	 * The fragment gets the press first; if it does not consume it, one or no back stack entries
	 * finishes the activity and ends the process, otherwise one entry is popped.
	 */
	public void back(){
		if(mBackHandedFragment==null ||!mBackHandedFragment.onBackPressed()){
			System.out.println("SupportBackStack ===>> "+ getSupportFragmentManager().getBackStackEntryCount());
			if(getSupportFragmentManager().getBackStackEntryCount()<=1){
				finish();
				System.exit(0);
			}else{
				getSupportFragmentManager().popBackStack();
			}
		}
	}
	
	public void getGlobal(){
		// Only requested once a user location exists; the response arrives in processData under
		// request code 10.
		if(BeautyApplication.getUserLocation()!=null)
			HttpRequestClient.getGlobal(this, this,10);
	}
	
	/**
	 * Reached from the ChooseAreaActivity result; retitles, refetches the global data, refreshes
	 * the registered fragment and the badge.
	 */
	public void refreshData(ShopLocationModel.ShopInfo info){
		this.chooseInfo = info;
		title.setText(chooseInfo.name);
		getGlobal();
		mBackHandedFragment.refreshData();
		upDateCar();
	}
	
	public void showSpecsDialog(OrderListModel.Order order){
		// Base class handles the dialog first; any exception from the fragment, including a
		// missing one, is printed and ignored.
		super.showSpecsDialog(order);
		try{
		mBackHandedFragment.showSpecsDialog(order);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void showDialog(Object obj,Object o){
		// Same pattern as showSpecsDialog: base first, then the registered fragment, with failures
		// swallowed.
		super.showDialog(obj,o);
		try{
			mBackHandedFragment.showDialog(obj,o);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public synchronized void startAnimForView(View view,int[] location,View targetView){
		// Builds a 40 dp dot and flies it to the cart badge; location {100, 500} places it at left
		// 100 and top 500 minus dip2px(120) inside rlEmpty.
		CircleImageView civCircle = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.round_do, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(40), Utils.dip2px(40));
		params.leftMargin = location[0];
		params.topMargin = location[1]-Utils.dip2px(120);
		civCircle.setLayoutParams(params);
		civCircle.setImageResource(R.color.A1);
		rlEmpty.addView(civCircle);
		super.startAnimForView(civCircle,location,tvPoint);
	}
	
	public void refreshableView(int id,double cost,OrderListModel.Order order){
		// Works only while an OrderCarFragment is registered; any other fragment throws
		// ClassCastException, which is caught.
		try{
		((OrderCarFragment)mBackHandedFragment).refreshableView(id,cost,order);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected void onResume(){
		super.onResume();
		// Coming back from OrderCarActivity or OrderActivity switches to HOME, which runs the tab
		// listener and restores its action bar.
		if(selTab == ORDER_CAR || selTab == FENLEI)
			setCurrentTab(0);
		// The cart may have changed in the launched activities, so the badge is recounted on every
		// resume.
		upDateCar();
	}
	
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean ret = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The selected fragment gets each press first. Else the first only shows a toast and arms
			// isExit, and a second within 3000 ms calls back().
			if(isExit){
				back();
			}else if(mBackHandedFragment==null || !mBackHandedFragment.onBackPressed()){
				isExit = true;
				ToastCtrl.getInstance().showToast(0, "再次点击退出应用！");
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isExit = false;
					}
				}, 3000);
			}
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	/**
	 * Armed by the first unhandled back press and cleared by the handler 3000 ms later.
	 */
	private boolean isExit = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionLeft:
			try {
				// Dials the phone number of the default shop's cached response; if no response is
				// cached, the lookup throws and is caught here.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:"
								+ Utils.globalDBManager
										.getGlobalResponse(
												PrefController
														.getShopLocation()
														.getDefShop().shop_id)
										.getShop_phone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.actionCenter:
			// Answer is handled in onActivityResult under 301, which passes the chosen shop to
			// refreshData.
			startActivityForResult(new Intent(this,ChooseAreaActivity.class), 301);	
			break;
		case R.id.actionRight:
			boolean waimai = true;
			try {
				waimai = Utils.globalDBManager
						.getGlobalResponse(
								PrefController.getShopLocation()
										.getDefShop().shop_id)
						.getMain_business().equals("1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Search is told which mode to use through the same flag as the tabs.
			startActivity(new Intent(MainActivity.this,
					SearchActivity.class).putExtra("isWaimai",
					waimai));
			break;
		case R.id.rlToKf:
			try{
				((HomeGuoRanFunFragment)mBackHandedFragment).rollUp();
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// scan result
			case 49374:
				String urlData = data.getStringExtra("result");
				// "000" opens code search with no code, a 13-character result is passed as the
				// code, a URL under the listed prefix is fetched with request code 0 (processData
				// opens the page it names), and anything else shows an error toast.
				if(urlData.equals("000")){
					startActivity(new Intent(this, SearchActivity.class).putExtra("codeSearch", true));
				}else if(urlData.startsWith(HttpRequestClient.API)){
					HttpRequestClient.get(urlData, this, 0);
				}else if(urlData.length()==13){
					startActivity(new Intent(this, SearchActivity.class).putExtra("codeSearch", true).putExtra("code", urlData));
				}else{
					ToastCtrl.getInstance().showToast(0, "您扫描的二维码有误 :(");
				}
				break;
			// Accepted but has no action.
			case 1001:
				
				break;	
			case 301:
				// The extra named "shop_id" carries a whole ShopInfo object, not just an id.
				refreshData((ShopLocationModel.ShopInfo) data.getSerializableExtra("shop_id"));
				break;			
			}
		}
	}
	
	public void onHttpStart(){
		super.onHttpStart();
	}
	
	@SuppressWarnings("unchecked")
	public <T> void processData(T result, boolean isSuccess, int requestCode) {
		JSONObject js = null;
		if (result != null) {
			try {
				// The result's string form is parsed as JSON; a parse failure leaves js null,
				// which each case below treats as no data.
				js = new JSONObject(result.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			switch (requestCode) {
			case 10:
				// Stores the raw response keyed by the current default shop id, which the flag
				// checks and the phone lookup later read.
				if (js != null)
					Utils.globalDBManager.add(js.toString(),
							PrefController.getShopLocation().getDefShop().shop_id);
				break;
			case 0:
				if (js != null) {
					// Maps the scanned URL's response to a ScanModel and lets Jump2Page open the
					// page named by its app page id, passing the model as "data".
					ScanModel res = new Gson().fromJson(js.toString(),
							ScanModel.class);
					// 执行跳转
					Intent intent = new Intent();
					intent.putExtra("data", res);
					Jump2Page.startActivity(res.getApp_page_id(), this,
							intent, false, 0);
				} else {
					ToastCtrl.getInstance().showToast(0, "数据错误,请重试！");
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
