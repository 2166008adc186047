// Stand-in for the billing helper's inventory: the owned purchases by SKU.
package in.app.billing;

import java.util.HashMap;

public class Inventory {

	public final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) { return purchases.get(sku); }
}
