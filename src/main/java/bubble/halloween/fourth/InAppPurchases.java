/*
 * Connects Google Play in-app billing to native game code. The constructor creates the IabHelper,
 * fills the product-id and SKU maps, and starts setup. After that, Buy launches a purchase flow
 * and RestorePurchases queries the items the user owns. Results go back to native code through
 * callBackPurchaseSuccess as a product id and a status number, and bought items are consumed at
 * once so they can be bought again. GetAllPrices fills the price data that GetLocalePrice and the
 * analytics calls read. All state is static, so the constructor must run before the static
 * methods, and CarnivalActivity._activity must be set before the class loads.
 */
package bubble.halloween.fourth;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ilyon.crosspromotion.CrossPromotion;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {	

	/**
	 * The helper used for all billing calls; it is replaced on each construction.
	 */
	public static IabHelper mHelper; 
	/**
	 * Maps game product id to store SKU; Buy looks up the SKU here and RestorePurchases walks its
	 * values.
	 */
	public static HashMap<Integer, String> items;

	/**
	 * Inverse of items; both maps must hold the same pairs, because every SKU coming back from the
	 * store is turned into a product id through this map.
	 */
	public static HashMap<String,Integer> reverseItems;
	/**
	 * SKU to numeric price in currency units, filled by GetAllPrices and read by the purchase
	 * listener for analytics.
	 */
	public static HashMap<String,Double> skuPrices;
	/**
	 * Product id to the store's formatted price string, filled by GetAllPrices.
	 */
	public static HashMap<Integer, String> prices;
	/**
	 * Latches after the first SKU detail entry, so one currency code is used for every product.
	 */
	public static boolean has_currency = false;
	public static String current_currency = "";
	
	private static final int RC_REQUEST = 10001;  
	
	public static native void callBackPurchaseSuccess(int prod, int status);
	public static native void callBackPurchaseFailed();
	
	
	public InAppPurchases(){
		
		 String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		mHelper = new IabHelper(CarnivalActivity._activity, base64EncodedPublicKey); 

		mHelper.enableDebugLogging(false);

		FillConstDict();
		
		 // Setup runs asynchronously; on failure nothing is recorded or reported.
		 mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		         public void onIabSetupFinished(IabResult result) 
		         {
		            if (result.isSuccess()==false) {
		               
		               return ;
		            }
		         }
		 });
	}
	
	/**
	 * Posts to the UI thread and silently does nothing until the helper exists and setup is done.
	 * A failed query reports (0,1). Each owned SKU is consumed and reported with its product id
	 * and status 4, and owning none reports (0,2). If the 30- and 95-coin SKUs are owned, native
	 * gets (10,4) and (11,4), in HashMap order.
	 */
	public static void RestorePurchases(){
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				if (mHelper == null) return;
				if (!mHelper.isSetupDone()) return;
				
				
				mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() 
				{
						public void onQueryInventoryFinished(IabResult result, Inventory inv)
						 {
							if (result.isFailure())
								callBackPurchaseSuccess(0, 1);
							else
							{
								Boolean checkSuccess = false;
								for(String curr_item:items.values())
								{
									boolean curr_pur = inv.getPurchase(curr_item) != null;
									if(curr_pur)
									{
										// Consumption has no listener, so its outcome is not
										// observed and the success report is sent regardless.
										mHelper.consumeAsync(inv.getPurchase(curr_item), null);
										callBackPurchaseSuccess(reverseItems.get(curr_item), 4);
										
										checkSuccess = true;
									}
								}
									
								if(!checkSuccess)
								{ // user owns none of the items
									callBackPurchaseSuccess(0, 2);
								}
							}
					 }
				});
				
				
			}
			
		});
	}
	
	
	/** Checks the purchase's developer payload against the fixed local payload.
			@return	true if the payload is verified */
	static boolean verifyDeveloperPayload(Purchase p) {
	   String payload = p.getDeveloperPayload();
	   // Must equal the payload Buy sends; otherwise every completed purchase is reported as
	   // (0,2).
	   boolean x=payload.equals("YOUR_DEVELOPER_PAYLOAD");
	   return x;
	}
	
	
	/**
	 * Maps a billing failure to status 1, or to 2 for response -1005, and a payload mismatch to 2.
	 * A SKU missing from items returns with no callback. A valid purchase is consumed, reported
	 * with status 3 and logged to analytics, all on the UI thread.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener  
	    = new IabHelper.OnIabPurchaseFinishedListener() { 

	   public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {     
	                if (result.isFailure()) 
	                {
	                	CarnivalActivity._activity.runOnUiThread(new Runnable() {
	    				
	    				@Override
	    				public void run() {
	    					
	    					if (result.getResponse()==-1005)
	    						callBackPurchaseSuccess(0, 2);
	    					else
	    						callBackPurchaseSuccess(0, 1);
	    				}
	    				});
	                	return;   
	                }
	                   
	                
	               if (!verifyDeveloperPayload(purchase))  
	               { 
					    	CarnivalActivity._activity.runOnUiThread(new Runnable() {
						 				
						 				@Override
						 				public void run() {
						 					callBackPurchaseSuccess(0, 2);
						 				}
						 				});
	            	
	                 return;    
	               }  
	               
	               else if(!InAppPurchases.items.containsValue(purchase.getSku()))
	            	   return;
	                 
	               else
	               {
	                  
	    			CarnivalActivity._activity.runOnUiThread(new Runnable() {
	    				
	    				@Override
	    				public void run() {
	    					// Consuming before reporting makes the same SKU purchasable again. The
	    					// analytics lines record one unit at the price from skuPrices.
	    					mHelper.consumeAsync(purchase, null);
		    				InAppPurchases.callBackPurchaseSuccess(reverseItems.get(purchase.getSku()), 3);
		    				
		    				double value = skuPrices.get(purchase.getSku());
		    				Analytics.ecommerceTrans(purchase.getSku(), value, current_currency);
		    				Analytics.ecommerceItem(purchase.getSku(), purchase.getSku(), "", value, 1, current_currency);
	    				}
	    				});
	                 
	               }    
	   }
	}; 
	    
	/**
	 * item must be a key of items. If launchPurchaseFlow throws IllegalStateException, the
	 * exception is dropped and native code gets no callback.
	 */
	public static void Buy(int item)
	{
		
		CarnivalActivity._activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
		        String payload = "YOUR_DEVELOPER_PAYLOAD";  
		        if(mHelper == null) return;
		        try
		        {
		        
		        	CrossPromotion.nativeOpened();
		        	mHelper.launchPurchaseFlow(CarnivalActivity._activity, items.get(item), RC_REQUEST, 
		                   mPurchaseFinishedListener, payload); 
		        }catch (IllegalStateException e) {}
				
			}});
		
     
	}
	
	
	/**
	 * Instance wrappers that post the native callbacks to the UI thread.
	 */
	public void CallBackPurchaseSuccess(final int prod, final int status)
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callBackPurchaseSuccess(prod, status);
			}
		});
	}
	
	public void CallBackPurchaseFailed()
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callBackPurchaseFailed();
			}
		});
	}
	
	/**
	 * Makes a synchronous getSkuDetails call (API version 3, type "inapp") for every SKU in items,
	 * so the constructor must have run. It parses details only when RESPONSE_CODE is 0, and a
	 * malformed entry is skipped without stopping the loop.
	 */
	public void GetAllPrices() {

		skuPrices = new HashMap<String, Double>();
		ArrayList<String> skuList = new ArrayList<String> ();
		
		
		
		for (Integer i : items.keySet()) {
			skuList.add(items.get(i));
		}

		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

		try {
			Bundle skuDetails = CarnivalActivity.mService
					.getSkuDetails(3, CarnivalActivity._activity.getPackageName(),
							"inapp", querySkus);

			int response = skuDetails.getInt("RESPONSE_CODE");

			if (response == 0) 
			{
				ArrayList<String> responseList = skuDetails
						.getStringArrayList("DETAILS_LIST");

				for (String thisResponse : responseList) 
				{
					try {
					
						JSONObject object = new JSONObject(thisResponse);
						String productId = object.getString("productId");
						String price = object.getString("price");
						Log.d("price "+price+" productId "+productId,"priceCheck");
						// Keyed through reverseItems, so a product id not listed there is stored
						// under a null key.
						prices.put(reverseItems.get(productId), price);
						
						// Converts micro-units to currency units: 1990000 becomes 1.99.
						double price_d = Long.parseLong(object.getString("price_amount_micros"))/1000000.0;
						skuPrices.put(productId, price_d);
					
						
						if(!has_currency)
						{
							current_currency = object.getString("price_currency_code");
							has_currency = true;
						}
						

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns an empty string for ids without a fetched price, including every id before
	 * GetAllPrices runs.
	 */
	public static String GetLocalePrice(int item)
	{
		return prices.containsKey(item) ? prices.get(item) : "";
	}
	
	/**
	 * Product ids 9 to 13 are the coin packs and 17 is the starter-pack SKU read from resources.
	 * Any change must be made in both maps.
	 */
	private void FillConstDict()
	{
		
		items = new HashMap<Integer, String>();
		
		items.put(9, "shooterhalloween9coins");
		items.put(10, "shooterhalloween30coins");
		items.put(11, "shooterhalloween95coins");
		items.put(12, "shooterhalloween200coins");
		items.put(13, "shooterhalloween630coins");
		items.put(17, starter_pack_discount_id);

		
		reverseItems = new HashMap<String, Integer>();
		
		reverseItems.put("shooterhalloween9coins", 9);
		reverseItems.put("shooterhalloween30coins", 10);
		reverseItems.put("shooterhalloween95coins", 11);
		reverseItems.put("shooterhalloween200coins", 12);
		reverseItems.put("shooterhalloween630coins", 13);
		reverseItems.put(starter_pack_discount_id, 17);

		
		prices = new HashMap<Integer, String>();
		
	}
	public static void SetValuesFirebase()
	{
	}
	
	
	/**
	 * These static initializers run when the class loads and read the activity's resources, so the
	 * activity must already exist.
	 */
	public static String starter_pack_discount_id = CarnivalActivity._activity.getResources().getString(R.string.starter_pack_discount_id);
	public static Integer starter_pack_coins_amount = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
	public static Integer starter_pack_discount_percentage = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
	public static Integer starter_pack_timing = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_timing);
	
    
    /**
     * Returns starter-pack values read once at class load.
     */
    public static int GetStPackCoinsAmount()
    {
    	return starter_pack_coins_amount;
    }
    
    
    public static int GetStPackPercentage()
    {
    	return starter_pack_discount_percentage;
    }
    
    public static int GetStPackTiming()
    {
    	return starter_pack_timing;
    }
}
