// Stand-in for the store behind the billing service: answers getSkuDetails from the catalogue stubs/store.properties.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Properties;

public class Store extends IInAppBillingService.Stub {

	/**
	 * Ignores apiVersion, packageName and type, and its details lack the type, title and
	 * description fields that the Play billing service also sends.
	 */
	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
		Properties catalogue = new Properties();
		try (FileReader reader = new FileReader("stubs/store.properties")) {
			catalogue.load(reader);
		} catch (IOException e) {
			throw new RemoteException(e.toString());
		}
		String currency = catalogue.getProperty("currency");
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
		format.setCurrency(Currency.getInstance(currency));
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			String micros = catalogue.getProperty(sku);
			if (micros != null)
				details.add(String.format("{\"productId\":\"%s\",\"price\":\"%s\",\"price_amount_micros\":%s,\"price_currency_code\":\"%s\"}",
						sku, format.format(Long.parseLong(micros) / 1e6), micros, currency));
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}
}
