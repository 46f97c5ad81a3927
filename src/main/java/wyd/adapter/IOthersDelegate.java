/*
 * Receives each WydDelegateManager.onOthers call; args may be null, as the tests pass.
 */
package wyd.adapter;

public interface IOthersDelegate {
	void onOthers(String funcName, Object[] args);
}
