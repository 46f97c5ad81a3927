/*
 * Handles the result of a BDGameSDK login, whether WYDAccount.login started it or the float
 * window's account switch registered in DelegateDuoku did. Each result code updates WYDAccount's
 * shared login flags, the uid stored on the current passport, and the passport delegate. Every
 * branch clears isLogining so a new login can start.
 */
package com.privelix.passport.impl;

import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.privelix.passport.ASynPassport;

import org.json.JSONException;
import org.json.JSONObject;

public class DuoKuListener implements IResponse<Void> {
	final String TAG = "DuoKuListener";

	public DuoKuListener() {

	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Void extraData) {
		// On 0, the SDK uid is stored and sent to onLoginSuccess as JSON, for example
		// {"uid":"123","prefix":"Duoku_","return":"success"}, and the float view is shown. -21
		// sends a fail JSON without a uid. Any other code is treated as a cancel and reported
		// through onLogoutSuccess.
		switch (resultCode) {
		case 0:
			WYDAccount.isLogin = true;
			String strLoginUid = BDGameSDK.getLoginUid();
			try {
				JSONObject jsonObj = new JSONObject();

				jsonObj.put("uid", strLoginUid);
				jsonObj.put("prefix", WYDAccount.PREFIX);
				jsonObj.put("return", WYDAccount.LOGIN_SUCCESS);

				// The uid is stored before the delegate runs, so onLoginSuccess handlers already
				// see it through getLoginUin.
				ASynPassport.getCurrentPasspor().setLoginUin(strLoginUid);
				ASynPassport.getCurrentPasspor().getDelegate()
						.onLoginSuccess(jsonObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WYDAccount.isLogining = false;
			BDGameSDK.showFloatView(ASynPassport.getMainActivity());
			break;
		case -21:
			WYDAccount.isLogin = false;
			try {
				JSONObject jsonObjFail = new JSONObject();
				
				jsonObjFail.put("prefix", WYDAccount.PREFIX);
				jsonObjFail.put("return", WYDAccount.LOGIN_FAIL);
				
				ASynPassport.getCurrentPasspor().setLoginUin("");
				ASynPassport.getCurrentPasspor().getDelegate()
						.onLoginFail(jsonObjFail.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WYDAccount.isLogining = false;
			BDGameSDK.closeFloatView(ASynPassport.getMainActivity());
			break;
		default:
			WYDAccount.isLogin = false;
			ASynPassport.getCurrentPasspor().setLoginUin("");
			ASynPassport.getCurrentPasspor().getDelegate().onLogoutSuccess("");
			Log.i(TAG, "duoku login cancel!");
			WYDAccount.isLogining = false;
			break;
		}
	}
}
