/*
 * Tests the purchase flow under Robolectric against the stub billing helper, which cancels unless
 * its paid flag is set. Engine.start builds the activity and clears the recorded callbacks. Each
 * test then drives InAppPurchases and compares the exact strings Engine recorded for each native
 * callback, in order.
 */
package bubble.halloween.fourth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchasesTest {

	@Test
	public void buyUnpaidIsCancelledAndAnUnknownItemFails() {
		Engine.start();
		// With paid unset, the stub helper reports a cancel, so the engine gets product 0 with
		// status 2.
		InAppPurchases.Buy(9);
		// Product 99 maps to no known item and fails with status 1, which shows as the second
		// callback.
		InAppPurchases.Buy(99);
		assertEquals(asList("callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(0, 1)"), Engine.callbacks);
	}

	@Test
	public void buyPaidIsConsumedAndRecorded() {
		Engine.start();
		// With paid set, the stub stores the purchase in its inventory and reports success.
		InAppPurchases.mHelper.paid = true;
		InAppPurchases.Buy(9);
		assertEquals(asList("callBackPurchaseSuccess(9, 3)"), Engine.callbacks);
		// Empty only if the purchase was consumed after the success callback.
		assertTrue(InAppPurchases.mHelper.inventory.purchases.isEmpty());
		assertEquals("transaction shooterhalloween9coins 0.99 USD", ShadowLog.getLogsForTag("Analytics").get(0).msg);
		// The double space is the empty category; the 0.99 USD price comes from the prices fetched
		// at start.
		assertEquals("item shooterhalloween9coins shooterhalloween9coins  0.99 x1 USD", ShadowLog.getLogsForTag("Analytics").get(1).msg);
	}

	@Test
	public void aPayloadThatDoesNotVerifyIsRefused() {
		Engine.start();
		// Calls the listener directly with a successful result whose payload is not the one the
		// flow checks for, so the purchase is refused with status 2.
		InAppPurchases.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase("shooterhalloween9coins", "other"));
		assertEquals(asList("callBackPurchaseSuccess(0, 2)"), Engine.callbacks);
	}

	@Test
	public void restoreReportsNoneThenEachOwnedItem() {
		Engine.start();
		// With an empty inventory, restore reports product 0 with status 2.
		InAppPurchases.RestorePurchases();
		Inventory inventory = InAppPurchases.mHelper.inventory;
		// Owned 30-coin purchase: it restores as product 10 with status 4 and is consumed, leaving
		// the inventory empty.
		inventory.purchases.put("shooterhalloween30coins", new Purchase("shooterhalloween30coins", "YOUR_DEVELOPER_PAYLOAD"));
		InAppPurchases.RestorePurchases();
		assertEquals(asList("callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(10, 4)"), Engine.callbacks);
		assertTrue(inventory.purchases.isEmpty());
	}

	@Test
	public void instanceCallbacksReachTheEngineOnTheUiThread() throws Exception {
		final CarnivalActivity activity = Engine.start();
		Thread engine = new Thread(new Runnable() {
			public void run() {
				activity.mInAppPurchases.CallBackPurchaseSuccess(12, 3);
				activity.mInAppPurchases.CallBackPurchaseFailed();
			}
		});
		engine.start();
		// After join the calls have finished, so the empty list proves they were only queued on
		// the main looper.
		engine.join();
		assertTrue(Engine.callbacks.isEmpty());
		// Running the main looper delivers them in call order.
		Engine.idle();
		assertEquals(asList("callBackPurchaseSuccess(12, 3)", "callBackPurchaseFailed()"), Engine.callbacks);
	}
}
