// Stand-in for the billing helper's purchase: its SKU and developer payload.
package in.app.billing;

public class Purchase {

	String sku, developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() { return sku; }

	public String getDeveloperPayload() { return developerPayload; }
}
