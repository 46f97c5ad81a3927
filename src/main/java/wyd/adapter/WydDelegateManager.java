/*
 * Delegates are appended to two process-wide static lists, and each event method calls them all in
 * the order they were added. Nothing removes a delegate, so one added twice runs twice; this is
 * why the Duoku test clears both lists through reflection.
 */
package wyd.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity hands its events here, and each is handed on to every delegate added.
 */
public class WydDelegateManager {
	private static final List<WydDelegateBase> mDelegates = new ArrayList<WydDelegateBase>();
	private static final List<IOthersDelegate> mOthersDelegates = new ArrayList<IOthersDelegate>();

	public static void addDelegate(WydDelegateBase delegate) {
		mDelegates.add(delegate);
	}

	public static void addOthersDelegate(IOthersDelegate delegate) {
		mOthersDelegates.add(delegate);
	}

	public static void onResume() {
		// A delegate must not add another delegate during a dispatch, or the for-each iterator
		// throws ConcurrentModificationException.
		for (WydDelegateBase delegate : mDelegates)
			delegate.onResume();
	}

	public static void onPause() {
		for (WydDelegateBase delegate : mDelegates)
			delegate.onPause();
	}

	public static void onStop() {
		for (WydDelegateBase delegate : mDelegates)
			delegate.onStop();
	}

	public static void onDestroy() {
		for (WydDelegateBase delegate : mDelegates)
			delegate.onDestroy();
	}

	public static void onOthers(String funcName, Object[] args) {
		// funcName is passed on unchanged, and each delegate does its own matching.
		for (IOthersDelegate delegate : mOthersDelegates)
			delegate.onOthers(funcName, args);
	}
}
