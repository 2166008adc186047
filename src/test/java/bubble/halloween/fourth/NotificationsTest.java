/*
 * Tests local notifications under Robolectric. Scheduling one sets an exact wake-up alarm on
 * elapsed real time. Firing that alarm's PendingIntent and running the main looper posts a
 * notification with the given title and text, the launcher icon, and a tap action that opens
 * CarnivalActivity. Clearing removes every posted notification.
 */
package bubble.halloween.fourth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	@Test
	public void theNotificationIsPostedWhenItsAlarmFires() throws Exception {
		CarnivalActivity activity = Engine.start();
		Notifications.ScheduleNotification(30, "Halloween", "Your coins are waiting");
		ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// The delay is in seconds, so 30 gives elapsedRealtime() + 30000 ms; the equality needs
		// the clock to stand still between scheduling and this check.
		assertEquals(SystemClock.elapsedRealtime() + 30000, alarm.getTriggerAtMs());
		// send only queues the broadcast; idle delivers it to the receiver that posts the
		// notification.
		alarm.operation.send();
		Engine.idle();
		// ID 1 is the ID under which ScheduleNotification's notification is posted.
		Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
		assertEquals("Halloween", shadowOf(posted).getContentTitle());
		assertEquals("Your coins are waiting", shadowOf(posted).getContentText());
		assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
		assertEquals(CarnivalActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void clearAllLeavesNonePosted() {
		CarnivalActivity activity = Engine.start();
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		// Posted directly, so clearing is tested without any alarm.
		manager.notify(1, new Notification());
		Notifications.ClearAllNotifications();
		assertEquals(0, shadowOf(manager).size());
	}
}
