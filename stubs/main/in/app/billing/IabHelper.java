// Stand-in for the in-app billing helper (no store): a purchase is unpaid, the user cancelled, unless paid is set.
package in.app.billing;

import android.app.Activity;
import android.content.Context;

public class IabHelper {

	public boolean paid;
	public final Inventory inventory = new Inventory();
	boolean setupDone;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase purchase); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	public IabHelper(Context context, String base64PublicKey) {}

	public void enableDebugLogging(boolean enable) {}

	/**
	 * Succeeds at once on the calling thread without binding to any service, unlike the real
	 * helper, which binds to the billing service first.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(0));
	}

	public boolean isSetupDone() { return setupDone; }

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		if (sku == null) listener.onIabPurchaseFinished(new IabResult(4), null);
		else if (!paid) listener.onIabPurchaseFinished(new IabResult(-1005), null);
		else {
			Purchase purchase = new Purchase(sku, extraData);
			inventory.purchases.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(0), purchase);
		}
	}

	/**
	 * Answers synchronously with the held inventory, where the real helper queries on a background
	 * thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0), inventory);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		inventory.purchases.remove(purchase.getSku());
		if (listener != null) listener.onConsumeFinished(purchase, new IabResult(0));
	}
}
