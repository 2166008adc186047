// Stand-in for the Supersonic ad SDK (no ads): init succeeds, a video is available, showing one runs the listener through.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {

	RewardedVideoListener listener;
	boolean available;

	public void setRewardedVideoListener(RewardedVideoListener listener) { this.listener = listener; }

	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		available = true;
		listener.onRewardedVideoInitSuccess();
		listener.onVideoAvailabilityChanged(true);
	}

	public boolean isRewardedVideoAvailable() { return available; }

	public void showRewardedVideo(String placementName) {
		listener.onRewardedVideoAdOpened();
		listener.onVideoStart();
		listener.onVideoEnd();
		listener.onRewardedVideoAdRewarded(new Placement(placementName));
		listener.onRewardedVideoAdClosed();
	}
}
