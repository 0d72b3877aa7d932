/*
 * Copies a reply text to the system clipboard with the label signal message, then posts
 * ActionRunnable4 with code 1 to the main thread; ReplyCallback schedules this one second after
 * opening a Signal conversation.
 */
package app.reply.notification;

import app.callbacks.ActionRunnable4;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

public final class SignalClipboardTask implements Runnable {
	public final NotificationReplier manager;

	public final String text;

	public SignalClipboardTask(NotificationReplier notificationReplier, String str) {
		this.manager = notificationReplier;
		this.text = str;
	}

	@Override
	public final void run() {
		ClipboardManager clipboardManager = (ClipboardManager) manager.appContext.getSystemService("clipboard");
		clipboardManager.setPrimaryClip(ClipData.newPlainText("signal message", text));
		new Handler(Looper.getMainLooper()).post(new ActionRunnable4(this, 1));
	}
}
