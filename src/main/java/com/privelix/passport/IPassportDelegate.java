/*
 * The game implements this interface; the tests see onLoginSuccess receive JSON with uid, prefix
 * and return, and onLogoutSuccess receive "".
 */
package com.privelix.passport;

/**
 * The results that the plug-in sends back to the game, each with a JSON string or "".
 */
public interface IPassportDelegate {
	void onLoginSuccess(String strRe);

	void onLoginFail(String strRe);

	void onLogoutSuccess(String strRe);

	void onCompleteTransaction(String strRe);

	void onProductPurchaseFail(String strRe);

	void onProductPurchaseCancel(String strRe);
}
