/*
 * Serves two callbacks with one set of three untyped fields. As a ResultDispatcher callback it
 * holds a NotificationReplier, a conversation and the reply text, and on a FALSE result opens a
 * manual route: for Instagram, Signal and Facebook it opens the conversation and a second later
 * copies the text to the clipboard; for WhatsApp it starts a text share intent. As bl0.a_2 it
 * casts the same fields to other types and hands them to zu.w.
 */
package app.reply.notification;

import app.conversation.action.ConversationOpener;
import app.ui2.ResultDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.yandex.mobile.ads.impl.bl0;
import com.yandex.mobile.ads.impl.f60;
import com.yandex.mobile.ads.impl.pu;
import com.yandex.mobile.ads.impl.ua_2;
import com.yandex.mobile.ads.impl.zu;

public final class ReplyCallback implements ResultDispatcher.ResultCallback, bl0.a_2 {
	/**
	 * Their real types depend on which interface method is called, and each method casts them
	 * itself.
	 */
	public final Object manager, conversation, replyText;

	public ReplyCallback(Object obj, Object obj2, Object obj3) {
		this.manager = obj;
		this.conversation = obj2;
		this.replyText = obj3;
	}

	@Override // app.ui2.ResultDispatcher.ResultCallback
	public void onResult(Object obj) {
		// TRUE results and null conversations do nothing.
		Boolean bool = (Boolean) obj;
		NotificationReplier notificationReplier = (NotificationReplier) this.manager;
		notificationReplier.getClass();
		if (!bool.booleanValue()) {
			ConversationEntity conversationEntity = (ConversationEntity) this.conversation;
			if (conversationEntity != null) {
				String str = conversationEntity.service;
				str.getClass();
				Context context = notificationReplier.appContext;
				String replyText = (String) this.replyText;
				switch (str) {
					case "instagram":
						ConversationOpener.openConversation(context, conversationEntity);
						// The clipboard copy runs one second after the conversation is opened, on
						// the main thread.
						new Handler(Looper.getMainLooper()).postDelayed(new InstagramClipboardTask(notificationReplier, replyText), 1000L);
						return;
					case "whatsapp":
						try {
							Intent intent = new Intent("android.intent.action.MAIN");
							intent.setAction("android.intent.action.SEND");
							intent.setFlags(1342177280);
							intent.setType("text/plain");
							intent.putExtra("android.intent.extra.TEXT", replyText);
							intent.putExtra("jid", conversationEntity.externalId);
							intent.setPackage("com.whatsapp");
							context.startActivity(intent);
							return;
						} catch (Exception unused) {
							return;
						}
					case "signal":
						ConversationOpener.openConversation(context, conversationEntity);
						new Handler(Looper.getMainLooper()).postDelayed(new SignalClipboardTask(notificationReplier, replyText), 1000L);
						return;
					case "facebook":
						ConversationOpener.openConversation(context, conversationEntity);
						new Handler(Looper.getMainLooper()).postDelayed(new FacebookClipboardTask(notificationReplier, replyText), 1000L);
						return;
					default:
						return;
				}
			}
		}
	}

	@Override // com.yandex.mobile.ads.impl.bl0.a_2
	public void invoke(Object obj) {
		pu puVar = (pu) this.replyText;
		ua_2 ua_2Var = (ua_2) obj;
		zu.w((ua_2.a_2) this.manager, (f60) this.conversation, puVar, ua_2Var);
	}
}
