/*
 * Tests rewarded video through the stub ad SDK, which has a video ready once initialised and
 * rewards as soon as it is shown. Showing passes the placement name back with skipped false. The
 * second test shows that a callback made off the UI thread reaches the engine only after the main
 * looper runs.
 */
package bubble.halloween.fourth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {

	@Test
	public void showRewardsTheEngineWithThePlacement() {
		Engine.start();
		assertTrue(VideoAds.canShow());
		VideoAds.Show("halloween_coins");
		assertEquals(asList("callBackVideoFinished(halloween_coins, false)"), Engine.callbacks);
	}

	@Test
	public void instanceCallbackReachesTheEngineOnTheUiThread() throws Exception {
		final CarnivalActivity activity = Engine.start();
		Thread engine = new Thread(new Runnable() {
			public void run() {
				activity.mVideoAds.CallBackVideoFinished("halloween_coins", true);
			}
		});
		engine.start();
		// After join the call has returned, so an empty list means the callback was posted, not
		// run.
		engine.join();
		assertTrue(Engine.callbacks.isEmpty());
		Engine.idle();
		assertEquals(asList("callBackVideoFinished(halloween_coins, true)"), Engine.callbacks);
	}
}
