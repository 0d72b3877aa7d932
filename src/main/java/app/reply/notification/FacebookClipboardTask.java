/*
 * Copies a reply text to the system clipboard with the label facebook message, then posts
 * ViewUpdateRunnable with code 2 to the main thread; ReplyCallback schedules this one second after
 * opening a Facebook conversation.
 */
package app.reply.notification;

import app.callbacks.ViewUpdateRunnable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

public final class FacebookClipboardTask implements Runnable {
	public final NotificationReplier manager;

	public final String text;

	public FacebookClipboardTask(NotificationReplier notificationReplier, String str) {
		this.manager = notificationReplier;
		this.text = str;
	}

	@Override
	public final void run() {
		ClipboardManager clipboardManager = (ClipboardManager) manager.appContext.getSystemService("clipboard");
		clipboardManager.setPrimaryClip(ClipData.newPlainText("facebook message", text));
		new Handler(Looper.getMainLooper()).post(new ViewUpdateRunnable(this, 2));
	}
}
