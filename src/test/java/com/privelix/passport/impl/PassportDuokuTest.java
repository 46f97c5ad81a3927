/*
 * Drives the Duoku passport and the delegate manager under Robolectric, with the Baidu stubs
 * underneath. Each test checks the callbacks the game's delegate receives, which are recorded as
 * "method arg" strings in got, and the exact log lines the stubs write. The plug-in keeps its
 * state in static fields, so setUp resets each one before every test.
 */
package com.privelix.passport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.IPassportDelegate;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import wyd.adapter.WydDelegateManager;

@RunWith(RobolectricTestRunner.class)
public class PassportDuokuTest {
	/**
	 * Tests swap strings inside this text to build bad configs; isDebug "false" selects the
	 * RELEASE domain.
	 */
	static final String CONFIG = "{\"SDKInitConfig\":{\"AppId\":\"123\",\"AppKey\":\"key\"},"
			+ "\"SDKOtherConfig\":{\"isDebug\":\"false\"}}";
	static final String LOGIN_SUCCESS = "onLoginSuccess {\"uid\":\"10001\",\"prefix\":\"Duoku_\",\"return\":\"success\"}";
	static final String ORDER = "{\"amount\":6.5,\"orderid\":\"o1\",\"serialno\":\"s1\",\"productDesc\":\"gems\"}";

	final List<String> got = new ArrayList<String>();
	Activity activity;
	Passport_Duoku passport;

	@Before
	public void setUp() throws Exception {
		// WydDelegateManager has no remove, so without this step each test's delegates would pile
		// onto those left from earlier tests and the log counts would grow.
		for (String name : new String[] { "mDelegates", "mOthersDelegates" }) {
			Field field = WydDelegateManager.class.getDeclaredField(name);
			field.setAccessible(true);
			((List<?>) field.get(null)).clear();
		}
		WYDAccount.isInit = WYDAccount.isLogin = WYDAccount.isLogining = false;
		WYDPurchase.strPurchaseJson = "";
		Passport_Duoku.bDebug = BDGameSDK.paid = false;
		BDGameSDK.logout();
		DelegateDuoku.mActivityAdPage = null;
		DelegateDuoku.mActivityAnalytics = null;
		DelegateDuoku.mBDGameSDKSetting = null;
		activity = Robolectric.buildActivity(Activity.class).create().get();
		ASynPassport.setMainActivity(activity);
		// The constructor makes this the current passport, which is where the account and purchase
		// parts read their delegate from.
		passport = new Passport_Duoku(0);
		// Every IPassportDelegate method takes one String, so args[0] always exists, and returning
		// null suits their void type.
		passport.setDelegate((IPassportDelegate) Proxy.newProxyInstance(
				IPassportDelegate.class.getClassLoader(), new Class<?>[] { IPassportDelegate.class },
				(proxy, method, args) -> {
					got.add(method.getName() + " " + args[0]);
					return null;
				}));
		passport.init();
	}

	void start(String config) {
		DelegateDuoku.activityOnCreate(null, activity, config);
	}

