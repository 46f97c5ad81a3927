/*
 * Base for the account part, holding the Context it was built with. getDelegate reads the newest
 * passport's delegate on every call, so it follows later setDelegate calls but needs a passport to
 * exist.
 */
package com.privelix.passport;

import android.content.Context;

public abstract class IWYDAccount {
	protected Context context;

	public IWYDAccount(Context context) {
		this.context = context;
	}

	public IPassportDelegate getDelegate() {
		return ASynPassport.getCurrentPasspor().getDelegate();
	}

	public abstract void initSDK(String strRe);

	public abstract boolean login(String strRe);

	public abstract boolean logout(String strRe);

	public abstract void others(String strRe);
}
