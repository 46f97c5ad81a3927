/*
 * Sets up this passport: one DelegateDuoku instance is registered as both lifecycle and extra-call
 * delegate, and the account and purchase handlers are wrapped in a PPHandler passed to initSDK.
 */
package com.privelix.passport.impl;

import com.privelix.handler.PPHandler;
import com.privelix.passport.ASynPassport;

import wyd.adapter.WydDelegateManager;

public class Passport_Duoku extends ASynPassport {
	public static boolean bDebug = false;

	public Passport_Duoku(long nAddr) {
		super(nAddr);
	}

	public void init() {
		// 初始化代理封装
		DelegateDuoku delegateDuoku = new DelegateDuoku();

		// 添加代理
		WydDelegateManager.addDelegate(delegateDuoku);

		// 添加其他接口
		WydDelegateManager.addOthersDelegate(delegateDuoku);

		// 添加用户中心和充值中心
		WYDAccount wydaccount = new WYDAccount(ASynPassport.getMainActivity());
		WYDPurchase wydpurchase = new WYDPurchase(
				ASynPassport.getMainActivity());

		initSDK(new PPHandler(wydaccount, wydpurchase));
	}
}
