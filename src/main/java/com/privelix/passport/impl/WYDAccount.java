/*
 * Carries out account requests through BDGameSDK and holds the static flags shared with
 * DelegateDuoku and DuoKuListener: isInit after a successful init, isLogining while a login runs,
 * and isLogin once logged in. login starts the SDK login directly after init has succeeded, or
 * first retries init with the setting DelegateDuoku stored.
 */
package com.privelix.passport.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.IWYDAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class WYDAccount extends IWYDAccount {

	final String TAG = "WYDAccount";
	public static boolean isLogin = false;
	public static boolean isInit = false;
	public static boolean isLogining = false;

	public static final String LOGIN_SUCCESS = "success";
	public static final String LOGIN_FAIL = "fail";

	public static final String PREFIX = "Duoku_";

	public WYDAccount(Context context) {
		super(context);
	}

	public void ValidationResultCallback(String strRe) {

	}

	public void appUpdate(String strRe) {

	}

	public void enterPlatform(String strRe) {

	}

	public void initSDK(String strRe) {

	}

	/**
	 * Returns true at once, before any SDK result arrives. If the retried init fails, no login
	 * starts and isLogining stays false. The retry needs mBDGameSDKSetting already built and the
	 * context to be an Activity.
	 */
	public boolean login(String strRe) {
		if (isInit) {
			isLogining = true;
			BDGameSDK.login(new DuoKuListener());
		} else {
			BDGameSDK.init((Activity) context,
					DelegateDuoku.mBDGameSDKSetting, new IResponse<Void>() {
						@Override
						public void onResponse(int resultCode,
								String resultDesc, Void extraData) {
							switch (resultCode) {

							case 0:
								isInit = true;

								Log.i(TAG, "duoku login !");
								isLogining = true;
								BDGameSDK.getAnnouncementInfo(ASynPassport
										.getMainActivity());
								BDGameSDK.login(new DuoKuListener());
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

		return true;
	}

	/**
	 * Clears local state and tells the delegate without waiting for any SDK result.
	 */
	public boolean logout(String strRe) {
		isLogin = false;
		BDGameSDK.logout();
		ASynPassport.getCurrentPasspor().setLoginUin("");
		getDelegate().onLogoutSuccess("");
		return false;
	}

	@Override
	public void others(String strRe) {
		try {
			JSONObject jsOthers = new JSONObject(strRe);
			// Only the getAnnouncementInfo function code does anything. A missing funcode throws,
			// and the catch only prints it.
			if (jsOthers.getString("funcode").equals("getAnnouncementInfo")) {
				BDGameSDK.getAnnouncementInfo(ASynPassport.getMainActivity());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
