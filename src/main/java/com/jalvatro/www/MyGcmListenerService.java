/*
 * Receives GCM push messages and turns each one into a system notification that opens
 * HomeActivity. onMessageReceived reads a JSON "details" payload for a numeric message type and
 * title. By type it picks one of three builders (chat, verification, credit), and each puts a
 * different boolean extra on the HomeActivity intent before calling sendNotification.
 * onMessageReceived writes the messageType field before any builder runs, and sendNotification
 * later reads it as the notification group key, so sendNotification depends on being reached from
 * that flow.
 */
package com.jalvatro.www;

import Utility.MySharedPreferences;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {

	private static final String TAG = "MyGcmListenerService";
	String Titlevin="VIN Verified";
	String TitlePost="Car Approved";
	String Msgvin;
	int messageType;
	/**
	 * Called when message is received.
	 *
	 * @param from SenderID of the sender.
	 * @param data Data bundle containing message data as key/value pairs.
	 *             For Set of keys use data.keySet().
	 */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		// Falls back to "Car Trader" when the bundle has no message key; this same text becomes
		// the notification body for every type.
		String message = data.getString("message", "Car Trader");
		Log.e(TAG, "From: " + from);
		Log.e(TAG, "Data: " + data.toString());
		Log.e(TAG, "Message: " + message);

		JSONObject jsonObject;
		try {
			// A details value that is not a JSON string, or is malformed, throws here and is
			// caught below, so no notification is posted for that message.
			jsonObject = new JSONObject((String) data.get("details"));
			// A payload without messagetype is treated as 3, which routes to a verification
			// notification.
			messageType=jsonObject.optInt("messagetype", 3);//type
			String title = jsonObject.optString("title", "Car Trader");


			Log.e(TAG, "MessageType: " + messageType);
			Log.e(TAG, "Title: " + title);

			// When this stored flag is true, chat types 1 and 2 post nothing; no other type checks
			// it.
			Boolean checkmsg=MySharedPreferences.getIsMessage(this);

			// Types 3 to 6 share the verification path and 10 is the only credit type; every
			// listed case returns, so the call after the switch runs only for the default branch.
			switch (messageType){

				case 1:
					if(!checkmsg){
						sendMsgNotification(message, title);
					}
					return;
				case 2:
					if(!checkmsg) {
						sendMsgNotification(message, title);
					}
					return;
				case 3:
					sendVerification(message, title);
					return;
				case 4:
					sendVerification(message, title);
					return;
				case 5:
					sendVerification(message, title);
					return;
				case 6:
					sendVerification(message, title);
					return;
				case 10:
					sendCreditUpadate(message, title);
					return;
				default:
					break;
			}

			// Unknown message types get a verification notification
			sendVerification(message, title);

		} catch (Exception e) {
			Log.e("Exception is ", e.toString());
		}
	}

	/**
	 * Create and show a simple notification containing the received GCM message.
	 *
	 */
	private void sendMsgNotification(String message,String title) {


		Intent intent=new Intent(MyGcmListenerService.this,HomeActivity.class);
		intent.putExtra("ischatavailable",true);
		// CLEAR_TOP clears any activities above an existing HomeActivity in the task rather than
		// stacking another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Chat messages are the only kind posted without the expanded big-text style.
		sendNotification(intent,message,title,false);
	}

	private void sendVerification(String message,String title) {

		Intent intent=new Intent(MyGcmListenerService.this,HomeActivity.class);
		intent.putExtra("isVerification",true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		sendNotification(intent,message,title,true);
	}


	private void sendCreditUpadate(String message,String title) {


		Intent intent=new Intent(MyGcmListenerService.this,HomeActivity.class);
		intent.putExtra("iscredit",true);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		sendNotification(intent,message,title,true);
	}

	private void sendNotification(Intent it,String message,String title, Boolean isBigMsg) {
		// Casting the millisecond clock to int keeps only its low 32 bits, so the ID may be
		// negative; two messages in the same millisecond get the same ID, and the second replaces
		// the first.
		int NOTIFICATION_ID = (int) System.currentTimeMillis();
		NotificationCompat.Builder notificationBuilder;

		// The notification ID is also the request code, so each notification keeps its own extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, it,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


		// On API 21 and up the notification also carries a large logo bitmap and a different small
		// icon; older devices get the launcher icon only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			notificationBuilder  = new NotificationCompat.Builder(this)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.carlogo))
					.setSmallIcon(R.drawable.test)
					.setContentTitle(title)
					.setContentText(message)
					.setAutoCancel(true)
					.setSound(defaultSoundUri)
					.setGroup(""+messageType)
					.setContentIntent(pendingIntent);

			Log.e("lollipop::", "called");
		} else {

			notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentTitle(title)
					.setContentText(message)
					.setAutoCancel(true)
					.setSound(defaultSoundUri)
					.setGroup(""+messageType)
					.setContentIntent(pendingIntent);


			Log.e("before lollipop::", "called");

		}



		// BigTextStyle lets the whole message show when the notification is expanded, instead of
		// one truncated line.
		if (isBigMsg) {
			notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
		}

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
	}
}
