/*
 * A host activity wires the plug-in the way a game would. Its onCreate sets the main activity,
 * builds the passport with a printing delegate, and calls init and then activityOnCreate; each
 * later lifecycle method calls super before forwarding to WydDelegateManager. The play test then
 * runs each job once in order, and the printed callbacks and log lines show what each job does.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.privelix.passport.ASynPassport;
import com.privelix.passport.IPassportDelegate;
import com.privelix.passport.impl.DelegateDuoku;
import com.privelix.passport.impl.Passport_Duoku;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import wyd.adapter.WydDelegateManager;

/**
 * The game's part, as a start: a host activity joins the plug-in as a game does, then each job
 * runs once. Run it with mvn -B test -Dtest=ExampleGame; each step prints the plug-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	static final String CONFIG = "{\"SDKInitConfig\":{\"AppId\":\"123456\",\"AppKey\":\"sample-key\"},"
			+ "\"SDKOtherConfig\":{\"isDebug\":\"false\"}}";

	public static class HostActivity extends Activity {
		Passport_Duoku passport;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ASynPassport.setMainActivity(this);
			passport = new Passport_Duoku(0);
			passport.setDelegate((IPassportDelegate) Proxy.newProxyInstance(
					IPassportDelegate.class.getClassLoader(),
					new Class<?>[] { IPassportDelegate.class },
					(proxy, method, args) -> {
						System.out.println("game <- " + method.getName() + " " + args[0]);
						return null;
					}));
			// init comes after setDelegate and before activityOnCreate, the same order that the
			// Duoku test's setUp and start use.
			passport.init();
			DelegateDuoku.activityOnCreate(savedInstanceState, this, CONFIG);
		}

		@Override
		protected void onResume() {
			super.onResume();
			WydDelegateManager.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
			WydDelegateManager.onPause();
		}

		@Override
		protected void onStop() {
			super.onStop();
			WydDelegateManager.onStop();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			WydDelegateManager.onDestroy();
		}
	}

	@Test
	public void play() {
		// Sends android.util.Log output, the stubs' only output, to the console.
		ShadowLog.stream = System.out;
		System.out.println("== start: create and resume the game");
		// With no uid stored, resuming closes the ad page, so the game logs in before any job
		// runs.
		ActivityController<HostActivity> game = Robolectric.buildActivity(HostActivity.class)
				.create().start().resume();
		Passport_Duoku passport = game.get().passport;
		passport.initSDK(CONFIG);
		System.out.println("== purchase");
		// The stub answers unpaid, so the game sees onProductPurchaseFail.
		passport.startPurchase("{\"amount\":6.5,\"orderid\":\"order-1\",\"serialno\":\"serial-1\","
				+ "\"productDesc\":\"60 gems\"}");
		System.out.println("== announcement");
		passport.others("{\"funcode\":\"getAnnouncementInfo\"}");
		System.out.println("== logout, login again");
		passport.logout("");
		passport.login("");
		System.out.println("== exit");
		WydDelegateManager.onOthers("onExit", null);
		System.out.println("game finishing: " + game.get().isFinishing());
		// Pause, stop and destroy are forwarded to the delegates, which reach the SDK as
		// lifecycleReachesTheSdk checks.
		game.pause().stop().destroy();
	}
}
