/*
 * Checks what starting the activity loads from the stub store. Locale prices are looked up by
 * product number: 9 gives "$0.99", 17 gives "$4.99", and unknown 99 gives an empty string. It also
 * checks the numeric price per SKU, the currency code, and the starter pack's coins, percentage
 * and timing.
 */
package bubble.halloween.fourth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startFetchesThePricesAndReadsTheStarterPack() {
		Engine.start();
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
		assertEquals("$4.99", InAppPurchases.GetLocalePrice(17));
		assertEquals("", InAppPurchases.GetLocalePrice(99));
		assertEquals(2.99, InAppPurchases.skuPrices.get("shooterhalloween30coins"), 0);
		assertEquals("USD", InAppPurchases.current_currency);
		assertEquals(150, InAppPurchases.GetStPackCoinsAmount());
		assertEquals(60, InAppPurchases.GetStPackPercentage());
		assertEquals(24, InAppPurchases.GetStPackTiming());
	}
}
