/*
 * Base activity that fetches the notification service on create, tells the chat SDK when it
 * resumes, and gives subclasses notifyNewMessage for incoming chat messages. While the app runs in
 * the foreground, that method builds a notification from the message digest and sender. It picks
 * MainActivity or ChatListActivity as the tap target from the message's m_type attribute, updates
 * shared flags on MainActivity and DeviceManager, and posts the notification under one fixed id.
 * onCreate must run before notifyNewMessage, because that method uses the manager stored there.
 */
package com.easemob.chatuidemo.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.type.ChatMsgType;
import cn.draviro.huangye.manager.DeviceManager;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.ui.message.ChatListActivity;
import cn.draviro.huangye.utils.Strings;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.util.EasyUtils;

public class BaseActivity extends FragmentActivity {

	protected NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Stored for notifyNewMessage; calling that method before onCreate would hit a null
		// manager.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// / 通知栏
	private static final int notifiId = 11;
	/**
	 * Its public (View) signature fits an android:onClick layout handler; it just closes this
	 * screen.
	 */
	public void back(View view) {
		finish();
	}

	// 提示新消息
	protected void notifyNewMessage(EMMessage message) {
		Log.i("vita", "xxx = ");
		// 仅在应用处于前台时发出通知
		if (EasyUtils.isAppRunningForeground(this)) {
			DeviceManager dm = DeviceManager.getInstance(HuangYeApplication
					.getInstance());
			
			// Auto-cancel removes the notification once it is tapped, and the small icon is the
			// app's own icon.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this).setSmallIcon(getApplicationInfo().icon)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true);
			// 设置通知栏显示内容
			String ticker = CommonUtils.getMessageDigest(message, this);
			
			if (message.getType() == EMMessage.Type.TXT)
				ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");

			String fromUser = message.getFrom();
			// A non-empty username attribute replaces the raw sender id in the shown text.
			String user = message.getStringAttribute("username", "");
			if (Strings.notEmpty(user)) {
				fromUser = user;
			}

			mBuilder.setTicker(fromUser + ": " + ticker);
			mBuilder.setContentText(fromUser + ": " + ticker);
			// 设置通知栏标题
			mBuilder.setContentTitle(getString(R.string.app_name));

			// A message without "m_type" gets NONE's type, so the lookup yields NONE.
			int m_type = message.getIntAttribute("m_type", ChatMsgType.NONE.getType());
			ChatMsgType mType = ChatMsgType.ofModel(m_type);
			
			Intent intent = new Intent();
			// These four types open MainActivity with the sender id; every other type, NONE
			// included, opens ChatListActivity with its type code.
			if (mType == ChatMsgType.ADMIRE || mType == ChatMsgType.COMMENT
					|| mType == ChatMsgType.FRIEND || mType == ChatMsgType.WHO_READ_ME) {
				intent.putExtra("userId", message.getFrom());
				intent.setClass(this, MainActivity.class);
				if (MainActivity.isHasNewMsg != null) {
					MainActivity.isHasNewMsg = true;
				}

				// 赞和评论消息只显示内容，不带发送者
				if (mType == ChatMsgType.ADMIRE || mType == ChatMsgType.COMMENT) {
					mBuilder.setTicker(ticker);
					mBuilder.setContentText(ticker);
				}
				// Of these four types, only COMMENT clears DeviceManager's message-notification
				// setting, while the else branch always clears it.
				if (mType == ChatMsgType.COMMENT) {
					dm.setSettingMsgNotification(false);
				}
			} else {
				if (MainActivity.isHasNewMsg != null) {
					MainActivity.isHasNewMsg = false;
				}
				intent.putExtra("m_type", mType.getType());
				intent.setClass(this, ChatListActivity.class);
				Log.i("vita", "xxx = " + dm.isPrivacyAllwoReviewShock());
				dm.setSettingMsgNotification(false);
			}
			// The notification starts the activity from outside any existing task, so NEW_TASK is
			// set.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// notifiId is both the request code and the notification id, so each new message
			// replaces the previous notification instead of stacking. FLAG_UPDATE_CURRENT gives it
			// this message's extras, and FLAG_ONE_SHOT lets the tap fire only once.
			PendingIntent pending = PendingIntent.getActivity(this, notifiId,
					intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			mBuilder.setContentIntent(pending);
			Notification not = mBuilder.build();

			notificationManager.notify(notifiId, not);
		}
	}

}
