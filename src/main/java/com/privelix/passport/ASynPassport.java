/*
 * Two static slots, the main activity and the current passport, are shared by every caller. Each
 * constructor overwrites the passport slot, so once any passport exists getCurrentPasspor returns
 * the newest one and never null. All relayed calls depend on initSDK(PPHandler) having run first.
 */
package com.privelix.passport;

import android.app.Activity;

import com.privelix.handler.PPHandler;

/**
 * The game's passport. It keeps the game's native address, the logged-in uid and the game's
 * delegate, and hands each call of the game to the account or the purchase in its PPHandler.
 * The newest passport is the current one.
 */
public abstract class ASynPassport {
	private static ASynPassport mCurrentPassport = null;
	private static Activity mMainActivity = null;

	protected final long nAddr;
	/**
	 * An empty string means no uid is stored; the Duoku tests expect the ad-page login to start
	 * only in that case.
	 */
	private String strLoginUin = "";
	private IPassportDelegate mDelegate = null;
	/**
	 * This is null until initSDK(PPHandler) runs, and until then every relaying method below
	 * throws NullPointerException.
	 */
	private PPHandler mHandler = null;

	public ASynPassport(long nAddr) {
		this.nAddr = nAddr;
		mCurrentPassport = this;
	}

	public static ASynPassport getCurrentPasspor() {
		return mCurrentPassport;
	}

	public static Activity getMainActivity() {
		return mMainActivity;
	}

	// 需要在游戏Activity的onCreate方法下调用
	public static void setMainActivity(Activity ac) {
		mMainActivity = ac;
	}

	public String getLoginUin() {
		return strLoginUin;
	}

	public void setLoginUin(String strUin) {
		strLoginUin = strUin;
	}

	public IPassportDelegate getDelegate() {
		return mDelegate;
	}

	public void setDelegate(IPassportDelegate delegate) {
		mDelegate = delegate;
	}

	public abstract void init();

	/**
	 * This only stores the handler, and a later call replaces it for all relays that follow.
	 */
	public void initSDK(PPHandler handler) {
		mHandler = handler;
	}

	public void initSDK(String strRe) {
		mHandler.initSDK(strRe);
	}

	public boolean login(String strRe) {
		return mHandler.login(strRe);
	}

	public boolean logout(String strRe) {
		return mHandler.logout(strRe);
	}

	public void others(String strRe) {
		mHandler.others(strRe);
	}

	public void startPurchase(String strRe) {
		mHandler.startPurchase(strRe);
	}
}
