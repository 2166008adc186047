/*
 * Reports sales only to the Android log, as info lines under the tag "Analytics": one line per
 * transaction and one per item, with fields joined by spaces.
 */
package bubble.halloween.fourth;

import android.util.Log;

public class Analytics {

	public static void ecommerceTrans(String transactionId, double revenue, String currency)
	{
		Log.i("Analytics", "transaction " + transactionId + " " + revenue + " " + currency);
	}

	public static void ecommerceItem(String transactionId, String name, String category, double price, int quantity, String currency)
	{
		// An empty category leaves two spaces, as in "shooterhalloween9coins  0.99 x1 USD".
		Log.i("Analytics", "item " + transactionId + " " + name + " " + category + " " + price + " x" + quantity + " " + currency);
	}
}
