/*
 * Schedules one local notification that reopens CarnivalActivity when tapped. ScheduleNotification
 * builds the notification, then sets an alarm that broadcasts it with id 1 to
 * NotificationPublisher after the given number of seconds. ClearAllNotifications removes the app's
 * posted notifications.
 */
package bubble.halloween.fourth;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

@SuppressLint("NewApi")
public class Notifications {

	
	public static void AskPermission()
	{
	}
	
	
	public static void ScheduleNotification(int sec, String title, String msg)
	{
		Notification.Builder  mBuilder =
		        new Notification.Builder(CarnivalActivity._activity);
		mBuilder.setContentTitle(title);
		mBuilder.setContentText(msg);
		mBuilder.setSmallIcon(R.drawable.ic_launcher)
        .setAutoCancel(true);

	    

		
		Intent resultIntent = new Intent(CarnivalActivity._activity, CarnivalActivity.class);
	     
	    
	    
	   
	    // The task stack lets the tap open CarnivalActivity as a fresh task entry, and
	    // FLAG_ONE_SHOT lets that PendingIntent fire only once.
	    TaskStackBuilder stackBuilder = TaskStackBuilder.create(CarnivalActivity._activity);
	    
	    stackBuilder.addNextIntent(resultIntent);
	    PendingIntent resultPendingIntent =
	            stackBuilder.getPendingIntent(
	                0,
	                PendingIntent.FLAG_ONE_SHOT
	            );
	    mBuilder.setContentIntent(resultPendingIntent);
	    Notification notification = mBuilder.build();
		
	    Intent notificationIntent = new Intent(CarnivalActivity._activity, NotificationPublisher.class);
	    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
	    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
	    // Every call uses request code 0 and the same target, so the PendingIntent is reused with
	    // updated extras and AlarmManager.set replaces any earlier alarm; only the latest schedule
	    // survives.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(CarnivalActivity._activity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    // Elapsed realtime keeps counting through sleep, and the WAKEUP type wakes the device; sec
	    // 3600 fires one hour from now.
	    long futureInMillis = SystemClock.elapsedRealtime () + sec*1000;
	    AlarmManager alarmManager = (AlarmManager)CarnivalActivity._activity.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
	    
	
	}
	
	
	public static void ClearAllNotifications()
	{
		
		NotificationManager mNotificationManager =
			    (NotificationManager) CarnivalActivity._activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes already posted notifications; an alarm that has not fired yet stays scheduled.
		mNotificationManager.cancelAll();
	}
	
}
