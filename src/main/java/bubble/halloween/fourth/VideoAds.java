/*
 * Wraps a mediated rewarded-video SDK. The constructor stores the SDK instance on the activity,
 * registers this object as listener, and starts initialization on the UI thread using the device's
 * ANDROID_ID as user id. canShow and Show use that stored instance, so the constructor must run
 * first. Of all the listener events, only a granted reward is passed to native code.
 */
package bubble.halloween.fourth;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds implements RewardedVideoListener {
	
	
	public VideoAds()
	{
		// canShow and Show read this field, so they require a prior construction.
		CarnivalActivity._activity.mMediationAgent = SupersonicFactory.getInstance();
		CarnivalActivity._activity.mMediationAgent.setRewardedVideoListener(this);

		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				
				String mUserId = Settings.Secure.getString(CarnivalActivity._activity.getApplicationContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
				String mAppKey = "YOUR_SUPERSONIC_APP_KEY";
				CarnivalActivity._activity.mMediationAgent.initRewardedVideo(
						CarnivalActivity._activity, mAppKey, mUserId);
			}
		});
		
	}
	
	/**
	 * Native receiver for a finished video; zone is the placement name and isSkiped marks an
	 * unrewarded end.
	 */
	public static native void callBackVideoFinished(String zone, boolean isSkiped);

	
	public static boolean canShow()
	{
		return CarnivalActivity._activity.mMediationAgent.isRewardedVideoAvailable();
	}
	
	public static void Show(final String zone)
	{
		
		//cross promotion
		CrossPromotion.nativeOpened();
		CarnivalActivity._activity.mMediationAgent.showRewardedVideo(zone);
	}
	
	public static void Hide()
	{
		
	}
	
	
	/**
	 * Instance wrapper that posts the native callback to the UI thread.
	 */
	public void CallBackVideoFinished(final String zone, final boolean isSkiped)
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callBackVideoFinished(zone, isSkiped);
			}
		});
	}
	

	

	@Override
	public void onVideoStart() {

	}
	
	@Override
	public void onVideoEnd() {

	}
	
	@Override
	public void onRewardedVideoInitSuccess() {
		
	}

	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
		
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	/**
	 * Reports only rewarded views, always with isSkiped false; closing a video without a reward
	 * reports nothing.
	 */
	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		
		callBackVideoFinished(placement.getPlacementName(), false);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		
	}

	@Override
	public void onVideoAvailabilityChanged(boolean available) {
		
	}

	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
		
	}
	
	

}
