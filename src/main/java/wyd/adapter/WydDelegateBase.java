/*
 * Lifecycle callbacks that every delegate must implement; WydDelegateManager itself forwards only
 * resume, pause, stop and destroy.
 */
package wyd.adapter;

import android.content.Intent;

/**
 * The activity's lifecycle, handed by WydDelegateManager to each delegate added.
 */
public interface WydDelegateBase {
	void onCreate();

	void onStart();

	void onResume();

	void onStop();

	void onPause();

	void onDestroy();

	void onFinish();

	void onRestart();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
