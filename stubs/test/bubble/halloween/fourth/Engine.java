// Stand-in for the native game engine: starts CarnivalActivity under Robolectric, makes the calls in -Dcalls
// ("Class.Method,arg,...;..."), and prints what each returns and every native callback.
package bubble.halloween.fourth;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.Store;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Engine {

	public static final List<String> callbacks = new ArrayList<String>();

	@Implements(InAppPurchases.class)
	public static class Purchases {
		@Implementation
		protected static void callBackPurchaseSuccess(int prod, int status) { got("callBackPurchaseSuccess(" + prod + ", " + status + ")"); }

		@Implementation
		protected static void callBackPurchaseFailed() { got("callBackPurchaseFailed()"); }
	}

	@Implements(VideoAds.class)
	public static class Video {
		@Implementation
		protected static void callBackVideoFinished(String zone, boolean isSkiped) { got("callBackVideoFinished(" + zone + ", " + isSkiped + ")"); }
	}

	static void got(String callback) {
		System.out.println("engine got " + callback);
		callbacks.add(callback);
	}

	public static CarnivalActivity start() {
		ShadowLog.stream = System.out;
		callbacks.clear();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", Store.class.getName()), new Store());
		CarnivalActivity activity = Robolectric.setupActivity(CarnivalActivity.class);
		idle();
		return activity;
	}

	public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	@Test
	public void run() throws Exception {
		CarnivalActivity activity = start();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) continue;
			String[] words = call.split(",");
			String[] name = words[0].split("\\.");
			for (Method method : Class.forName("bubble.halloween.fourth." + name[0]).getMethods()) {
				if (!method.getName().equals(name[1]) || method.getParameterCount() != words.length - 1) continue;
				Object[] args = new Object[words.length - 1];
				for (int i = 0; i < args.length; i++) {
					Class<?> type = method.getParameterTypes()[i];
					args[i] = type == int.class ? Integer.valueOf(words[i + 1]) : type == boolean.class ? Boolean.valueOf(words[i + 1]) : words[i + 1];
				}
				Object target = Modifier.isStatic(method.getModifiers()) ? null : name[0].equals("VideoAds") ? activity.mVideoAds : activity.mInAppPurchases;
				Object answer = method.invoke(target, args);
				idle();
				System.out.println(call + " -> " + answer);
			}
		}
	}
}
