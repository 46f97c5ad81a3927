/*
 * Forwards each passport call to one of two parts: login, logout and others go to the account
 * alone, startPurchase to the purchase alone, and initSDK to both with the same string.
 */
package com.privelix.handler;

import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

/**
 * Hands each call of the passport to the account or the purchase that serves it.
 */
public class PPHandler {
	private IWYDAccount mAccount;
	private IWYDPurchase mPurchase;

	public PPHandler(IWYDAccount account, IWYDPurchase purchase) {
		mAccount = account;
		mPurchase = purchase;
	}

	/**
	 * The account is set up before the purchase; both parts must be non-null, since no call here
	 * checks them.
	 */
	public void initSDK(String strRe) {
		mAccount.initSDK(strRe);
		mPurchase.initSDK(strRe);
	}

	public boolean login(String strRe) {
		return mAccount.login(strRe);
	}

	public boolean logout(String strRe) {
		return mAccount.logout(strRe);
	}

	public void others(String strRe) {
		mAccount.others(strRe);
	}

	public void startPurchase(String strRe) {
		mPurchase.startPurchase(strRe);
	}
}
