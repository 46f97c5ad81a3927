/*
 * Purchase counterpart of IWYDAccount, with the same Context field and the same per-call delegate
 * lookup through the newest passport, which must already exist.
 */
package com.privelix.passport;

import android.content.Context;

public abstract class IWYDPurchase {
	protected Context context;

	public IWYDPurchase(Context context) {
		this.context = context;
	}

	public IPassportDelegate getDelegate() {
		return ASynPassport.getCurrentPasspor().getDelegate();
	}

	public abstract void initSDK(String strRe);

	public abstract void startPurchase(String strRe);
}
