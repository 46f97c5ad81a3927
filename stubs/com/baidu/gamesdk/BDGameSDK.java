// Stand-in for Baidu's game SDK (sign-in, billing, ads), which no registry serves. It signs in
// one local account, answers every payment unpaid and logs what the SDK would show.
package com.baidu.gamesdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static final String LOCAL_UID = "10001";

	/** Kept as the SDK keeps them; a test calls them as the SDK does. */
	public static IResponse<Void> changeAccountListener = null;
	public static IResponse<Void> sessionInvalidListener = null;
	/** Billing answers unpaid; only tests set this to answer paid. */
	public static boolean paid = false;

	private static String loginUid = "";

	public static void init(Activity activity, BDGameSDKSetting setting,
			IResponse<Void> listener) {
		boolean ok = setting != null && setting.appId > 0
				&& !TextUtils.isEmpty(setting.appKey);
		if (setting != null)
			Log.i(TAG, "init appId=" + setting.appId + " domain="
					+ setting.domain + " orientation=" + setting.orientation);
		listener.onResponse(ok ? 0 : -10, ok ? "init ok" : "init fail", null);
	}

	/**
	 * Signs in a fixed uid at once, unlike the SDK, whose login shows a sign-in screen to the
	 * player.
	 */
	public static void login(IResponse<Void> listener) {
		loginUid = LOCAL_UID;
		Log.i(TAG, "login uid=" + loginUid);
		listener.onResponse(0, "login ok", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static void logout() {
		Log.i(TAG, "logout uid=" + loginUid);
		loginUid = "";
	}

	public static void setSuspendWindowChangeAccountListener(
			IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/**
	 * Only logs and answers at once, paid or unpaid by the flag, unlike the SDK, which opens its
	 * payment screen.
	 */
	public static void pay(PayOrderInfo order, String notifyUrl,
			IResponse<PayOrderInfo> listener) {
		Log.i(TAG, "pay " + order + " notifyUrl=" + notifyUrl);
		if (paid)
			listener.onResponse(0, "paid", order);
		else
			listener.onResponse(-31, "unpaid", order);
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		Log.i(TAG, "gameExit: the player confirms");
		listener.onGameExit();
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "getAnnouncementInfo: no announcement");
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "closeFloatView");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
