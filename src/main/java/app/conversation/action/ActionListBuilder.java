/*
 * Loads a conversation by id, builds its menu of actions and delivers the result once to the
 * listener. Without a conversation, it builds a tag filter list. Otherwise it switches on the
 * platform: most platforms get one open action that is both the primary action and the first list
 * entry, WhatsApp contacts can also get voice and video call entries, and the other cases fall
 * back to the responder action from ActionFactory. Callbacks are only stored here and run later,
 * when the user picks an entry, but run performs the database and contacts queries itself on
 * whatever thread executes it.
 */
package app.conversation.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.callbacks.ApplyConversationListCallback;
import app.callbacks.ContextTraceTask;
import app.callbacks.ConversationDialogCallback;
import app.callbacks.DeleteConversationsCallback;
import app.contacts2.ContactLookupResult;
import app.contacts2.WhatsAppContacts;
import app.settings.hiddenapps.DrawerKeyboardListener;
import app.util.listeners.ListenerRegistry;

import com.applovin.exoplayer2.a.n_2;
import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.yandex.mobile.ads.impl.C6_2;

import logging.Logger2;
import permissions.PermissionHelper;
import tagactions.TagActionCallback;
import tags.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionListBuilder implements Runnable {
    public final Context context;
    public final long conversationId;
    public final ActionFactory.ActionListener listener;
    /**
     * Registry handed to the All and tag filter callbacks built when no conversation is found; the
     * platform branches never use it.
     */
    public final ListenerRegistry callback;

    public ActionListBuilder(Context context, long conversationId, ActionFactory.ActionListener actionListener, ListenerRegistry listenerRegistry) {
        this.context = context;
        this.conversationId = conversationId;
        this.listener = actionListener;
        this.callback = listenerRegistry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        ConversationEntity conversationById = ConversationsRepository.getInstance(context).conversationDao.getConversationById(this.conversationId);
        ActionFactory.ActionListener actionListener = this.listener;
        // A null context gives the listener an empty list rather than null.
        if (context == null) {
            actionListener.onActionsReady(new ActionList());
            return;
        }
        if (conversationById == null) {
            // No conversation: offer "All" plus one filter entry per conversation tag
            ActionList actionList = new ActionList();
            ListenerRegistry listenerRegistry = this.callback;
            // The All entry and every tag entry are built around the same registry. They use the
            // text-subtitle constructor, so their icon stays null.
            DrawerKeyboardListener drawerKeyboardListener = new DrawerKeyboardListener(listenerRegistry);
            ActionItem actionItem = new ActionItem("All", "", drawerKeyboardListener);
            actionList.actions.add(actionItem);
            for (Tag tag : (ArrayList<Tag>) ConversationsRepository.getInstance(context).conversationDao.getAllTags()) {
                Log.d("ActionFactory", "getFenroLix, foundTag: " + tag.name + "(" + tag.id + ")");
                // Each tag becomes an entry titled with a leading #: a tag named work gives #work,
                // with the tag's own subtitle underneath.
                String title = "#" + tag.name;
                String subtitle = tag.subtitle;
                TagActionCallback tagActionCallback = new TagActionCallback(listenerRegistry, tag);
                ActionItem tagItem = new ActionItem(title, subtitle, tagActionCallback);
                actionList.actions.add(tagItem);
            }
            // Reversing puts the tags first, in the reverse of the DAO's order, and All last. For
            // tags [work, home] the built list All, #work, #home becomes #home, #work, All.
            Collections.reverse(actionList.actions);
            actionListener.onActionsReady(actionList);
            return;
        }
        String str = conversationById.platform;
        // A null platform throws NullPointerException here, before the switch. Platform strings
        // are matched exactly and case-sensitively, and any other value takes the responder
        // fallback at the end.
        str.getClass();
        switch (str) {
            case "telegram": {
                PackageManager packageManager = context.getPackageManager();
                // Stays null when Telegram is not installed
                ActionList actionList2 = null;
                try {
                    // getPackageInfo throws NameNotFoundException when Telegram's package is
                    // absent. That skips the rest of the block and leaves the list null, so the
                    // listener receives null instead of an empty list.
                    packageManager.getPackageInfo("org.telegram.messenger", 0);
                    actionList2 = new ActionList();
                    String string = context.getResources().getString(R.string.open_conversation_in_platform);
                    Drawable drawable = context.getDrawable(R.drawable.ic_open_conversation_telegram);
                    // The same item becomes both primaryAction and the only list entry; when
                    // chosen, its callback opens the chat through ConversationOpener.
                    ActionItem actionItem1 = actionList2.primaryAction = new ActionItem(string, drawable, new OpenConversationRunnable(context, conversationById));
                    actionList2.actions.add(actionItem1);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                actionListener.onActionsReady(actionList2);
                break;
            }
            case "signal": {
                ActionList actionList3 = new ActionList();
                String string2 = context.getResources().getString(R.string.open_conversation_in_platform);
                Drawable drawable2 = context.getDrawable(R.drawable.ic_open_conversation_signal);
                // Same shape as Telegram, but with no install check here, so Signal always gets an
                // entry.
                ActionItem actionItem2 = new ActionItem(string2, drawable2, new n_2(context, conversationById));
                actionList3.actions.add(actionItem2);
                actionList3.primaryAction = actionItem2;
                actionListener.onActionsReady(actionList3);
                break;
            }
            case "sms": {
                ActionList actionList4 = new ActionList();
                String string3 = context.getResources().getString(R.string.open_conversation_in_platform);
                Drawable drawable3 = context.getDrawable(R.drawable.ic_open_conversation_smsmms);
                // The lambda captures the context and the loaded entity, and calls
                // ConversationOpener directly when the entry is chosen.
                ActionItem.ActionCallback openCallback = () -> ConversationOpener.openConversation(context, conversationById);
                ActionItem actionItem3 = new ActionItem(string3, drawable3, openCallback);
                actionList4.actions.add(actionItem3);
                actionList4.primaryAction = actionItem3;
                actionListener.onActionsReady(actionList4);
                break;
            }
            case "instagram": {
                ActionList actionList5;
                // A direct open action needs both userId and chatId. If either is null, the
                // responder fallback is used, and a null result from it is replaced by an empty
                // list, so Instagram never delivers null.
                if (conversationById.userId != null && conversationById.chatId != null) {
                    actionList5 = new ActionList();
                    String string4 = context.getResources().getString(R.string.open_conversation_in_platform);
                    Drawable drawable4 = context.getDrawable(R.drawable.ic_open_conversation_instagram);
                    ActionItem actionItem4 = new ActionItem(string4, drawable4, new ConversationDialogCallback(4, context, conversationById));
                    actionList5.actions.add(actionItem4);
                    actionList5.primaryAction = actionItem4;
                } else {
                    actionList5 = ActionFactory.buildResponderActions(context, conversationById);
                    if (actionList5 == null) {
                        actionList5 = new ActionList();
                    }
                }
                actionListener.onActionsReady(actionList5);
                break;
            }
            case "facebook": {
                // Facebook and Facebook Lite always get exactly one entry, with no install or id
                // check.
                ActionList actionList6 = new ActionList();
                String string5 = context.getResources().getString(R.string.open_conversation_in_platform);
                Drawable drawable5 = context.getDrawable(R.drawable.ic_open_conversation_facebook);
                ActionItem actionItem5 = new ActionItem(string5, drawable5, new ApplyConversationListCallback(context, conversationById));
                actionList6.actions.add(actionItem5);
                actionList6.primaryAction = actionItem5;
                actionListener.onActionsReady(actionList6);
                break;
            }
            case "facebook_lite": {
                ActionList actionList7 = new ActionList();
                String string6 = context.getResources().getString(R.string.open_conversation_in_platform);
                Drawable drawable6 = context.getDrawable(R.drawable.ic_open_conversation_facebooklite);
                ActionItem actionItem6 = new ActionItem(string6, drawable6, new DeleteConversationsCallback(context, conversationById));
                actionList7.actions.add(actionItem6);
                actionList7.primaryAction = actionItem6;
                actionListener.onActionsReady(actionList7);
                break;
            }
            case "whatsapp": {
                ActionList actionList8 = new ActionList();
                // One-to-one chats look the contact up by contactName; groups take the chatId path
                // further down instead.
                if (!conversationById.isGroup) {
                    String str2 = conversationById.contactName;
                    ContactLookupResult contactLookupResult;
                    // Without the contacts permission (any result other than 0, which means
                    // granted), no lookup runs and a default-constructed result is used.
                    if (PermissionHelper.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
                        contactLookupResult = new ContactLookupResult();
                    } else {
                        try {
                            // Three lookups of the same name, one per WhatsApp data MIME type,
                            // give the profile, voice-call and video-call contact ids. Each id is
                            // checked for null below before its entry is added.
                            String findContactId = WhatsAppContacts.findContactId(context, "vnd.android.cursor.item/vnd.com.whatsapp.profile", str2);
                            String findContactId2 = WhatsAppContacts.findContactId(context, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call", str2);
                            String findContactId3 = WhatsAppContacts.findContactId(context, "vnd.android.cursor.item/vnd.com.whatsapp.video.call", str2);
                            WhatsAppContacts.logContactLookup(context, str2);
                            ContactLookupResult contactLookupResult2 = new ContactLookupResult(0);
                            contactLookupResult2.videoCallId = findContactId3;
                            contactLookupResult2.voipCallId = findContactId2;
                            contactLookupResult2.profileId = findContactId;
                            contactLookupResult = contactLookupResult2;
                        } catch (Exception e) {
                            Logger2.instance.logException(e);
                            contactLookupResult = new ContactLookupResult();
                        }
                    }
                    // The open entry needs either a profile contact or a stored chatId. A contact
                    // found without a chatId still gets it; with neither, the list has no primary
                    // action.
                    if (contactLookupResult.profileId != null || conversationById.chatId != null) {
                        String string7 = context.getResources().getString(R.string.open_conversation_in_platform);
                        Drawable drawable7 = context.getDrawable(R.drawable.ic_open_conversation_whatsapp);
                        ActionItem actionItem7 = new ActionItem(string7, drawable7, new C6_2(context, conversationById));
                        actionList8.actions.add(actionItem7);
                        actionList8.primaryAction = actionItem7;
                    }
                    // The call entries are appended after the open entry, so the order is open,
                    // then voice, then video, each present only when its id was found.
                    if (contactLookupResult.voipCallId != null) {
                        List<ActionItem> actions = actionList8.actions;
                        String string8 = context.getString(R.string.startVoipCall);
                        Drawable drawable8 = context.getDrawable(R.drawable.ic_call_white);
                        ContactActionRunnable contactActionRunnable = new ContactActionRunnable(context, contactLookupResult);
                        actions.add(new ActionItem(string8, drawable8, contactActionRunnable));
                    }
                    if (contactLookupResult.videoCallId != null) {
                        List<ActionItem> actions = actionList8.actions;
                        String string9 = context.getString(R.string.startVideoCall);
                        Drawable drawable9 = context.getDrawable(R.drawable.ic_videocam_white);
                        ContextTraceTask contextTraceTask = new ContextTraceTask(context, contactLookupResult);
                        actions.add(new ActionItem(string9, drawable9, contextTraceTask));
                    }
                } else {
                    Log.d("ActionFactory", "getWhatsappGroupActions() called with: context = [" + context + "], conversationEntity = [" + conversationById + "]");
                    // A group with no chatId falls back to the responder action and may deliver
                    // null. Otherwise a single open entry is built.
                    if (conversationById.chatId == null) {
                        actionList8 = ActionFactory.buildResponderActions(context, conversationById);
                    } else {
                        String string10 = context.getResources().getString(R.string.open_conversation_in_platform);
                        Drawable drawable10 = context.getDrawable(R.drawable.ic_open_conversation_whatsapp);
                        ActionItem actionItem8 = new ActionItem(string10, drawable10, new com.applovin.exoplayer2.a.l_2(context, conversationById));
                        ActionList actionList9 = new ActionList();
                        actionList9.primaryAction = actionItem8;
                        // singletonList is immutable, so any later add to this list's actions
                        // throws UnsupportedOperationException, unlike the ArrayList the other
                        // branches keep.
                        actionList9.actions = Collections.singletonList(actionItem8);
                        actionList8 = actionList9;
                    }
                }
                actionListener.onActionsReady(actionList8);
                break;
            }
            default:
                // Platforms not listed above rely only on the responder action, so the listener
                // gets null when no reply is pending.
                actionListener.onActionsReady(ActionFactory.buildResponderActions(context, conversationById));
                break;
        }
    }
}
