// Stand-in for Baidu's game SDK, which no registry serves: it has no ad to show, so the page
// closes on its first onResume.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private final Listener listener;
	private boolean closed = false;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onResume() {
		if (!closed) {
			closed = true;
			Log.i("BDGameSDK", "ad page: no ad to show, closed");
			listener.onClose();
		}
	}

	public void onStop() {
		Log.i("BDGameSDK", "ad page onStop");
	}
}
