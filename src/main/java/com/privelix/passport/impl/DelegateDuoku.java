/*
 * Connects the host activity's lifecycle to BDGameSDK. The static activityOnCreate reads AppId,
 * AppKey and isDebug from the init JSON, builds the ad page and analytics objects, registers the
 * account-switch and session-invalid listeners, and then calls BDGameSDK.init, which sets
 * WYDAccount.isInit on result 0. The three static fields it fills are shared: WYDAccount.login
 * reuses mBDGameSDKSetting to retry init, so activityOnCreate must run first. The lifecycle
 * overrides forward to the ad page and analytics only once those are non-null. onOthers acts only
 * on the onExit function name.
 */
package com.privelix.passport.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.privelix.passport.ASynPassport;

import org.json.JSONException;
import org.json.JSONObject;

import wyd.adapter.IOthersDelegate;
import wyd.adapter.WydDelegateBase;

/**
 * Passport_Duoku.init registers one instance as both the lifecycle delegate and the handler for
 * named extra calls.
 */
public class DelegateDuoku implements WydDelegateBase, IOthersDelegate {
	static final String TAG = "DelegateDuoku";
	/**
	 * Null until activityOnCreate runs, which is why onResume, onStop and onPause check it before
	 * forwarding.
	 */
	public static ActivityAdPage mActivityAdPage = null;
	public static ActivityAnalytics mActivityAnalytics = null;
	/**
	 * Kept so WYDAccount.login can call BDGameSDK.init again with the same id, key, domain and
	 * orientation when the first init has not succeeded.
	 */
	public static BDGameSDKSetting mBDGameSDKSetting = null;

	// 需要在onCreate方法下调用
	public static void activityOnCreate(Bundle savedInstanceState,
			final Activity ac, String js) {
		Log.i(TAG, "duoku account initsdk!");

		// An empty init JSON skips all setup, so the static fields stay null and BDGameSDK.init is
		// never called from here.
		if (TextUtils.isEmpty(js)) {
			Log.e(TAG, "init json is null");
		} else {
			// AppId must be a decimal integer string, because it is parsed with Integer.valueOf
			// below. If it is missing or fails to parse, it stays empty and the SDK gets 0, which
			// its init refuses.
			String appKey_DK = "";
			String appId_Dk = "";

			try {
				JSONObject jsSdkConfig = new JSONObject(js);

				if (null != jsSdkConfig) {
					// getJSONObject throws if SDKInitConfig or SDKOtherConfig is absent. The catch
					// below then keeps whatever was read before the throw, and setup still
					// continues with those values.
					JSONObject jsSdkInitConfig = jsSdkConfig
							.getJSONObject("SDKInitConfig");
					if (jsSdkInitConfig.has("AppKey"))
						appKey_DK = jsSdkInitConfig.getString("AppKey");
					if (jsSdkInitConfig.has("AppId")) {
						appId_Dk = jsSdkInitConfig.getString("AppId");
					}

					JSONObject jsSdkConfigOthers = jsSdkConfig
							.getJSONObject("SDKOtherConfig");
					if (jsSdkConfigOthers.has("isDebug")) {
						// Boolean.valueOf turns debug on only for the text "true" in any letter
						// case. The flag picks the SDK domain below and the pay notify URL in
						// WYDPurchase.
						Passport_Duoku.bDebug = Boolean
								.valueOf(jsSdkConfigOthers.getString("isDebug"));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 显示广告
			mActivityAdPage = new ActivityAdPage(ac, new ActivityAdPage.Listener() {
				// A login starts after the ad closes only when none is in progress and no uid is
				// stored, so closing the ad after a login does not start a second one.
				public void onClose() {
					// 广告关闭之后，若尚未登录则进行登录
					if (!WYDAccount.isLogining
							&& ASynPassport.getCurrentPasspor().getLoginUin()
									.equals("")) {
						ASynPassport.getCurrentPasspor().login("");
					}
				}
			});

			// 统计
			mActivityAnalytics = new ActivityAnalytics(ac);

			// 设置账号切换后的回调监听器
			BDGameSDK.setSuspendWindowChangeAccountListener(new DuoKuListener());

			// 设置监听器，通知session过期
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

				@Override
				public void onResponse(int resultCode, String resultDesc,
						Void extraData) {
					// Only result 0 is acted on: it clears the login flag and asks the current
					// passport to log out. Other codes are ignored.
					switch (resultCode) {

					case 0:
						Log.i(TAG, "ResultCode SESSION_INVALID!");
						WYDAccount.isLogin = false;
						ASynPassport.getCurrentPasspor().logout("");
						break;
					default:

						break;
					}
				}

			});

			// 初始化sdk
			mBDGameSDKSetting = new BDGameSDKSetting();

			mBDGameSDKSetting.setAppID(TextUtils.isEmpty(appId_Dk) ? 0 : Integer
					.valueOf(appId_Dk));
			mBDGameSDKSetting.setAppKey(appKey_DK);

			// If isDebug was absent, bDebug keeps its previous static value.
			if (Passport_Duoku.bDebug) {
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
			} else {
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			}

			mBDGameSDKSetting
					.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			BDGameSDK.init(ac, mBDGameSDKSetting, new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc,
						Void extraData) {
					// Result 0 marks the SDK ready for WYDAccount.login and fetches the
					// announcement. Other codes only log and leave isInit false, so a later login
					// retries init.
					switch (resultCode) {

					case 0:
						WYDAccount.isInit = true;
						BDGameSDK.getAnnouncementInfo(ac);
						Log.i(TAG, "duoku init ok!");
						break;
					case -10:
						Log.i(TAG, "duoku init fail!");
						break;
					default:
						Log.i(TAG, "duoku init unknow!");
						break;
					}
				}
			});
		}
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		String strUid = ASynPassport.getCurrentPasspor().getLoginUin();

		// Resume is skipped only while a logged-in user (a uid stored and the login flag on) has a
		// purchase JSON pending. The pay callback clears that JSON.
		if (strUid.equals("")
				|| !WYDAccount.isLogin
				|| WYDPurchase.strPurchaseJson == null
				|| WYDPurchase.strPurchaseJson.equals("")) {
			if (mActivityAnalytics != null)
				mActivityAnalytics.onResume();

			if (mActivityAdPage != null)
				mActivityAdPage.onResume();

			BDGameSDK.onResume(ASynPassport.getMainActivity());
		}
	}

	@Override
	public void onStop() {
		if (mActivityAdPage != null)
			mActivityAdPage.onStop();
	}

	@Override
	public void onPause() {
		if (mActivityAnalytics != null)
			mActivityAnalytics.onPause();

		BDGameSDK.onPause(ASynPassport.getMainActivity());
	}

	@Override
	public void onDestroy() {
		// Removes the float view that DuoKuListener shows after a successful login.
		BDGameSDK.closeFloatView(ASynPassport.getMainActivity());
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onOthers(String funcName, Object[] args) {
		Log.i(TAG, "----------" + funcName);
		// Matching ignores case, and any other name is only logged. The main activity finishes
		// only when the SDK calls back through the exit listener.
		if (funcName.equalsIgnoreCase("onExit")) {
			BDGameSDK.gameExit(ASynPassport.getMainActivity(),
					new OnGameExitListener() {
						@Override
						public void onGameExit() {
							ASynPassport.getMainActivity().finish();
						}
					});
		}
	}
}
