/*
 * Main activity: on creation it stores itself in a static field, builds the in-app purchase and
 * video ad helpers, and binds to the Play Store billing service. Once the store connects, the
 * binder is kept in the static mService for use elsewhere and the purchase helper is asked for all
 * prices. On disconnect the binder is cleared.
 */
package bubble.halloween.fourth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.supersonic.mediationsdk.sdk.Supersonic;

public class CarnivalActivity extends Activity {

	public static CarnivalActivity _activity;
	public static IInAppBillingService mService;
	public Supersonic mMediationAgent;
	public InAppPurchases mInAppPurchases;
	public VideoAds mVideoAds;

	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clears the shared binder, so code reading mService sees null until the store
			// reconnects.
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			// mService is assigned first, so the binder is already set when GetAllPrices is
			// called.
			mInAppPurchases.GetAllPrices();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		mInAppPurchases = new InAppPurchases();
		mVideoAds = new VideoAds();

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// The package must be set: since Android 5.0, bindService throws on an implicit service
		// intent.
		serviceIntent.setPackage("com.android.vending");
		// Binding comes after mInAppPurchases is created, because onServiceConnected calls into
		// it.
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
}
