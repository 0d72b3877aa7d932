/*
 * Copies a reply text to the system clipboard with the label instagram message, then posts
 * UiActionRunnable with code 3 to the main thread; ReplyCallback schedules this one second after
 * opening an Instagram conversation.
 */
package app.reply.notification;

import app.callbacks.UiActionRunnable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

public final class InstagramClipboardTask implements Runnable {
	public final NotificationReplier manager;

	public final String text;

	public InstagramClipboardTask(NotificationReplier notificationReplier, String str) {
		this.manager = notificationReplier;
		this.text = str;
	}

	@Override
	public final void run() {
		ClipboardManager clipboardManager = (ClipboardManager) manager.appContext.getSystemService("clipboard");
		clipboardManager.setPrimaryClip(ClipData.newPlainText("instagram message", text));
		new Handler(Looper.getMainLooper()).post(new UiActionRunnable(this, 3));
	}
}
