/*
 * Drives the app end to end under Robolectric against a local shop API server loaded from a data
 * file. Before each test a located user picks the nearest shop in ChooseAreaActivity, and a
 * MainActivity is built from the intent that screen started. Helpers poll the main looper, because
 * HTTP results arrive as posted callbacks.
 */
package com.lz.beauty.compare.shop.support.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.view.*;
import android.widget.*;
import com.kejirj.baadi.R;
import com.lz.beauty.compare.shop.support.BeautyApplication;
import com.lz.beauty.compare.shop.support.model.GlobalModel;
import com.lz.beauty.compare.shop.support.ui.activity.order.*;
import com.lz.beauty.compare.shop.support.ui.fragment.order.*;
import com.lz.beauty.compare.shop.support.utils.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> app;

	MainActivity main;

	@BeforeClass
	public static void server() throws Exception {
		shopapi.ShopApiServer.start("stubs/shops.json");
	}

	@Before
	public void start() throws Exception {
		// Longitude stays 0; the server ranks shops by distance from this point, so position 0 is
		// the nearest.
		Location north = new Location("");
		north.setLatitude(31.3);
		locate(north);
		Activity choose = pick(setupActivity(ChooseAreaActivity.class), 0);
		main = (app = buildActivity(MainActivity.class, shadowOf(choose).getNextStartedActivity()).setup()).get();
		await(() -> cached() != null);
	}

	/**
	 * Sets the passive fix that getUserLocation reads; null means no fix, so ChooseAreaActivity
	 * requests no shops.
	 */
	static void locate(Location location) {
		shadowOf((LocationManager) BeautyApplication.instance.getSystemService("location")).setLastKnownLocation("passive", location);
	}

	/**
	 * Polls up to 300 times at 10 ms, about 3 s; a timeout returns silently, so await(() -> false)
	 * is just a 3 s wait.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idleMainLooper();
		}
	}

	static GlobalModel cached() {
		return Utils.globalDBManager.getGlobalResponse(PrefController.getShopLocation().getDefShop().shop_id);
	}

	static Activity pick(Activity choose, int position) throws Exception {
		ListView list = (ListView) shadowOf(choose).getContentView();
		await(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(position);
		return choose;
	}

	/**
	 * Cuts each run ending in a dot and the intent framing:
	 * component=...order.OrderCarActivity;B.isWaimai=true;end becomes
	 * OrderCarActivity;isWaimai=true.
	 */
	String opened() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.toUri(0).replaceAll("[^;]*\\.|#Intent;|;launchFlags.*|;end", "");
	}

	TabHost tabs() {
		return main.findViewById(android.R.id.tabhost);
	}

	String select(int tab) {
		tabs().setCurrentTab(tab);
		idleMainLooper();
		// Ends with the spinner's visibility number, 0 for View.VISIBLE and 8 for View.GONE.
		return main.title.getText() + " " + main.findViewById(R.id.actionSpinner).getVisibility() + " ";
	}

	View tab(String tag, int id) {
		return shadowOf(shadowOf(tabs()).getSpecByTag(tag)).getIndicatorAsView().findViewById(id);
	}

	ViewGroup home() {
		return (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("home").getView();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Also the app's start (README): prints the home screen of the nearest shop. */
	@Test
	public void startOpensNearestShop() throws Exception {
		String shown = main.title.getText() + " " + cached().getShop_phone() + " ";
		for (String tag : "home fenlei order_car dingdan profile".split(" "))
			shown += text(tab(tag, R.id.tabText));
		System.out.println(shown);
		assertEquals("北门店 021-11111111 首页分类购物车订单我的", shown);
		// A plain start with a shop already saved forwards straight to MainActivity.
		assertNotNull(shadowOf(setupActivity(ChooseAreaActivity.class)).getNextStartedActivity());
	}

	@Test
	public void tabsFollowTheBusinessType() throws Exception {
		assertEquals("外卖订单 8 我的 8 北门店 0 ", select(3) + select(4) + select(0));
		// REPLACE overwrites the cached global data for shop id 1; with no location and the full
		// wait, the tab and title for business type 2 are expected.
		Utils.globalDBManager.add("{main_business:'2'}", "1");
		locate(null);
		main = setupActivity(MainActivity.class);
		await(() -> false);
		assertEquals("餐车 点餐订单 8 ", text(tab("order_car", R.id.tabText)) + " " + select(3));
	}

	@Test
	public void cartTabBadgeAndCartScreen() throws Exception {
		select(2);
		assertEquals("OrderCarActivity;isWaimai=true", opened());
		// The badge stays hidden while both carts are empty and after orderCar alone is filled, so
		// only shoppingCar shows it.
		for (String car : new String[] { "orderCar", "shoppingCar" }) {
			assertEquals(View.GONE, tab("order_car", R.id.tvPoint).getVisibility());
			main.getSharedPreferences("prefs", 0).edit().putString(car, "[{name:" + car + ",price:2.5,num:2}]").commit();
			app.pause().resume();
		}
		assertEquals(View.VISIBLE, tab("order_car", R.id.tvPoint).getVisibility());
		// Selecting the cart tab opened OrderCarActivity and left tab 0 current.
		assertEquals(0, tabs().getCurrentTab());
		Activity car = buildActivity(OrderCarActivity.class, new Intent().putExtra("isWaimai", false)).setup().get();
		assertEquals("orderCar x 2\n5.0", text(shadowOf(car).getContentView()));
	}

	@Test
	public void chooseShopThenCallIt() throws Exception {
		main.actionLeft.performClick();
		assertEquals("tel:021-11111111DIAL", opened());
		// Marking the calling activity makes ChooseAreaActivity return the pick instead of opening
		// MainActivity.
		main.findViewById(R.id.actionCenter).performClick();
		ActivityController<ChooseAreaActivity> choose = buildActivity(ChooseAreaActivity.class);
		shadowOf(choose.get()).setCallingActivity(main.getComponentName());
		pick(choose.setup().get(), 1);
		Intent result = shadowOf(choose.get()).getResultIntent();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(choose.get()).getResultCode(), result);
		main.actionLeft.performClick();
		// No call starts until the new shop's global data is cached.
		assertNull(opened());
		await(() -> cached() != null);
		main.actionLeft.performClick();
		assertEquals("tel:021-22222222DIAL南门店", opened() + text(home().getChildAt(0)));
	}

	/**
	 * Delivers a scan result, then waits for a started activity or a toast and returns that.
	 */
	String scan(String result) throws Exception {
		main.onActivityResult(49374, Activity.RESULT_OK, new Intent().putExtra("result", result));
		await(() -> shadowOf(main).peekNextStartedActivity() != null || getTextOfLatestToast() != null);
		return shadowOf(main).peekNextStartedActivity() == null ? getTextOfLatestToast() : opened();
	}

	@Test
	public void searchAndScans() throws Exception {
		main.actionRight.performClick();
		assertEquals("SearchActivity;isWaimai=true", opened());
		assertEquals("SearchActivity;codeSearch=true;code=6901234567892", scan("6901234567892"));
		Activity search = buildActivity(SearchActivity.class, new Intent().putExtra("code", "6")).setup().get();
		assertEquals("6", text(shadowOf(search).getContentView()));
		String url = "http://www.shop-api.example/merchants/api/front/1.9/scan/";
		assertEquals("OrderActivitySearchActivity", scan(url + "A100") + scan(url + "B200"));
		assertEquals("数据错误,请重试！", scan(url + "Z9"));
	}

	@Test
	public void backKeyThenBackExits() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再次点击退出应用！", getTextOfLatestToast());
		// Turns System.exit into a SecurityException; the empty checkPermission lets the manager
		// be installed and removed.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			fail();
		} catch (SecurityException e) {
			assertTrue(main.isFinishing());
		} finally {
			// Removes the manager so later tests run without it.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void flyToCartAndCallsToTheSelectedFragment() {
		ViewGroup overlay = main.findViewById(R.id.rlEmpty);
		// Even with null views, a 40 dp wide child is expected in the rlEmpty overlay.
		main.startAnimForView(null, new int[] { 100, 300 }, null);
		assertEquals(Utils.dip2px(40), overlay.getChildAt(0).getLayoutParams().width);
		idleMainLooper(1000);
		main.showDialog("粥", 2.5);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A 5000 px tall text gives the scroll view room to reach 1000.
		ViewGroup home = home();
		((TextView) home.getChildAt(0)).setHeight(5000);
		idleMainLooper(100);
		home.scrollTo(0, 1000);
		assertEquals(1000, home.getScrollY());
		main.findViewById(R.id.rlToKf).performClick();
		assertEquals(0, home.getScrollY());
		OrderCarFragment car = new OrderCarFragment();
		main.getSupportFragmentManager().beginTransaction().add(R.id.rlEmpty, car).commitNow();
		// The carts are empty here, so the fragment shows only the cost, 12.5.
		main.refreshableView(1, 12.5, null);
		assertEquals("12.5", text(car.getView()));
	}
}
