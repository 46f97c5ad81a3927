/*
 * Starts a BDGameSDK payment from a JSON order string and reports the outcome to the purchase
 * delegate. startPurchase sets bPurchaseState and calls pay. pay stores the JSON in the static
 * strPurchaseJson, which DelegateDuoku.onResume checks so it skips resuming while a payment is
 * open. The pay callback empties it again whatever the result. initSDK only records isDebugMode
 * from SDKOtherConfig.
 */
package com.privelix.passport.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.privelix.passport.IWYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class WYDPurchase extends IWYDPurchase {
	private static final String TAG = "WYDPurchase";
	/**
	 * Holds the order JSON from the start of pay until the pay callback clears it.
	 */
	public static String strPurchaseJson = "";
	public static boolean bPurchaseState = false;

	String isDebug = null;
	
	public WYDPurchase(Context context) {
		super(context);
	}

	public void initSDK(String strRe) {
		Log.i(TAG, "WYDPurchase duoku initSDK:" + strRe);
		
		if (TextUtils.isEmpty(strRe)) {
			
		} else {
			try {
				JSONObject jsIapInfo = new JSONObject(strRe);
				JSONObject jsIapInfoOthers = null;
				
				if (jsIapInfo.has("SDKOtherConfig"))
					jsIapInfoOthers = jsIapInfo.getJSONObject("SDKOtherConfig");
				
				if (jsIapInfoOthers != null) {
					if (jsIapInfoOthers.has("isDebugMode"))
						isDebug = jsIapInfoOthers.getString("isDebugMode");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void startPurchase(String strRe) {
		Log.i("kim", "start pay1");

		bPurchaseState = true;
		pay(strRe);
	}

	private void pay(String strRe) {
		Log.i("kim", "start pay2");

		Log.i("kim", "pay info:" + strRe);
		strPurchaseJson = strRe;
		// An empty order string skips the payment, and no delegate method is called.
		if (!TextUtils.isEmpty(strPurchaseJson)) {
			String strOrderId = "";
			String strProductName = "";
			long lPrice = 0;
			String strExtInfo = "";

			try {
				// On a parse error, fields not yet read stay at their defaults (empty strings,
				// price 0), and the payment is still sent.
				JSONObject jsonObj = new JSONObject(strPurchaseJson);

				// amount is converted to cents, rounded to the nearest cent: 6.5 becomes 650
				// cents. A missing amount stays 0.
				if (jsonObj.has("amount"))
					lPrice = Math.round(jsonObj.getDouble("amount") * 100);

				if (jsonObj.has("orderid"))
					strOrderId = jsonObj.getString("orderid");

				if (jsonObj.has("serialno"))
					strExtInfo = jsonObj.optString("serialno", "");

				if (jsonObj.has("productDesc"))
					strProductName = jsonObj.getString("productDesc");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.i("kim", "start pay3");

			// 初始化付款信息
			PayOrderInfo payOrderInfo = new PayOrderInfo();

			// 商户自定义订单号(必须设置）
			payOrderInfo.setCooperatorOrderSerial(strOrderId);
			// 商品名称(必须设置）
			payOrderInfo.setProductName(strProductName);
			// 订单总金额,必须设置,以分为单位,不允许为0,如:1分钱,此处请填写1
			payOrderInfo.setTotalPriceCent(lPrice);

			// 等于1表示兑换比例为1:1,即1元兑换1个游戏币
			payOrderInfo.setRatio(1);
			// serialno goes in as the extension info, and the logged-in SDK uid as the CP uid.
			payOrderInfo.setExtInfo(strExtInfo);
			payOrderInfo.setCpUid(BDGameSDK.getLoginUid());

			String url = null;
			// Outside debug the notify URL stays null. In debug a fixed notify address is passed.
			if (Passport_Duoku.bDebug)
				url = "http://203.0.113.10:8083/pay/duokunotify";

			Log.i("kim", "start pay4");

			// 调用支付接口
			BDGameSDK.pay(payOrderInfo, url, new IResponse<PayOrderInfo>() {
				@Override
				public void onResponse(int resultCode, String resultDesc,
						final PayOrderInfo extraData) {
					// Results 0, -31 and -30 map to the delegate's complete, fail and cancel calls
					// with empty payloads. -32 and any other code only log, so the delegate hears
					// nothing.
					switch (resultCode) {
					case 0:
						Log.i("kim", "PAY_SUCCESS");
						getDelegate().onCompleteTransaction("");
						break;
					case -31:
						Log.i("kim", "PAY_FAIL");
						Log.i("kim", "resultCode:" + resultCode);
						Log.i("kim", "resultDesc:" + resultDesc);
						Log.i("kim", "extraData:" + extraData.toString());

						getDelegate().onProductPurchaseFail("");
						break;
					case -30:
						Log.i("kim", "PAY_CANCEL");
						getDelegate().onProductPurchaseCancel("");
						break;
					case -32:
						Log.i("kim", "resultCode:" + resultCode);
						Log.i("kim", "resultDesc:" + resultDesc);
						Log.i("kim", "extraData:" + extraData.toString());
						break;
					default:
						break;
					}
					// This runs after every result code, which lets DelegateDuoku.onResume forward
					// resumes again.
					strPurchaseJson = "";
				}
			});
		}
	}
}