	/**
	 * Only exact matches count, so "onResume" does not count "analytics onResume"; the count
	 * covers everything logged in the test so far.
	 */
	static int logged(String msg) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.equals(msg))
				count++;
		return count;
	}

	@Test
	public void startInitsTheSdkAndJoinsTheParts() {
		start(CONFIG);
		assertTrue(WYDAccount.isInit);
		assertEquals(1, logged("init appId=123 domain=RELEASE orientation=LANDSCAPE"));
		WydDelegateManager.onPause();
		assertEquals(1, logged("onPause"));
		passport.initSDK(CONFIG);
		assertEquals(1, logged("WYDPurchase duoku initSDK:" + CONFIG));

		// The value "True" still turns debug on, so the comparison ignores case.
		start(CONFIG.replace("\"false\"", "\"True\""));
		assertTrue(Passport_Duoku.bDebug);
		assertEquals(1, logged("init appId=123 domain=DEBUG orientation=LANDSCAPE"));
	}

	@Test
	public void startMistakesAreHarmless() {
		// Text that is not JSON leaves no setting and no ad page, and throws nothing.
		start("");
		assertNull(DelegateDuoku.mBDGameSDKSetting);
		assertNull(DelegateDuoku.mActivityAdPage);

		start(CONFIG.replace("\"key\"", "\"\""));
		assertFalse(WYDAccount.isInit);
		// Login still returns true and, because init is not done, runs init again; that run writes
		// the second copy of the log line, and since init fails, no callback reaches the game.
		assertTrue(passport.login(""));
		assertEquals(2, logged("init appId=123 domain=RELEASE orientation=LANDSCAPE"));
		assertFalse(WYDAccount.isInit);
		assertTrue(got.isEmpty());

		start(CONFIG.replace("\"AppId\":\"123\",", ""));
		// A missing AppId shows up as 0, which the stub's init rejects.
		assertEquals(1, logged("init appId=0 domain=RELEASE orientation=LANDSCAPE"));
		assertFalse(WYDAccount.isInit);
	}

	@Test
	public void adPageClosingLogsInOnlyWhenNoLoginRunsOrIsStored() {
		start(CONFIG);
		WYDAccount.isLogining = true;
		// This ad page closes while a login is running, so no new login starts.
		WydDelegateManager.onResume();
		WYDAccount.isLogining = false;
		passport.setLoginUin("stored");
		start(CONFIG);
		// A fresh start builds a new ad page, which closes, but the stored uid stops the login.
		WydDelegateManager.onResume();
		assertTrue(got.isEmpty());

		passport.setLoginUin("");
		start(CONFIG);
		WydDelegateManager.onResume();
		// Only when no uid is stored and no login is running does the close start exactly one
		// login.
		assertEquals(List.of(LOGIN_SUCCESS), got);
	}

	@Test
	public void loginAfterInitAndBeforeIt() {
		start(CONFIG);
		passport.login("");
		assertEquals(List.of(LOGIN_SUCCESS), got);
		assertEquals("10001", passport.getLoginUin());
		assertTrue(WYDAccount.isLogin);
		assertFalse(WYDAccount.isLogining);

		WYDAccount.isInit = false;
		// With isInit cleared, login runs init first and then logs in.
		passport.login("");
		assertTrue(WYDAccount.isInit);
		assertEquals(List.of(LOGIN_SUCCESS, LOGIN_SUCCESS), got);
	}

	@Test
	public void loginFailureAndCancel() {
		passport.setLoginUin("10001");
		WYDAccount.isLogining = true;
		// The listener is driven directly, with no start: -21 during a login must report
		// onLoginFail and clear the uid.
		new DuoKuListener().onResponse(-21, "", null);
		assertEquals(List.of("onLoginFail {\"prefix\":\"Duoku_\",\"return\":\"fail\"}"), got);
		assertEquals("", passport.getLoginUin());
		assertFalse(WYDAccount.isLogining);

		passport.setLoginUin("10001");
		WYDAccount.isLogining = WYDAccount.isLogin = true;
		// -20 while logged in must report onLogoutSuccess with an empty argument and clear both
		// flags.
		new DuoKuListener().onResponse(-20, "", null);
		assertEquals("onLogoutSuccess ", got.get(1));
		assertEquals("", passport.getLoginUin());
		assertFalse(WYDAccount.isLogining || WYDAccount.isLogin);
	}

	@Test
	public void accountSwitchAndSessionExpiry() {
		start(CONFIG);
		passport.login("");
		// start and login leave the listeners in the stub's static fields; an account switch then
		// reports a second login.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals(List.of(LOGIN_SUCCESS, LOGIN_SUCCESS), got);

		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("onLogoutSuccess ", got.get(2));
		assertEquals("", passport.getLoginUin());
		assertFalse(WYDAccount.isLogin);
	}

	@Test
	public void logoutClearsTheUid() {
		start(CONFIG);
		passport.login("");
		// logout returns false here even though onLogoutSuccess follows.
		assertFalse(passport.logout(""));
		assertEquals("onLogoutSuccess ", got.get(1));
		assertEquals("", passport.getLoginUin());
		assertEquals("", BDGameSDK.getLoginUid());
	}

	@Test
	public void othersAnnouncementOnly() {
		// Only funcode getAnnouncementInfo reaches the SDK; another funcode, or none, must not
		// call it again.
		passport.others("{\"funcode\":\"getAnnouncementInfo\"}");
		passport.others("{\"funcode\":\"other\"}");
		passport.others("{}");
		assertEquals(1, logged("getAnnouncementInfo: no announcement"));
	}

	@Test
	public void purchaseUnpaidAndPaid() {
		start(CONFIG);
		passport.login("");
		passport.startPurchase(ORDER);
		// An amount of 6.5 becomes totalPriceCent 650. orderid maps to order, productDesc to
		// product, serialno to extInfo and the login uid to cpUid, and notifyUrl is null outside
		// debug.
		assertEquals(1, logged("pay order=o1 product=gems totalPriceCent=650 ratio=1 extInfo=s1"
				+ " cpUid=10001 notifyUrl=null"));
		assertEquals("onProductPurchaseFail ", got.get(1));
		// When unpaid, the purchase fails with an empty argument and the stored order JSON is
		// cleared.
		assertEquals("", WYDPurchase.strPurchaseJson);

		BDGameSDK.paid = Passport_Duoku.bDebug = true;
		// An amount of 0.01 gives 1 cent, and in debug mode a notify URL is passed instead of
		// null.
		passport.startPurchase(ORDER.replace("6.5", "0.01"));
		assertEquals(1, logged("pay order=o1 product=gems totalPriceCent=1 ratio=1 extInfo=s1"
				+ " cpUid=10001 notifyUrl=http://203.0.113.10:8083/pay/duokunotify"));
		assertEquals("onCompleteTransaction ", got.get(2));
		assertEquals("", WYDPurchase.strPurchaseJson);
	}

	@Test
	public void lifecycleReachesTheSdk() {
		start(CONFIG);
		passport.login("");
		WYDPurchase.strPurchaseJson = ORDER;
		WydDelegateManager.onResume();
		// While an order JSON is stored, resume does not reach BDGameSDK.onResume; an empty one
		// lets it through.
		assertEquals(0, logged("onResume"));
		WYDPurchase.strPurchaseJson = "";
		WydDelegateManager.onResume();
		assertEquals(1, logged("onResume"));

		WydDelegateManager.onPause();
		WydDelegateManager.onStop();
		WydDelegateManager.onDestroy();
		assertEquals(1, logged("onPause"));
		assertEquals(1, logged("ad page onStop"));
		assertEquals(1, logged("closeFloatView"));
	}

	@Test
	public void exitFinishesOnlyOnExit() {
		// No start runs here, so the exit handling comes from the passport built in setUp; only
		// ONEXIT, written in capitals here, finishes the activity.
		WydDelegateManager.onOthers("onPause", null);
		assertFalse(activity.isFinishing());
		WydDelegateManager.onOthers("ONEXIT", null);
		assertTrue(activity.isFinishing());
	}
}
